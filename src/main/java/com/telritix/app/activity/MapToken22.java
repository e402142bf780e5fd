package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.HashMap;

public final class MapToken22 extends TypeHolder<HashMap<String, Object>> {
}
