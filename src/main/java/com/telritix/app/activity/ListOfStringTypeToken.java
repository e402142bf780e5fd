/*
 * Captures ArrayList of String as a generic type for Gson deserialization.
 */
package com.telritix.app.activity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class ListOfStringTypeToken extends TypeToken<ArrayList<String>> {
}
