/*
 * Shows a parsed title with the original link and method in the short video activity's resolution
 * text once a title request succeeds.
 */
package com.telritix.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.image.effects.HttpCallback;

public final class UiUpdateCallback extends HttpCallback {
    public UiUpdateCallback(final ShortVideoActivityListener outer, final String content) {
        super(0);
        this.outer = outer;
        this.content = content;
    }

    public final ShortVideoActivityListener outer;

    public final String content;

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(Object result) {
        final String title = (String) result;
        Activity activity = (Activity) outer.activity.context;
        // runOnUiThread puts the text change on the UI thread whatever thread delivers the
        // callback.
        activity.runOnUiThread(() -> outer.activity.binding.resolution.setText("标题: " + title + "\n地址: " + content + "\n方式: API解析"));
    }

    /**
     * On failure the resolution text is left as it was.
     */
    @Override
    public void onFailure(Exception error) {

    }
}
