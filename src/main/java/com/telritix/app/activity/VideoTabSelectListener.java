package com.telritix.app.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that hands the selected tab's value, with a fixed key, to the video details screen.
 */
public final class VideoTabSelectListener implements TabLayout.OnTabSelectedListener {

    public final VideoDetailsListener listener;
    public final String key;

    public VideoTabSelectListener(VideoDetailsListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Only this callback acts; the other two do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab value is passed through String.valueOf, so a null becomes the text "null".
        listener.videoDetailsActivity.setListmap(key,
                String.valueOf(tab.getText()));
    }
}
