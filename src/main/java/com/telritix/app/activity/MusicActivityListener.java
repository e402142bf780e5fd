package com.telritix.app.activity;

import com.telritix.app.adapter.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.DispatchListener;

/**
 * Lists the songs a search found; a tap on one loads it and opens its player.
 */
public final class MusicActivityListener extends ListCallback {
    public final MusicActivity musicActivity;

    public MusicActivityListener(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
    }

    /**
     * Each result replaces the adapter, so a new search drops the old list. Taps go to
     * DispatchListener with 2.
     */
    @Override
    public void onList(ArrayList<HashMap<String, Object>> list) {
        MusicAdapter adapter = new MusicAdapter(list);
        adapter.setOnItemClickListener(new DispatchListener(this, 2));
        musicActivity.binding.rv.setAdapter(adapter);
    }
}
