package stream;

public interface ValueConsumer extends app.functional.ItemConsumer {
}
