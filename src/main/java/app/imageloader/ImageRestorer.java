package app.imageloader;

public final class ImageRestorer {
    public static final ImageRestorer INSTANCE = new ImageRestorer();
}
