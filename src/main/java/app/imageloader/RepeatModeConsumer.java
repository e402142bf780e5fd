/*
 * Carries one repeat mode and reports it through onRepeatModeChanged to each listener the set
 * invokes it on.
 */
package app.imageloader;

import playerutil.ListenerSet;

public final class RepeatModeConsumer implements ListenerSet.Event {
    public final int repeatMode;

    @Override // playerutil.ListenerSet.Event
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onRepeatModeChanged(this.repeatMode);
    }

    public RepeatModeConsumer(int repeatMode) {
        this.repeatMode = repeatMode;
    }
}
