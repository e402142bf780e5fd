package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** The reply callback of WallpaperSearchActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class WallpaperSearchActivityListener extends HttpCallback {
    public final WallpaperSearchActivity activity;

    /**
     * Passes 1 to HttpCallback like the other reply callbacks, and keeps the screen for its
     * helpers.
     */
    public WallpaperSearchActivityListener(WallpaperSearchActivity activity) {
        super(1);
        this.activity = activity;
    }
}
