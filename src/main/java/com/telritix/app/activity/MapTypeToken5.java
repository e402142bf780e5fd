package com.telritix.app.activity;

import java.util.HashMap;

import reflect.TypeToken;

public final class MapTypeToken5 extends TypeToken<HashMap<String, Object>> {
}
