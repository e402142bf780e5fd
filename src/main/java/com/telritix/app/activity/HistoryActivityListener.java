/*
 * Receives the rows under "list", or an empty list on malformed JSON. It stores them on the
 * activity and shows them through a HistoryAdapter with a click dispatcher.
 */
package com.telritix.app.activity;

import com.telritix.app.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.imageloader.CallbackDispatcher;

/**
 * Lists the day's events; a tap on one shows its summary.
 */
public final class HistoryActivityListener extends ListCallback {
    public final HistoryActivity activity;

    public HistoryActivityListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onList(ArrayList<HashMap<String, Object>> list) {
        // Replaces the activity's list rather than appending to it.
        activity.listmap = list;
        HistoryAdapter adapter = new HistoryAdapter(list);
        adapter.setOnItemClickListener(new CallbackDispatcher(this, 3));
        activity.binding.rv.setAdapter(adapter);
    }
}
