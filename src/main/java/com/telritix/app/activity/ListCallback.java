package com.telritix.app.activity;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.ActivityHolder;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;
import typeinfo.TypeHolder;

/**
 * A reply whose "list" rows a screen shows; the loading dialog closes either way.
 */
public abstract class ListCallback extends ActivityHolder {

    public ListCallback() {
        super(1);
    }

    public abstract void onList(ArrayList<HashMap<String, Object>> list);

    @Override
    public void onSuccess(Object result) {
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> root = new JsonMapper().fromJson((String) result, new TypeHolder<HashMap<String, Object>>() {}.type);
            onList(new JsonMapper().fromJson(new JsonMapper().toJson(root.get("list")),
                    new TypeHolder<ArrayList<HashMap<String, Object>>>() {}.type));
        } catch (JsonFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {
        AppUtils.loadingDialog.dismiss();
    }

    /** The search field's text; an empty field shows the error instead, and gives null. */
    static String input(TextInputLayout layout, String error) {
        String text = String.valueOf(layout.getEditText().getText()).trim();
        if (TextUtils.isEmpty(text)) {
            layout.setError(error);
            return null;
        }
        layout.setErrorEnabled(false);
        return text;
    }
}
