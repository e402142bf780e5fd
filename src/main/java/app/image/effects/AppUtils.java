package app.image.effects;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import util.FileUtils;

/** The screens' shared helpers: the loading dialog, the request guard, text cutting and saving files. */
public final class AppUtils {
    /** The one loading dialog; dismissing it is safe whether or not it is showing. */
    public static final Loading loadingDialog = new Loading();

    // a request made sooner than this after the last one is a repeated tap
    private static final long REPEAT_MILLIS = 300;
    /**
     * Starts one window back, so the very first request is never treated as a repeat.
     */
    private static long lastRequest = -REPEAT_MILLIS;

    private AppUtils() {
    }

    public static final class Loading {
        private Dialog dialog;

        public void dismiss() {
            // The field is cleared even when the dialog wasn't showing, so the next showLoading
            // starts fresh.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    public static void showLoading(Context context) {
        // An earlier dialog is dismissed first, so repeated calls leave one dialog rather than a
        // stack.
        loadingDialog.dismiss();
        // Not cancelable, so the back key cannot close it and it stays until dismissed.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
        dialog.show();
        loadingDialog.dialog = dialog;
    }

    /** True when this request repeats one made a moment ago: the repeated tap is dropped. */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        long gap = now - lastRequest;
        // With requests at 1000 and 1200, the second is dropped and lastRequest stays 1000, so a
        // third at 1350 passes. A gap of 0 counts as a new request.
        if (gap > 0 && gap < REPEAT_MILLIS) return true;
        lastRequest = now;
        return false;
    }

    /** The text after the first {@code start} up to the next {@code end}: an empty start is the beginning, an empty end the end; "" when one is missing. */
    public static String substringBetween(String text, String start, String end) {
        // For example, "a[b]c" with "[" and "]" gives "b".
        int from = start.isEmpty() ? 0 : text.indexOf(start);
        if (from < 0) return "";
        from += start.length();
        // end is searched only after start, so an end that comes earlier is passed over.
        int to = end.isEmpty() ? text.length() : text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }

    /** Asks, then downloads {@code url} to {@code dir}/{@code name} under the phone's storage. */
    public static void saveFile(Context context, String title, String message, String url, String dir, String name) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (d, which) -> {
                    showLoading(context);
                    new Thread(() -> {
                        // The download runs off the UI thread, and the dismiss and toast are
                        // posted back to the main looper.
                        String path = download(url, getExternalDir(context) + dir, name);
                        // Only a successfully saved file is scanned, so it shows up in the
                        // gallery.
                        if (path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            loadingDialog.dismiss();
                            Toast.makeText(context, path != null ? "已保存到：" + path : "保存失败", Toast.LENGTH_SHORT).show();
                        });
                    }).start();
                })
                .show();
    }

    private static String download(String url, String dir, String name) {
        File file = new File(dir, name);
        try {
            FileUtils.copyFile(url, file.getPath());
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, so a failed download leaves nothing behind.
            file.delete();
            return null;
        }
    }

    /** Writes the picture as a PNG to {@code dir}/{@code name} under the phone's storage; its path, or null. */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        return saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory().getPath() + dir, name));
    }

    /** Writes the picture as a PNG to the file; its path, or null. */
    public static String saveBitmap(Bitmap bitmap, File file) {
        // The mkdirs result is ignored, so a missing folder shows up as a failed write and null.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect for PNG, which is lossless.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getPath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getExternalDir(Context context) {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** Takes a screenshot, through the root shell, into {@code base}{@code dir}{@code name}; its path, or null. */
    public static String takeScreenshot(String base, String dir, String name) {
        File file = new File(base + dir, name);
        file.getParentFile().mkdirs();
        RootUtils.exec("screencap -p " + file.getPath());
        // Success is judged by the file existing afterwards, not by the command's result.
        return file.exists() ? file.getPath() : null;
    }
}
