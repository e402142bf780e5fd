package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.HashMap;

public final class AvatarResultType extends TypeHolder<HashMap<String, Object>> {
}
