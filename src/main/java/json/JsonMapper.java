package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON to and from objects; maps come back as LinkedTreeMap-backed HashMaps of Strings, Doubles, lists and maps.
 * A text without a value (empty, or the null of a missing key) fails to parse like a malformed one.
 */
public class JsonMapper {
    /**
     * Gson instances are thread-safe, so one is shared by every mapper and thread.
     */
    private static final Gson GSON = new Gson();

    /**
     * Never returns null: a parse failure and a missing value both throw JsonFormatException.
     */
    public <T> T fromJson(String json, Type type) {
        T value;
        try {
            value = GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JsonFormatException(e);
        }
        if (value == null) throw new JsonFormatException(new JsonParseException("no value: " + json));
        return value;
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }
}
