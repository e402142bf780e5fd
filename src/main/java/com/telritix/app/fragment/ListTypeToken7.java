/*
 * Gson type token for a list of maps from String to Object.
 */
package com.telritix.app.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListTypeToken7 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
