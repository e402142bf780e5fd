package app.imageloader;

public interface PlaybackControl {
    interface EventListener {
        void onPlaybackSuppressionReasonChanged(Object reason);
    }
}
