package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.HashMap;

public final class SearchMoreResponseType extends TypeHolder<HashMap<String, Object>> {
}
