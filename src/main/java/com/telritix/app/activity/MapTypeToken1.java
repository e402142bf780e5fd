package com.telritix.app.activity;

import java.util.HashMap;

import typeinfo.TypeHolder;

public final class MapTypeToken1 extends TypeHolder<HashMap<String, Object>> {
}
