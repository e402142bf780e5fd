package app.schedule;

import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;

/**
 * Runs the task on the looper thread and hands its result (null when it fails) to the waiting
 * caller.
 */
public final class ExchangeTask implements Runnable {
    public final Callable task;
    public final Exchanger<Object> exchanger;

    public ExchangeTask(MainThreadExecutor executor, Callable task, Exchanger<Object> exchanger) {
        this.task = task;
        this.exchanger = exchanger;
    }

    @Override
    public void run() {
        Object result = null;
        try {
            result = task.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            exchanger.exchange(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
