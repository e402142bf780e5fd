package com.telritix.app.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that hands the selected tab's value, with a fixed key, to the video details screen.
 */
public final class VideoTabSelectListener implements TabLayout.ufeb5ufeb1ufeedu639_2 {

    public final VideoDetailsListener listener;
    public final String key;

    public VideoTabSelectListener(VideoDetailsListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void ﻝبـق() {

    }

    @Override
    public void ﺯﺵتﻝ() {

    }

    /**
     * Only this callback acts; the other two do nothing.
     */
    @Override
    public void بﺙذن(TabLayout.ufeddu62cufeedu642_2 tab) {
        // The tab value is passed through String.valueOf, so a null becomes the text "null".
        listener.videoDetailsActivity.setListmap(key,
                String.valueOf(tab.ﺯﺵتﻝ));
    }
}
