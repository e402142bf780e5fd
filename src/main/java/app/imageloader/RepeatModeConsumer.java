package app.imageloader;

import playerutil.ListenerSet;

/**
 * Passes the repeat mode fixed at construction to every Player.Listener it is invoked with.
 */
public final class RepeatModeConsumer implements ListenerSet.Event {
    public final int kind;

    @Override // playerutil.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRepeatModeChanged(this.kind);
    }

    public RepeatModeConsumer(int i) {
        this.kind = i;
    }
}
