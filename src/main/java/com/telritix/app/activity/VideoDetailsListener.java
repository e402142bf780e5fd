package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** The reply callback of VideoDetailsActivity's page request; the tab listener reaches the screen through it. */
public abstract class VideoDetailsListener extends HttpCallback {
    public final VideoDetailsActivity videoDetailsActivity;

    /**
     * Passes 1 to HttpCallback like the other reply callbacks, and keeps the screen for the tab
     * listener.
     */
    public VideoDetailsListener(VideoDetailsActivity videoDetailsActivity) {
        super(1);
        this.videoDetailsActivity = videoDetailsActivity;
    }
}
