package permission;

import android.view.View;

import com.telritix.app.activity.FirstActivity;
import com.telritix.app.activity.FirstActivityListener;
import com.telritix.app.activity.LoginCallback;

/** The splash's skip button (kind 3): ends the countdown and signs in at once. */
public class PermissionCancelListener implements View.OnClickListener {
    public final Object target;

    public PermissionCancelListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        FirstActivity activity = ((FirstActivityListener) target).activity;
        activity.timer.cancel();
        new LoginCallback(activity).login();
    }
}
