/*
 * Gson type token for an ArrayList of HashMaps keyed by String.
 */
package com.telritix.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListRowsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
