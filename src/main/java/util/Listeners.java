package util;

public interface Listeners {
    interface Listener extends playerutil.ListenerSet.Event {
    }

    interface Handler extends playerutil.ListenerSet.Event {
    }
}
