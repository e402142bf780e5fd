/*
 * Handles the dictionary search tap. It reads the trimmed input, shows the loading dialog, and
 * picks one of two lookup requests by input length, each with its own callback.
 */
package com.telritix.app.activity;

import android.net.Uri;
import android.view.View;

import app.image.effects.AppUtils;
import http.HttpRequest;

/**
 * The dictionary's search button: one character gets its full entry, anything longer the
 * characters that match it.
 */
public final class DictionaryActivityListener implements View.OnClickListener {
    public final DictionaryActivity dictionaryActivity;

    public DictionaryActivityListener(DictionaryActivity dictionaryActivity) {
        this.dictionaryActivity = dictionaryActivity;
    }

    @Override
    public void onClick(View view) {
        // Null means the field was blank and its error is already shown.
        String word = ListCallback.input(dictionaryActivity.binding.textInputLayout, "请输入汉字");
        if (word == null) return;
        AppUtils.showLoading(dictionaryActivity);
        HttpRequest request = new HttpRequest();
        // length() counts UTF-16 units: "字" gives 1 and takes the info branch, while a
        // surrogate-pair character gives 2 and is searched instead.
        if (word.length() == 1) {
            request.url = "http://www.server.example/api/zidian.php?type=info&word=" + Uri.encode(word);
            request.build().enqueue(new DictionaryListCallback(this));
        } else {
            request.url = "http://www.server.example/api/zidian.php?type=search&word=" + Uri.encode(word);
            request.build().enqueue(new DictionarySearchCallback(this));
        }
    }
}
