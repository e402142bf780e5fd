package app.imageloader;

public class PlayerImpl {
    public Object metadata;
    public float volume;
    public AudioFocusManager audioFocusManager;

    public boolean getPlayWhenReady() {
        return false;
    }

    public void updatePlayWhenReady(boolean playWhenReady, int command, int reason) {
    }

    public static int getPlayWhenReadyChangeReason(boolean playWhenReady, int command) {
        return 0;
    }

    public void sendMessage(int trackType, int messageType, Object payload) {
    }

    public static class Holder implements AudioFocusManager.FocusStateListener {
        public PlayerImpl player;
    }
}
