package permission;

import android.view.View;

import com.telritix.app.activity.FirstActivity;
import com.telritix.app.activity.FirstActivityListener;
import com.telritix.app.activity.LoginCallback;

/** The splash's skip button (kind 3) and its picture (kind 2): end the countdown and sign in at once. */
public class SkipSplashListener implements View.OnClickListener {
    public final Object target;

    public SkipSplashListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The target must be a FirstActivityListener. The timer is cancelled before sign-in
        // starts, whatever the kind.
        FirstActivity activity = ((FirstActivityListener) target).activity;
        activity.timer.cancel();
        new LoginCallback(activity).login();
    }
}
