/*
 * Gson type token describing one string-keyed map, such as a parsed JSON object.
 */
package com.telritix.app.adapter;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class BannerResponseType extends TypeToken<HashMap<String, Object>> {
}
