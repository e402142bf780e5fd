package app.imageloader;

public class TrackInfo {
    public static Bundleable.Creator CREATOR;
}
