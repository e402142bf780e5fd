/*
 * Reports a failed nine-grid cut by hiding the progress layer and showing a failure toast, and run
 * gives the same result by calling onError.
 */
package com.telritix.app.activity;

import android.view.View;

import app.image.effects.GridTask;
import toast.ToastHelper;

/** Told when the picture could not be cut into nine. */
public final class PictureNineActivityListener implements GridTask.Callback {
    public final PictureNineActivity activity;

    public PictureNineActivityListener(PictureNineActivity activity) {
        this.activity = activity;
    }

    public void onError() {
        activity.binding.layoutProgress.setVisibility(View.GONE);
        ToastHelper.makeText(activity, "切图失败").show();
    }

    public void run() {
        onError();
    }
}
