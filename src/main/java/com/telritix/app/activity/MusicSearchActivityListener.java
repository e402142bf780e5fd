package com.telritix.app.activity;

import com.telritix.app.adapter.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.imageloader.DispatchingListener;

/**
 * Lists the songs a search found; a tap on one loads and plays it.
 */
public final class MusicSearchActivityListener extends ListCallback {
    public final MusicSearchActivity activity;

    public MusicSearchActivityListener(MusicSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Each result replaces the adapter, so a new search drops the old list. Taps go to
     * DispatchingListener with 4.
     */
    @Override
    public void onList(ArrayList<HashMap<String, Object>> list) {
        MusicAdapter adapter = new MusicAdapter(list);
        adapter.setOnItemClickListener(new DispatchingListener(this, 4));
        activity.binding.rv.setAdapter(adapter);
    }
}
