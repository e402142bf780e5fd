package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.HashMap;

public final class SearchResType extends TypeHolder<HashMap<String, Object>> {
}
