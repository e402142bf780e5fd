/*
 * Gson type token for reading JSON into a list of string-keyed maps.
 */
package com.telritix.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppSearchListType
        extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
