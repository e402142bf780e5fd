package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** JSON to and from objects; maps come back as LinkedTreeMap-backed HashMaps of Strings, Doubles, lists and maps. */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    public <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JsonFormatException(e);
        }
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }
}
