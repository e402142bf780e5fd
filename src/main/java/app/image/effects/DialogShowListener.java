/*
 * Once an alert dialog is shown, replaces the click handling of its positive and negative buttons.
 * Positive gets a submit listener built from the dialog, context and stored string, and negative
 * gets a dismiss listener.
 */
package app.image.effects;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listener.DpiSubmitListener;
import app.dialog.DismissClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String value;


    public DialogShowListener(AlertDialog dialog, Context context, String value) {
        this.dialog = dialog;
        this.context = context;
        this.value = value;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final AlertDialog dialog = this.dialog;
        final Context context = this.context;
        final String value = this.value;
        // The buttons are fetched here because an AlertDialog creates them only when it is shown.
        // Listeners set directly on them override the dialog's default close-on-click.
        final View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positive.setOnClickListener(new DpiSubmitListener(dialog, context, value, 2));
        negative.setOnClickListener(new DismissClickListener(dialog, 1));
    }
}
