package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.image.effects.AppUtils;

/**
 * Once the saved picture is scanned, tells the gallery about it and closes the progress dialog.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   public final Context context;

   public MediaScanListener(Context context) {
      this.context = context;
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      // uri is null when the scan failed, and the broadcast then carries no data.
      intent.setData(uri);
      context.sendBroadcast(intent);
      // dismiss copes with a dialog that is already gone or was never shown.
      AppUtils.loadingDialog.dismiss();
   }
}
