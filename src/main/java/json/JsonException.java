package json;

/** A JSON text that can't be read as the type asked for. */
public class JsonException extends RuntimeException {
    /**
     * Wraps the cause unchanged; as a RuntimeException it needs no throws clause.
     */
    public JsonException(Throwable cause) {
        super(cause);
    }
}
