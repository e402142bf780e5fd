package app.imageloader;

public class PlaybackInfo {
    public Object playbackSuppressionReason;
}
