/*
 * Captures a String-to-Object HashMap as a generic type for Gson.
 */
package com.telritix.app.activity;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MusicSearchSongInfoType extends TypeToken<HashMap<String, Object>> {
}
