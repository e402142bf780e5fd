package com.telritix.app.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that hands the page's HTML and the selected tab's title to the video details screen.
 */
public final class VideoTabSelectListener implements TabLayout.OnTabSelectedListener {

    public final VideoDetailsListener listener;
    public final String html;

    public VideoTabSelectListener(VideoDetailsListener listener, String html) {
        this.listener = listener;
        this.html = html;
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
        listener.videoDetailsActivity.setListmap(html,
                String.valueOf(tab.getText()));
    }
}
