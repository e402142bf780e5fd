/*
 * Sharpens a picked picture on the UI thread and shows the result in the image view, where the
 * shared save button can store it. onImageSelected copies every pixel into one array and writes
 * each sharpened pixel into a second array. It then builds a new bitmap from that second array,
 * and sharpen handles one colour channel at a time.
 */
package com.telritix.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureBinding;

import app.imageloader.CallbackAdapter;

/** Sharpens a picked picture: each pixel is five times itself less its four neighbours. */
public class PictureClarityActivity extends BaseActivity<ActivityPictureBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        PictureTool.init(this, "图片清晰化", "让模糊的图片变得更清晰", new CallbackAdapter(this, 5));
    }

    public static void onImageSelected(PictureClarityActivity activity, Uri uri) {
        Bitmap source = PictureTool.decode(activity, uri);
        if (source != null) {
            int width = source.getWidth(), height = source.getHeight();
            // A separate output array makes every neighbour come from the untouched picture,
            // because writing in place would feed already sharpened values into later pixels.
            int[] pixels = new int[width * height], out = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = y * width + x;
                    // the edge pixels count themselves in place of a missing neighbour
                    int l = pixels[x > 0 ? i - 1 : i], r = pixels[x < width - 1 ? i + 1 : i];
                    int u = pixels[y > 0 ? i - width : i], d = pixels[y < height - 1 ? i + width : i];
                    // Alpha is kept, and shifts 16, 8 and 0 pick red, green and blue.
                    out[i] = Color.argb(Color.alpha(pixels[i]), sharpen(pixels[i], l, r, u, d, 16), sharpen(pixels[i], l, r, u, d, 8), sharpen(pixels[i], l, r, u, d, 0));
                }
            }
            activity.binding.img.setImageBitmap(Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888));
        }
    }

    // one colour channel (at bit shift) of the pixel, sharpened against its four neighbours
    private static int sharpen(int pixel, int left, int right, int up, int down, int shift) {
        int value = 5 * (pixel >> shift & 255) - (left >> shift & 255) - (right >> shift & 255) - (up >> shift & 255) - (down >> shift & 255);
        // Clamped to 0..255, so a red of 200 among neighbours of 100 gives 1000 - 400 = 600, which
        // is stored as 255, while a channel darker than its neighbours can drop to 0.
        return Math.max(0, Math.min(255, value));
    }
}
