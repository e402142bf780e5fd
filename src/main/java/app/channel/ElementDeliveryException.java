/*
 * An unchecked exception carrying a message and the cause it wraps.
 */
package app.channel;

public class ElementDeliveryException extends RuntimeException {
    public ElementDeliveryException(String message, Throwable cause) {
        super(message, cause);
    }
}
