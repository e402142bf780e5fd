/*
 * Final unchecked exception type that carries only a message, with no cause.
 */
package exception;

public final class FloatException extends RuntimeException {
    public FloatException(String msg) {
        super(msg);
    }
}
