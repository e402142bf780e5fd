/*
 * Replaces each pixel of a picked picture with white whose opacity equals that pixel's brightness,
 * and shows the result on black. The shared save button stores it as a PNG, which keeps that
 * opacity.
 */
package com.telritix.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureBinding;

import app.imageloader.CallbackAdapter;

/**
 * Hides a picture: white pixels whose opacity is the picture's brightness, so it is blank on a white
 * background and shows on a black one.
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        PictureTool.init(this, "隐藏图片", "白色背景下看不见，黑色背景下才显示", new CallbackAdapter(this, 0));
        // The preview sits on black so the white pixels show, since on white they would vanish.
        binding.img.setBackgroundColor(Color.BLACK);
    }

    public static void onImageSelected(PictureHideActivity activity, Uri uri) {
        Bitmap source = PictureTool.decode(activity, uri);
        if (source != null) {
            int width = source.getWidth(), height = source.getHeight();
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                // A black pixel with brightness 0 becomes fully clear, and a white one becomes
                // opaque white.
                pixels[i] = Color.argb(PictureTool.brightness(pixels[i]), 255, 255, 255);
            }
            activity.binding.img.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        }
    }
}
