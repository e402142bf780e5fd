/*
 * Gson type token for a HashMap of String keys to Object values.
 */
package com.telritix.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class ListResponseType extends TypeToken<HashMap<String, Object>> {
}
