package app.util;

public interface Consumers {
    interface Consumer extends app.functional.ItemConsumer {
    }
}
