/*
 * Turns a picked picture grey on a worker thread while a loading dialog shows. onUriPicked decodes
 * the picture, converts its pixels off the UI thread, stores the result in grey and hands control
 * back to the UI thread. refreshPreview dismisses the dialog and shows grey, so it must run only
 * after grey is set.
 */
package com.telritix.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureBinding;

import app.image.effects.AppUtils;
import app.imageloader.ResultCallback;
import app.imageloader.TaskDispatcher;

/** Turns a picked picture grey: each pixel becomes its brightness. */
public class PictureGreyActivity extends BaseActivity<ActivityPictureBinding> {
    /**
     * Written on the worker thread and read on the UI thread, and null until a conversion
     * finishes.
     */
    private Bitmap grey;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        PictureTool.init(this, "图片黑白化", "把彩色图片变成黑白图片", new ResultCallback(this, 4));
    }

    public static void onUriPicked(PictureGreyActivity activity, Uri uri) {
        Bitmap source = PictureTool.decode(activity, uri);
        if (source != null) {
            AppUtils.showLoading(activity);
            new Thread(() -> {
                int width = source.getWidth(), height = source.getHeight();
                int[] pixels = new int[width * height];
                source.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int i = 0; i < pixels.length; i++) {
                    int p = pixels[i];
                    // Weighted brightness, so pure red (255, 0, 0) gives 255 * 299 / 1000 = 76 and
                    // turns dark grey.
                    int y = PictureTool.brightness(p);
                    pixels[i] = Color.argb(Color.alpha(p), y, y, y);
                }
                activity.grey = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                // Views may be touched only on the UI thread, so the result is handed back there.
                activity.runOnUiThread(new TaskDispatcher(activity, 4));
            }).start();
        }
    }

    public static void refreshPreview(PictureGreyActivity activity) {
        AppUtils.loadingDialog.dismiss();
        activity.binding.img.setImageBitmap(activity.grey);
    }
}
