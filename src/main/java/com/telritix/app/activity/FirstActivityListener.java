package com.telritix.app.activity;

import app.image.effects.ActivityHolder;

/** The splash's config request callback; its skip and image listeners reach the splash through it. */
public abstract class FirstActivityListener extends ActivityHolder {
    public final FirstActivity activity;

    public FirstActivityListener(FirstActivity activity) {
        super(1);
        this.activity = activity;
    }
}
