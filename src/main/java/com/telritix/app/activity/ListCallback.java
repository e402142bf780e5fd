package com.telritix.app.activity;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;

/**
 * A reply whose rows a screen shows, under "list" or the given keys (each an object in the one before,
 * the last the rows), or an empty list when the reply has none; the loading dialog closes either way.
 */
public abstract class ListCallback extends HttpCallback {
    private final String[] keys;

    public ListCallback(String... keys) {
        super(1);
        // A call with no keys reads "list". With ("data", "list"), the rows come from
        // root.data.list.
        this.keys = keys.length == 0 ? new String[]{"list"} : keys;
    }

    public abstract void onList(ArrayList<HashMap<String, Object>> list);

    @Override
    public void onSuccess(Object result) {
        // The dialog closes before parsing, so an exception in onList leaves it closed.
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> root = new JsonMapper().fromJson((String) result, new ListResponseType().getType());
            for (int i = 0; i < keys.length - 1; i++) {
                // Each level is written back to JSON and parsed again, so nested objects become
                // String-keyed maps.
                root = new JsonMapper().fromJson(new JsonMapper().toJson(root.get(keys[i])), new ListResponseType().getType());
            }
            onList(new JsonMapper().fromJson(new JsonMapper().toJson(root.get(keys[keys.length - 1])),
                    new ListRowsType().getType()));
        } catch (JsonFormatException e) {
            // A malformed reply still calls onList, with no rows, so screens need no separate
            // error path.
            onList(new ArrayList<>());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {
        AppUtils.loadingDialog.dismiss();
    }

    /** The search field's text; an empty field shows the error instead, and gives null. */
    static String input(TextInputLayout layout, String error) {
        // The layout must wrap an EditText. Surrounding spaces are dropped, so only spaces count
        // as empty.
        String text = String.valueOf(layout.getEditText().getText()).trim();
        if (TextUtils.isEmpty(text)) {
            layout.setError(error);
            return null;
        }
        // This clears an error left by an earlier empty search.
        layout.setErrorEnabled(false);
        return text;
    }
}
