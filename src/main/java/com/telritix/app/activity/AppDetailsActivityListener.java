package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** AppDetailsActivity's details request callback; its transitions and related-app clicks reach the screen through it. */
public abstract class AppDetailsActivityListener extends HttpCallback {
    public final AppDetailsActivity activity;

    public AppDetailsActivityListener(AppDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
