package com.telritix.app.activity;

/** The reply callback of VideoSearchActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class VideoSearchActivityListener extends ListCallback {
    public final VideoSearchActivity activity;

    /**
     * Uses ListCallback's no-argument constructor, unlike the keyed one
     * WallpaperOneActivityListener uses.
     */
    public VideoSearchActivityListener(VideoSearchActivity activity) {
        this.activity = activity;
    }
}
