package app.imageloader;

public interface PlaybackEvents {
    interface Listener {
        void onPlaybackParametersChanged(Object parameters);
    }
}
