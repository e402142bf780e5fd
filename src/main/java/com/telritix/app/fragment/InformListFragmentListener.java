package com.telritix.app.fragment;

import app.image.effects.HttpCallback;

/** InformListFragment's notice-list request callback; the rows' click listener reaches the fragment through it. */
public abstract class InformListFragmentListener extends HttpCallback {
    /**
     * Final and set at construction, so it is there before any reply arrives.
     */
    public final InformListFragment fragment;

    public InformListFragmentListener(InformListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
