/*
 * Runs when the custom DPI dialog from CustomDpiClickListener appears and replaces its button
 * handlers. The positive button then checks the input through DpiConfirmListener instead of
 * closing the dialog at once, and the negative button only dismisses it.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telritix.app.databinding.DialogEditBinding;

public final class DpiEditShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final DialogEditBinding binding;
   public final Context context;

   public DpiEditShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
      this.dialog = dialog;
      this.binding = binding;
      this.context = context;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      AlertDialog dlg = this.dialog;
      DialogEditBinding binding = this.binding;
      Context context = this.context;
      // getButton returns null before show(), which is why this runs in onShow.
      View button = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
      View cancel = dlg.getButton(AlertDialog.BUTTON_NEGATIVE);
      // Each show makes a new DpiConfirmListener that holds this dialog and the shared binding.
      button.setOnClickListener(new DpiConfirmListener(binding, dlg, context));
      cancel.setOnClickListener(new DismissClickListener(dlg, 0));
   }
}
