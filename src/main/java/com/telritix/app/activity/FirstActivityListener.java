package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** The splash's config request callback; its skip and image listeners reach the splash through it. */
public abstract class FirstActivityListener extends HttpCallback {
    /**
     * This is set once, so every helper sharing this callback reaches the same splash.
     */
    public final FirstActivity activity;

    public FirstActivityListener(FirstActivity activity) {
        super(1);
        this.activity = activity;
    }
}
