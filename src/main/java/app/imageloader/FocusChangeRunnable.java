package app.imageloader;

public final class FocusChangeRunnable implements Runnable {
    public FocusChangeRunnable(AudioFocusManager.AudioFocusHandler handler, int focusChange) {
    }

    @Override
    public void run() {
    }
}
