/*
 * Turns a successful text reply into a single dictionary row: the JSON is parsed as an object,
 * then its "data" object, then that object's "blog" object, and the result becomes the only row of
 * the list. The row data lives in the activity's shared map and listmap fields, reached through
 * the listener. The loading dialog is dismissed whether the request succeeds or fails.
 */
package com.telritix.app.activity;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.DictionaryAdapter;

import app.imageloader.CallbackDispatcher;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;

public final class DictionaryListCallback extends HttpCallback {

    public final DictionaryActivityListener listener;

    public DictionaryListCallback(DictionaryActivityListener callbackListener) {
        super(1);
        this.listener = callbackListener;
    }

    @Override
    public void onSuccess(Object result) {
        final String response = (String) result;
        AppUtils.loadingDialog.dismiss();
        try {

            // Both fields are emptied before parsing, so a parse failure leaves an empty list for
            // the catch branch to show. listmap is refilled in place and never reassigned here.
            this.listener.dictionaryActivity.map.clear();
            this.listener.dictionaryActivity.listmap.clear();
            // First step: the whole reply becomes the top-level object, e.g.
            // {"data":{"blog":{...}}}.
            this.listener.dictionaryActivity.map =
                    new JsonMapper().fromJson(
                            response, new MapTokenAlpha27().getType());
            // Each nested value is written back to JSON text and parsed again, so map ends up as a
            // HashMap of the nested object's keys rather than the generic value that get returns.
            this.listener.dictionaryActivity.map =
                    new JsonMapper().fromJson(
                            new JsonMapper().toJson(
                                    this.listener.dictionaryActivity.map.get("data")),
                            new MapToken11().getType());
            this.listener.dictionaryActivity.map =
                    new JsonMapper().fromJson(
                            new JsonMapper().toJson(
                                    this.listener.dictionaryActivity.map.get("blog")),
                            new MapToken8().getType());
            // Exactly one row is added: the "blog" object.
            this.listener.dictionaryActivity.listmap.add(this.listener.dictionaryActivity.map);
            // The transition has to start before the visibility change so that the change is
            // animated.
            TransitionManager.beginDelayedTransition(this.listener.dictionaryActivity.binding.getRoot(), new AutoTransition());
            this.listener.dictionaryActivity.binding.rv.setVisibility(View.VISIBLE);
            final DictionaryAdapter dictionaryAdapter =
                    new DictionaryAdapter(this.listener.dictionaryActivity.listmap);
            dictionaryAdapter.setmOnItemClickListener(new CallbackDispatcher(this, 2));
            this.listener.dictionaryActivity.binding.rv.setAdapter(dictionaryAdapter);
        } catch (final JsonFormatException e) {
            // a reply without an entry (an unknown character) shows the cleared list
            this.listener.dictionaryActivity.binding.rv.setAdapter(new DictionaryAdapter(this.listener.dictionaryActivity.listmap));
            e.printStackTrace();
        }
    }


    /**
     * No list update on error; only the dialog is closed.
     */
    @Override
    public void onError(Exception e) {
        AppUtils.loadingDialog.dismiss();
    }

}
