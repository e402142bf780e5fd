package app.handle;

import java.util.concurrent.atomic.AtomicReference;

import app.flow.FlowHandle;

public enum HandleState implements FlowHandle {
    CANCELLED;

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }

    public static void cancel(AtomicReference<FlowHandle> reference) {
        FlowHandle current = reference.getAndSet(CANCELLED);
        if (current != null) {
            current.cancel();
        }
    }

    public static boolean setOnce(AtomicReference<FlowHandle> reference, FlowHandle handle) {
        return reference.compareAndSet(null, handle);
    }
}
