package com.telritix.app.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import typeinfo.TypeHolder;

public final class ListTypeToken2 extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
