/*
 * Gson type token that parses one JSON object into a HashMap.
 */
package com.telritix.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
