package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.HashMap;

public final class SearchMoreResType extends TypeHolder<HashMap<String, Object>> {
}
