package app.subscribe;

import app.flow.FlowHandle;
import app.functional.ItemConsumer;

public final class DefaultSubscribeAction {
    public static final ItemConsumer<FlowHandle> INSTANCE = handle -> handle.request(Long.MAX_VALUE);
}
