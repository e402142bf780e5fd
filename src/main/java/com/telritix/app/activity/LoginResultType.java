package com.telritix.app.activity;

import java.util.HashMap;

/**
 * Empty subclass whose only content is its generic argument, a map from String to Object.
 */
public final class LoginResultType
        extends u632ufecdu62fu62c.ufeddu628u640u642_2<HashMap<String, Object>> {
}
