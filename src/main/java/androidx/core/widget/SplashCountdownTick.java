package androidx.core.widget;

import com.telritix.app.activity.ConfigTimerTask;
import com.telritix.app.activity.FirstActivity;
import com.telritix.app.activity.LoginCallback;

/** A second of the splash countdown (kind 3), on the UI thread: shown on the skip button; at 0 it signs in. */
public final class SplashCountdownTick implements Runnable {
    public final Object target;

    public SplashCountdownTick(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        FirstActivity activity = ((ConfigTimerTask) target).activity;
        // Decremented before display, so a start of 5 shows 4 first and signs in on the fifth
        // tick.
        activity.duration--;
        activity.binding.materialbutton1.setText("跳过 " + activity.duration);
        // Using <= also stops the timer when the count is already below zero.
        if (activity.duration <= 0) {
            activity.timer.cancel();
            new LoginCallback(activity).login();
        }
    }
}
