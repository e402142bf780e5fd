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
    public final void apply(int x, int y, int alpha, int adjustRedness, int adjustGreenness, int adjustBlueness) {
        // Keeps the given alpha. For example, adjust values 10, 20 and 30 become colour channels
        // 245, 235 and 225.
        pixels[x + y * width] = Color.argb(
                alpha,
                255 - adjustRedness,
                255 - adjustGreenness,
                255 - adjustBlueness
        );
    }
}
