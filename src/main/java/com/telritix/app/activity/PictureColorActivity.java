package com.telritix.app.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureBinding;

import app.imageloader.ResultCallback;

/** Picks a colour out of a picture: a tap on the picture shows the colour there. */
public class PictureColorActivity extends BaseActivity<ActivityPictureBinding> {
    /**
     * Null until a picture is picked. Taps do nothing until then.
     */
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        PictureTool.init(this, "图片取色", "点击图片获取该处的颜色值", new ResultCallback(this, 3));
        binding.img.setOnTouchListener(this::onImageTouch);
    }

    /**
     * A cancelled or undecodable pick keeps the previous picture and bitmap.
     */
    public static void applyUri(PictureColorActivity activity, Uri uri) {
        Bitmap picked = PictureTool.decode(activity, uri);
        if (picked != null) {
            activity.bitmap = picked;
            activity.binding.img.setImageBitmap(picked);
        }
    }

    // the image view is stretched to the picture's shape, so the tap scales straight to a pixel
    private boolean onImageTouch(View view, MotionEvent event) {
        if (bitmap != null) {
            // The view position is scaled to the bitmap: a tap at 540 on a 1080-wide view over a
            // 4000-wide bitmap gives 2000. The clamp keeps taps outside the view inside the
            // bitmap.
            int x = Math.max(0, Math.min(bitmap.getWidth() - 1, (int) (event.getX() * bitmap.getWidth() / view.getWidth())));
            int y = Math.max(0, Math.min(bitmap.getHeight() - 1, (int) (event.getY() * bitmap.getHeight() / view.getHeight())));
            int color = bitmap.getPixel(x, y);
            binding.textview.setBackgroundColor(color);
            // The output includes alpha, so opaque red shows as #FFFF0000.
            binding.textview.setText(String.format("#%08X", color));
        }
        // Returning true consumes the touch, so the moves of the same gesture keep arriving.
        return true;
    }
}
