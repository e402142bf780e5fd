package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** The reply callback of IptvActivity's request; the helpers it hands itself to reach the screen through {@link #activity}. */
public abstract class IptvActivityListener extends HttpCallback {
    /**
     * This is set once and final, so every helper sees the same screen.
     */
    public final IptvActivity activity;

    public IptvActivityListener(IptvActivity activity) {
        super(1);
        this.activity = activity;
    }
}
