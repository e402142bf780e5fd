package listener;

public interface Listeners {
    interface Callback extends playerutil.ListenerSet.Event {
    }

    interface FlagsCallback {
        void invoke(Object listener, Flags flags);
    }
}
