/*
 * CANCELLED is a do-nothing Subscription marking a slot as cancelled: cancel swaps it in and
 * cancels the previous holder, if any, and setOnce fills only an empty slot, so it returns false
 * after cancel.
 */
package app.handle;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public enum HandleState implements Subscription {
    CANCELLED;

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }

    public static void cancel(AtomicReference<Subscription> reference) {
        Subscription current = reference.getAndSet(CANCELLED);
        if (current != null) {
            current.cancel();
        }
    }

    public static boolean setOnce(AtomicReference<Subscription> reference, Subscription handle) {
        return reference.compareAndSet(null, handle);
    }
}
