package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.ArrayList;

public final class StringListToken2 extends TypeHolder<ArrayList<String>> {
}
