/*
 * Gson list-of-maps type that YellowTwoFragment uses to read the "pingtai" array.
 */
package com.telritix.app.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LivePlatformListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
