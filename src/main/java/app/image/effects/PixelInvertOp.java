package app.image.effects;

import android.graphics.Color;

/**
 * Writes 255 minus each passed channel value, so the inversion is of the arguments, not of pixels
 * read here.
 */
public final class PixelInvertOp implements BitmapFilter.PixelCallback {
    public final int[] pixels;
    public final int width;

    public PixelInvertOp(int[] pixels, int width) {
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public final void apply(int x, int y, int alpha, int red, int green, int blue) {
        // Keeps the given alpha. For example, channel values 10, 20 and 30 become colour channels
        // 245, 235 and 225.
        pixels[x + y * width] = Color.argb(
                alpha,
                255 - red,
                255 - green,
                255 - blue
        );
    }
}
