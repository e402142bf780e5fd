/*
 * Gson type token for reading a JSON array into a list of strings.
 */
package com.telritix.app.activity;

import java.util.ArrayList;

public final class StringListToken01
        extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
