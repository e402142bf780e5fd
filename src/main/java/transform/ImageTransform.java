/*
 * Glide calls transform with the source bitmap; it scales that down, copies it into a mutable
 * ARGB_8888 bitmap, runs a two-pass box blur on its pixel array and returns the small bitmap.
 * updateDiskCacheKey mixes radius and sampling into the key, so blurs with different settings are
 * cached apart.
 */
package transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Blurs a picture: shrinks it by sampling, then box-blurs it with radius pixels across and down. */
public class ImageTransform extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public ImageTransform(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1 keeps each side at least one pixel: a 10x3 picture
        // with sampling 4 becomes 2x1; sampling must be at least 1, as 0 throws
        // ArithmeticException.
        int w = Math.max(1, toTransform.getWidth() / sampling), h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // pass 0 averages along rows, pass 1 along columns
            int length = pass == 0 ? w : h, lines = pass == 0 ? h : w, step = pass == 0 ? 1 : w, next = pass == 0 ? w : 1;
            int[] out = new int[w * h];
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at the edges and n counts only the pixels inside, so
                    // with radius 2 the first pixel averages 3 pixels, not 5.
                    for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++, n++) {
                        int p = pixels[line * next + j * step];
                        a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    }
                    // Each channel is averaged on its own and packed back; integer division rounds
                    // down.
                    out[line * next + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                }
            }
            // The column pass reads the row pass's output, which yields a rectangular box blur.
            pixels = out;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("transform.ImageTransform" + radius + "," + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
