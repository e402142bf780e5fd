package com.telritix.app.activity;

/** The reply callback of WallpaperOneActivity's request (the categories under "res"); the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class WallpaperOneActivityListener extends ListCallback {
    public final WallpaperOneActivity activity;

    public WallpaperOneActivityListener(WallpaperOneActivity activity) {
        // Key path to the category list inside the nested reply.
        super("res", "category");
        this.activity = activity;
    }
}
