package com.telritix.app.fragment;

import java.util.HashMap;

import reflect.TypeHolder;

public final class MapTypeToken5 extends TypeHolder<HashMap<String, Object>> {
}
