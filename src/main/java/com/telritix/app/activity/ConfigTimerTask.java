/*
 * Posts one countdown step to the UI thread each time the Timer fires; runOnUiThread is needed
 * because Timer runs its tasks on its own background thread, where views must not be touched.
 */
package com.telritix.app.activity;

import android.annotation.SuppressLint;

import java.util.TimerTask;

public final class ConfigTimerTask extends TimerTask {
    public final FirstActivity activity;

    public ConfigTimerTask(FirstActivity activity) {
        super();
        this.activity = activity;
    }

    // 定时代码
    @Override
    @SuppressLint("SetTextI18n")
    public final void run() {
        activity.runOnUiThread(new androidx.core.widget.SplashCountdownTick(this, 3));
    }
}
