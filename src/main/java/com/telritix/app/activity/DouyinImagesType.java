package com.telritix.app.activity;

import typeinfo.TypeHolder;

import java.util.ArrayList;

public final class DouyinImagesType extends TypeHolder<ArrayList<String>> {
}
