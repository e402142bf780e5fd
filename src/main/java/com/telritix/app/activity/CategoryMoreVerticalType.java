package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryMoreVerticalType extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
