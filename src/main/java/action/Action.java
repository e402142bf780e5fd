package action;

public interface Action extends app.functional.ItemConsumer {
}
