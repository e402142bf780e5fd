package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** The reply callback of AtlasDouyinActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class AtlasDouyinActivityListener extends HttpCallback {
    public final AtlasDouyinActivity activity;

    public AtlasDouyinActivityListener(AtlasDouyinActivity activity) {
        super(1);
        this.activity = activity;
    }
}
