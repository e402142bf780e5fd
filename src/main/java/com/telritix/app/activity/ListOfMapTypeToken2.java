/*
 * Captures ArrayList of String-to-Object HashMap as a generic type for Gson.
 */
package com.telritix.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListOfMapTypeToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
