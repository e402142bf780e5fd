package com.telritix.app.activity;

import java.util.ArrayList;

import typeinfo.TypeHolder;

public final class ListOfStringTypeToken extends TypeHolder<ArrayList<String>> {
}
