/*
 * Attaches one throwable to another as a suppressed exception.
 */
package app.errorutil;

public final class ExceptionLinks {
    public static void addSuppressed(Throwable target, Throwable error) {
        target.addSuppressed(error);
    }
}
