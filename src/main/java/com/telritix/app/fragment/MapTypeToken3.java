package com.telritix.app.fragment;

import java.util.HashMap;

import typeinfo.TypeHolder;

public final class MapTypeToken3 extends TypeHolder<HashMap<String, Object>> {
}
