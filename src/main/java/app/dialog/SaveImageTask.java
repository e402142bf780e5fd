/*
 * Saves a screenshot image and reports the result, in two modes. Mode 0 does the work, off the UI
 * thread when ScreenshotChoiceListener starts it, and posts its results back through
 * runOnUiThread. Any other mode only shows a failure toast. The context must be an Activity,
 * because it is cast for runOnUiThread.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.ScreenshotResultTask;

import app.image.effects.AppUtils;

import toast.ToastHelper;

public final class SaveImageTask implements Runnable {
   public final int mode;
   public final Context context;

   @Override
   public final void run() {
      Context context = this.context;

      switch (mode) {
         case 0:

            try {
               String externalDir = AppUtils.getExternalDir(context);
               // The name holds the date and the time to the millisecond, so a later save keeps
               // the earlier image.
               String currentTime = (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")).format(new Date());
               String fileName = "Image-" + currentTime + ".png";
               String path = AppUtils.takeScreenshot(externalDir,"/示例工具箱/图片/", fileName);
               // A null path means no file was made, so the loading dialog is closed, yet
               // ScreenshotResultTask still runs with the null path.
               if (path != null){
                  String[] paths = new String[] {path};
                  String[] mimeTypes = null;
                  MediaScanListener listener =new MediaScanListener(context);
                  // Scanning the new file lets the media store list it, and null MIME types let
                  // the scanner infer the type from the extension.
                  MediaScannerConnection.scanFile(context,paths, mimeTypes ,listener);
               } else{
                  AppUtils.loadingDialog.dismiss();
               }
               ((Activity)context).runOnUiThread(new ScreenshotResultTask(context, path, 2));
            } catch (Exception e) {
               // On any exception the task reposts itself in mode 1 on the UI thread, where the
               // toast is shown.
               e.printStackTrace();
               AppUtils.loadingDialog.dismiss();
               ((Activity)context).runOnUiThread(new SaveImageTask(context, 1));
            }
            break;
         default: ToastHelper.makeText(context, "保存失败").show();
      }
   }


   public SaveImageTask(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }
}
