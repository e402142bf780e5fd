/*
 * Gson type token reading a JSON array of strings as a list.
 */
package com.telritix.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class KuaishouImagesType extends TypeToken<ArrayList<String>> {
}
