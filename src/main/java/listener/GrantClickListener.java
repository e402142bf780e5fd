/*
 * Keeps the DecibelActivity and the AlertDialog it was built with, and on each click hands both,
 * plus the clicked view, to DecibelActivity.onGrantPermissionClick, whatever the kind.
 */
package listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telritix.app.activity.DecibelActivity;

/** The 授权 button of the sound meter's permission dialog. */
public final class GrantClickListener implements View.OnClickListener {
    public final DecibelActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public GrantClickListener(DecibelActivity activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DecibelActivity.onGrantPermissionClick(activity, dialog, view);
    }
}
