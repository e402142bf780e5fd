package com.telritix.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import typeinfo.TypeHolder;

public final class ListOfMapTypeToken2 extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
