package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.HashMap;

public final class SearchResponseType extends TypeHolder<HashMap<String, Object>> {
}
