package app.listener;

public interface Listeners {
    interface Consumer extends playerutil.ListenerSet.Event {
    }

    interface Action extends app.functional.ItemConsumer {
    }
}
