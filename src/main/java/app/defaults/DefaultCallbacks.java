/*
 * Shared defaults: an error handler passing each error to ErrorHooks.onError, and a do-nothing
 * task.
 */
package app.defaults;

import app.functional.ItemConsumer;
import app.functional.VoidTask;
import app.hooks.ErrorHooks;

public final class DefaultCallbacks {
    public static final ItemConsumer<Throwable> ERROR_HANDLER = ErrorHooks::onError;
    public static final VoidTask EMPTY_ACTION = () -> {
    };
}
