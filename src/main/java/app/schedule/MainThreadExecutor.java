/*
 * Executor bound to one looper, usually the main one. Work posted to that looper's Handler runs
 * later, and callers on other threads can also block until it finishes. runOnMainThread waits for
 * completion; callAndWait also hands back the task's result through an Exchanger. Both run the
 * work inline when the caller is already on the looper's thread, because blocking that thread
 * would stop it from ever running the posted task.
 */
package app.schedule;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
	public final SyncExchanger<Object> syncExchanger = new SyncExchanger<>();
	public final Handler handler;
	public final Looper looper;
	/**
	 * Each calling thread gets its own Exchanger, so concurrent callers never pair with each
	 * other's tasks.
	 */
	public static final ThreadLocal threadLocalExchanger = new ThreadLocal() {
		@Override
		public final Object initialValue() {
			return new Exchanger<>();
		}
	};
	public long timeoutMillis = 5000L;
	public static final Object EXCHANGE_TOKEN = new Object();

	public final void postDelayedTask(Runnable task, long delayMillis) {
		if (delayMillis <= 0) {
			handler.post(task);
		} else {
			handler.postDelayed(task, delayMillis);
		}
	}

	public final void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == looper) {
			runnable.run();
			return;
		}
		SignalingRunnable waiter = new SignalingRunnable(runnable);
		if (handler.post(waiter)) {
			synchronized (waiter) {
				// Interruptions are swallowed, and the loop keeps waiting until the posted task
				// has set its done flag. If the post is refused, the method returns without
				// running the task.
				while (!waiter.done) {
					try {
						waiter.wait();
					} catch (InterruptedException ignored) {
					}
				}
			}
		}
	}

	public final Object callAndWait(Callable task) {
		Exchanger<Object> exchanger;

		try {
			if (Looper.myLooper() == looper) {
				// On the looper thread, the task runs directly and its result is parked in
				// syncExchanger. Its exchange then returns the result at once instead of blocking.
				exchanger = syncExchanger;

				Object result = null;

				try {
					result = task.call();
				} catch (Exception e) {
					// A failing task is only printed, and the caller then receives null.
					e.printStackTrace();
				}
				syncExchanger.exchangeValue = result;
			} else {

				Exchanger<Object> threadExchanger = (Exchanger<Object>) threadLocalExchanger.get();
				exchanger = threadExchanger;

				Runnable action = new ExchangeTask(this, task, threadExchanger);

				// A task the quitting looper refuses never runs, so nothing would answer the exchange.
				if (!handler.post(action)) return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new UnknownError("UnknownError exchange error ");

		}
		try {
			// Off the looper thread, this blocks until the posted ExchangeTask completes the
			// exchange from the looper side.
			return exchanger.exchange(EXCHANGE_TOKEN);

		} catch (InterruptedException e) {
			e.printStackTrace();

		}
		return null;
	}

	public final void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == looper) {
			runnable.run();
		} else {
			postTask(runnable);
		}
	}

	public final void postTask(Runnable task) {
		postDelayedTask(task, 0);
	}

	@Override
	public final void execute(Runnable command) {
		postTask(command);
	}

	/**
	 * Binds to the calling thread's looper and throws if that thread has none.
	 */
	public MainThreadExecutor() {
		this(Objects.requireNonNull(Looper.myLooper()));
	}

	public MainThreadExecutor(Looper looper) {
		Objects.requireNonNull(looper);
		this.looper = looper;
		this.handler = new Handler(looper);
	}
}
