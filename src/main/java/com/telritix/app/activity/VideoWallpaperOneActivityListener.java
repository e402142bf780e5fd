package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** The reply callback of VideoWallpaperOneActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class VideoWallpaperOneActivityListener extends HttpCallback {
    public final VideoWallpaperOneActivity activity;

    /**
     * Passes 1 to HttpCallback like the other reply callbacks, and keeps the screen for its
     * helpers.
     */
    public VideoWallpaperOneActivityListener(VideoWallpaperOneActivity activity) {
        super(1);
        this.activity = activity;
    }
}
