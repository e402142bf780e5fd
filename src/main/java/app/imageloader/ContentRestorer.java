package app.imageloader;

public final class ContentRestorer {
    public static final ContentRestorer INSTANCE = new ContentRestorer();
}
