/*
 * Gson type token for reading JSON into a HashMap of string keys.
 */
package com.telritix.app.activity;

import java.util.HashMap;

public final class MusicDataType
        extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
