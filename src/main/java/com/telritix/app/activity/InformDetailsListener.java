package com.telritix.app.activity;

import app.image.effects.HttpCallback;

/** InformDetailsActivity's request callback; the rich text's callback keeps it. */
public abstract class InformDetailsListener extends HttpCallback {
    /**
     * This is set once, so the rich text's callback always reaches this screen.
     */
    public final InformDetailsActivity activity;

    public InformDetailsListener(InformDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
