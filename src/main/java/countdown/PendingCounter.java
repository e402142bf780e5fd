/*
 * Holder of a lock, cancel flag, remaining count and error.
 */
package countdown;

public class PendingCounter {
    public final Object lock = new Object();
    public boolean cancelled;
    public long remaining;
    public Throwable error;

    public void finish() {
    }
}
