/*
 * Gson type token reading a JSON array of strings as ArrayList<String>.
 */
package com.telritix.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class DouyinImagesType extends TypeToken<ArrayList<String>> {
}
