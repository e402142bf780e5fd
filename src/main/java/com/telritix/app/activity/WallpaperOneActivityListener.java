package com.telritix.app.activity;

import app.image.effects.ActivityHolder;

/** The reply callback of WallpaperOneActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class WallpaperOneActivityListener extends ActivityHolder {
    public final WallpaperOneActivity activity;

    public WallpaperOneActivityListener(WallpaperOneActivity activity) {
        super(1);
        this.activity = activity;
    }
}
