package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** The reply callback of ShortVideoActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class ShortVideoActivityListener extends HttpCallback {
    public final ShortVideoActivity activity;

    /**
     * Passes 1 to HttpCallback, as the other HttpCallback-based reply callbacks here do.
     */
    public ShortVideoActivityListener(ShortVideoActivity activity) {
        super(1);
        this.activity = activity;
    }
}
