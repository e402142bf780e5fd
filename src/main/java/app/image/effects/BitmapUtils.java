package app.image.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Bitmap effects utils
 */
public final class BitmapUtils {
    /**
     * get the pixels of a bitmap given a sampling area.
     * @param bitmap source bitmap
     * @param sx source x coordinate
     * @param sy source y coordinate
     * @param sampleW area width
     * @param sampleH area height
     * @return the pixels
     */
    public static int[] getPixels(Bitmap bitmap, int sx, int sy, int sampleW, int sampleH) {
        // The array has a slot for each pixel of the area inside the bitmap. Parts of the area
        // beyond the bitmap edge are skipped, so no unfilled zeros are left at the end.
        final int[] result = new int[Math.max(0, Math.min(sampleW, bitmap.getWidth() - sx)) * Math.max(0, Math.min(sampleH, bitmap.getHeight() - sy))];

        // p advances only for pixels that are read, so the copied pixels are packed together in
        // row order.
        for (int i = sy, p = 0; i < sy + sampleH && i < bitmap.getHeight(); i++) {
            for (int j = sx; j < sx + sampleW && j < bitmap.getWidth(); j++) {
                result[p] = bitmap.getPixel(j, i);
                p++;
            }
        }

        return result;
    }

    /**
     * Get the average color from sampled pixels.
     * @param pixels the pixels sampled from a bitmap
     * @return the averaged color of the pixels
     */
    public static int averageColor(int[] pixels) {
        int r = 0;
        int g = 0;
        int b = 0;

        for (int pixel : pixels) {
            // Alpha is ignored. Each channel is summed as an int, and the sums are divided as
            // floats and rounded.
            r += (pixel & 0x00FF0000) >> 16;
            g += (pixel & 0x0000FF00) >>  8;
            b +=  pixel & 0x000000FF;
        }

        // An empty array gives 0/0, which is NaN, and Math.round turns that into 0, so the result
        // is opaque black.
        return Color.argb(255,
                Math.round(r / ((float) pixels.length)),
                Math.round(g / ((float) pixels.length)),
                Math.round(b / ((float) pixels.length))
        );
    }
}
