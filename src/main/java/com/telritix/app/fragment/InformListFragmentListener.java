package com.telritix.app.fragment;

import app.image.effects.ActivityHolder;

/** InformListFragment's notice-list request callback; the rows' click listener reaches the fragment through it. */
public abstract class InformListFragmentListener extends ActivityHolder {
    public final InformListFragment activity;

    public InformListFragmentListener(InformListFragment activity) {
        super(1);
        this.activity = activity;
    }
}
