package app.imageloader;

public class SeekSettings {
    public static final SeekSettings DEFAULT = new SeekSettings();
}
