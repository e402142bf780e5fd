package com.telritix.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapToken19 extends TypeToken<HashMap<String, Object>> {
}
