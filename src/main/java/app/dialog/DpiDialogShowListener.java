/*
 * Sets up the buttons of a DPI dialog once it is shown: the positive button gets a
 * DpiConfirmListener and the negative one a DismissClickListener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telritix.app.databinding.DialogEditBinding;

public final class DpiDialogShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final DialogEditBinding binding;
   public final Context context;

   public DpiDialogShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
      this.dialog = dialog;
      this.binding = binding;
      this.context = context;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      AlertDialog dlg = this.dialog;
      DialogEditBinding binding = this.binding;
      // The builder must have been given both buttons, since a null button here would throw
      // NullPointerException on setOnClickListener.
      View button = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
      View cancel = dlg.getButton(AlertDialog.BUTTON_NEGATIVE);
      button.setOnClickListener(new DpiConfirmListener(binding,dlg, this.context));
      // Cancel only closes the dialog.
      cancel.setOnClickListener(new DismissClickListener(dlg, 0));
   }
}
