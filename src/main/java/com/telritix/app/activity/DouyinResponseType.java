package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.HashMap;

public final class DouyinResponseType extends TypeHolder<HashMap<String, Object>> {
}
