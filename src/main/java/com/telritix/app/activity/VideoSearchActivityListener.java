package com.telritix.app.activity;

import app.image.effects.ActivityHolder;

/** The reply callback of VideoSearchActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class VideoSearchActivityListener extends ActivityHolder {
    public final VideoSearchActivity activity;

    public VideoSearchActivityListener(VideoSearchActivity activity) {
        super(1);
        this.activity = activity;
    }
}
