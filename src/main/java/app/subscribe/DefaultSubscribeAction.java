package app.subscribe;

import org.reactivestreams.Subscription;
import app.functional.ItemConsumer;

public final class DefaultSubscribeAction {
    public static final ItemConsumer<Subscription> INSTANCE = handle -> handle.request(Long.MAX_VALUE);
}
