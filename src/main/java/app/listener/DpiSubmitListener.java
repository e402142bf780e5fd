package app.listener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.image.effects.RootUtils;
import toast.ToastHelper;

/**
 * Submit button of a DPI dialog whose value is fixed when the dialog is made: closes the dialog and
 * applies that density through the root shell.
 */
public final class DpiSubmitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String value;
    public final int mode;

    public DpiSubmitListener(AlertDialog dialog, Context context, String value, int mode) {
        this.dialog = dialog;
        this.context = context;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (RootUtils.isRoot()) {
            RootUtils.exec("wm density " + value);
        } else {
            ToastHelper.makeText(context, "无Root权限").show();
        }
    }
}
