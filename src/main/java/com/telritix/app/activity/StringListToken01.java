package com.telritix.app.activity;

import java.util.ArrayList;

/**
 * Empty subclass whose only content is its generic argument, a list of strings.
 */
public final class StringListToken01
        extends u632ufecdu62fu62c.ufeddu628u640u642_2<ArrayList<String>> {
}
