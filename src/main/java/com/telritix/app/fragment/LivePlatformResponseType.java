/*
 * Gson map type that YellowTwoFragment uses for the top-level JSON reply.
 */
package com.telritix.app.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LivePlatformResponseType extends TypeToken<HashMap<String, Object>> {
}
