package app.parse;

import app.json.JsonCursor;
import app.json.JsonReadException;

public interface ValueParser {
    Object parse(JsonCursor reader, float scale) throws JsonReadException;
}
