/*
 * Handles a reported error by printing its stack trace to standard error.
 */
package app.hooks;

public final class ErrorHooks {
    public static void onError(Throwable error) {
        error.printStackTrace();
    }
}
