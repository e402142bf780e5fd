package com.telritix.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Empty subclass whose only content is its generic argument, a list of String-keyed maps.
 */
public final class GongListType
        extends u632ufecdu62fu62c.ufeddu628u640u642_2<ArrayList<HashMap<String, Object>>> {
}
