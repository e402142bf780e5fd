package app.ui;

import android.content.Context;

import app.image.effects.AppUtils;
import toast.ToastHelper;

/**
 * Tells the user where the screenshot was saved, or that it was not.
 */
public final class ScreenshotResultTask implements Runnable {
   public final Context context;
   public final String path;
   public final int mode;

   public ScreenshotResultTask(Context context, String path, int mode) {
      this.context = context;
      this.path = path;
      this.mode = mode;
   }

   @Override
   public void run() {
      if (path == null) {
         ToastHelper.makeText(context, "保存失败").show();
      } else {
         ToastHelper.makeText(context, "已保存到：" + AppUtils.replace(path, AppUtils.getExternalDir(context), "")).show();
      }
   }
}
