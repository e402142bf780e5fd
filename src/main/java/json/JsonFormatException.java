/*
 * Thrown by JsonMapper.fromJson when Gson fails to parse or yields no value.
 */
package json;

public class JsonFormatException extends JsonException {
    public JsonFormatException(Throwable cause) {
        super(cause);
    }
}
