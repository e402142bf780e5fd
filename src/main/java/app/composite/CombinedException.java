/*
 * One unchecked exception for two failures: first is cause, second suppressed.
 */
package app.composite;

public class CombinedException extends RuntimeException {
    public CombinedException(Throwable first, Throwable second) {
        super(first);
        addSuppressed(second);
    }
}
