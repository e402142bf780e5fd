package com.telritix.app.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class ListOfMapTypeToken3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
