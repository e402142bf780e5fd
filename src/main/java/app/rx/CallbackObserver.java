/*
 * Reactive Streams subscriber that forwards each item to a consumer and uses default error,
 * completion and subscribe callbacks. The observer stores its upstream subscription in itself.
 * Once that value becomes CANCELLED, it drops later items and completions and sends later errors
 * to the global error hook. Before running a terminal callback, it marks itself CANCELLED, so any
 * signal that arrives during the callback is ignored.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

import app.errors.ErrorChecks;

import app.lifecycle.Releasable;

import app.functional.ItemConsumer;
import app.functional.VoidTask;

/**
 * The referenced Subscription is the upstream subscription; CANCELLED marks this observer as
 * finished or disposed.
 */
public final class CallbackObserver<T> extends AtomicReference<Subscription>
		implements org.reactivestreams.Subscriber<T>, Subscription, Releasable {

	/**
	 * Only the item consumer comes from the caller; the other three callbacks are the shared
	 * defaults.
	 */
	public CallbackObserver(ItemConsumer<? super T> onNext) {
		this.onNext = onNext;
		this.onError = app.defaults.DefaultCallbacks.ERROR_HANDLER;
		this.onComplete = app.defaults.DefaultCallbacks.EMPTY_ACTION;
		this.onSubscribe = app.subscribe.DefaultSubscribeAction.INSTANCE;
	}

	public final ItemConsumer<? super T> onNext;
	public final ItemConsumer<? super Throwable> onError;
	public final VoidTask onComplete;
	public final ItemConsumer<? super Subscription> onSubscribe;

	@Override
	public final void cancel() {
		app.handle.HandleState.cancel(this);
	}

	@Override
	public final void dispose() {
		app.handle.HandleState.cancel(this);
	}

	@Override
	public final void onComplete() {
		if (get() == app.handle.HandleState.CANCELLED) return;
		// Marked finished before the callback runs, so a re-entrant onNext or onComplete from
		// inside it is dropped.
		lazySet(app.handle.HandleState.CANCELLED);
		try {
			onComplete.run();
		} catch (Throwable e) {
			ErrorChecks.throwIfFatal(e);
			app.hooks.ErrorHooks.onError(e);
		}
	}

	@Override
	public final void onError(Throwable t) {
		if (get() != app.handle.HandleState.CANCELLED) {
			lazySet(app.handle.HandleState.CANCELLED);
			try {
				onError.accept(t);
			} catch (Throwable e) {
				ErrorChecks.throwIfFatal(e);
				app.hooks.ErrorHooks.onError(new app.composite.CombinedException(t, e));
			}
		} else {
			// After termination there is no callback left to receive the error, so it goes to the
			// global hook rather than being lost.
			app.hooks.ErrorHooks.onError(t);
		}
	}

	@Override
	public final void request(long n) {
		get().request(n);
	}

	@Override
	public final void onNext(T item) {
		if (get() == app.handle.HandleState.CANCELLED) return;

		try {
			onNext.accept(item);
		} catch (Throwable e) {
			ErrorChecks.throwIfFatal(e);
			get().cancel();
			onError(e);
		}
	}

	@Override
	public final void onSubscribe(Subscription s) {
		// The subscribe callback runs only when setOnce accepts s as this observer's subscription.
		if (app.handle.HandleState.setOnce(this, s)) {
			try {
				// The callback receives this observer, not s, so its request and cancel calls go
				// through the stored reference.
				onSubscribe.accept(this);
			} catch (Throwable e) {
				ErrorChecks.throwIfFatal(e);
				s.cancel();
				onError(e);
			}
		}
	}
}
