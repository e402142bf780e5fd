/*
 * Starts a screenshot from a single-choice list. After a loading dialog is shown, position 0 saves
 * at once through SaveImageTask in mode 0, and position 1 runs DelayedScreenshotTask with 4, each
 * on a new thread.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.image.effects.AppUtils;

public final class ScreenshotChoiceListener implements DialogInterface.OnClickListener {
   public final Context context;

   public ScreenshotChoiceListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dlg, int which) {
      Context context = this.context;
      AlertDialog dialog = (AlertDialog) dlg;
      int selected = dialog.getListView().getCheckedItemPosition();
      // With no checked row (-1), everything is skipped, including the loading dialog.
      if (selected != -1) {
         AppUtils.showLoading(context);
         if (selected == 0) {
            new Thread(new SaveImageTask(context, 0)).start();
         }

         if (selected == 1) {
            new Thread(new androidx.activity.DelayedScreenshotTask(context, 4)).start();
         }
      }
   }
}
