/*
 * Final IllegalStateException subtype that carries only a message, with no cause.
 */
package exception;

public final class FloatStateException extends IllegalStateException {
    public FloatStateException(String msg){
        super(msg);
    }
}
