/*
 * Closes the given dialog when a view is clicked. Both switch branches dismiss it, so mode has no
 * effect, and the callers here pass 0.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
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

   public DismissClickListener(AlertDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }
}
