package com.telritix.app.activity;

import java.util.TimerTask;

import app.imageloader.TaskDispatcher;

/**
 * The clock's tick: shows the current time on the screen.
 */
public final class ClockActivityListener extends TimerTask {
    public final ClockActivity activity;

    public ClockActivityListener(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's own thread, so the view work is sent to the UI thread.
        activity.runOnUiThread(new TaskDispatcher(this, 6));
    }
}
