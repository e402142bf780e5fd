/*
 * Closes the given dialog when a view is clicked. Both switch branches call dismiss, so the mode
 * values passed in (1, 2 and 11 in the callers here) change nothing.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
   public final int mode;
   public final AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0:
            dialog.dismiss();
            return;
         default:
            dialog.dismiss();
      }
   }

   public DialogDismissListener(AlertDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }
}
