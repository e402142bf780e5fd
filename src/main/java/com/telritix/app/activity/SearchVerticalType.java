package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchVerticalType extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
