package com.telritix.app.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import typeinfo.TypeHolder;

public final class ListTypeToken9 extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
