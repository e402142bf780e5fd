/*
 * Handles a search reply by parsing it as a JSON object, taking its "list" value and turning that
 * into a list of maps, one map per result row, which the RecyclerView then shows through a new
 * adapter. Unlike the single-entry callback, it replaces the activity's listmap with a fresh list
 * instead of refilling the old one. If parsing fails, the stack trace is printed and no adapter is
 * set. The loading dialog is dismissed on both success and error.
 */
package com.telritix.app.activity;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.DictionaryAdapter;

import app.callback.DispatchListener;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;

import java.util.HashMap;

public final class DictionarySearchCallback extends HttpCallback {

    public final DictionaryActivityListener listener;

    public DictionarySearchCallback(DictionaryActivityListener callbackListener) {
        super(1);
        this.listener = callbackListener;
    }

    @Override
    public void onSuccess(Object result) {
        final String response = (String) result;

        AppUtils.loadingDialog.dismiss();
        try {
            // The old list is cleared before it is replaced, so the adapter still holding it sees
            // no rows. map is cleared but not refilled by a search.
            this.listener.dictionaryActivity.map.clear();
            this.listener.dictionaryActivity.listmap.clear();
            // The reply's "list" value is turned back into text and parsed as the list of entries.
            this.listener.dictionaryActivity.listmap =
                    new JsonMapper().fromJson(
                            new JsonMapper().toJson(new JsonMapper().<HashMap<String, Object>>fromJson(response, new MapTokenAlpha27().getType()).get("list")),
                            new DictionarySearchListType().getType());
            // The transition starts before the visibility change so that the change is animated.
            TransitionManager.beginDelayedTransition(this.listener.dictionaryActivity.binding.getRoot(),
                    new AutoTransition());
            this.listener.dictionaryActivity.binding.rv.setVisibility(View.VISIBLE);
            final DictionaryAdapter dictionaryAdapter =
                    new DictionaryAdapter(this.listener.dictionaryActivity.listmap);
            dictionaryAdapter.setmOnItemClickListener(new DispatchListener(this, 1));
            this.listener.dictionaryActivity.binding.rv.setAdapter(dictionaryAdapter);
        } catch (final JsonFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception exception) {
        AppUtils.loadingDialog.dismiss();
    }
}
