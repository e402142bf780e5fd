package app.imageloader;

import app.listener.Listeners;

/**
 * Passes the repeat mode fixed at construction to every Player.Listener it is invoked with.
 */
public final class RepeatModeConsumer implements Listeners.Consumer {
    public final int kind;

    @Override // app.listener.Listeners.Consumer
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRepeatModeChanged(this.kind);
    }

    public RepeatModeConsumer(int i) {
        this.kind = i;
    }
}
