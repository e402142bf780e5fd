package com.telritix.app.adapter;

import java.util.HashMap;

import typeinfo.TypeHolder;

public final class MapTypeToken extends TypeHolder<HashMap<String, Object>> {
}
