package app.schedule;

/**
 * Runs the task, then sets done and wakes the thread waiting on this object.
 */
public final class SignalingRunnable implements Runnable {
    public final Runnable task;
    public boolean done;

    public SignalingRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    }
}
