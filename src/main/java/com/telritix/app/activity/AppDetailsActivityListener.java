package com.telritix.app.activity;

import app.image.effects.ActivityHolder;

/** AppDetailsActivity's details request callback; its transitions and related-app clicks reach the screen through it. */
public abstract class AppDetailsActivityListener extends ActivityHolder {
    public final AppDetailsActivity activity;

    public AppDetailsActivityListener(AppDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
