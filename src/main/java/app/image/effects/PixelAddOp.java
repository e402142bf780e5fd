/*
 * Per-pixel callback that brightens a bitmap: it adds the given channel amounts to the pixel read
 * at x, y and writes the opaque result into a row-major array that is width wide.
 */
package app.image.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PixelAddOp implements BitmapFilter.PixelCallback {

    public final Bitmap bitmap;
    public final int[] pixels;
    public final int width;

    public PixelAddOp(Bitmap bitmap, int[] pixels, int width) {
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public final void apply(int x, int y, int alpha, int adjR, int adjG, int adjB) {
        final int pixel = bitmap.getPixel(x, y);
        final int r = Color.red(pixel);
        final int g = Color.green(pixel);
        final int b = Color.blue(pixel);

        int nextR = r + adjR;
        int nextG = g + adjG;
        int nextB = b + adjB;

        // Only the upper end is capped; for example, red 200 plus 80 gives 280, which is stored as
        // 255.
        nextR = nextR > 255 ? 255 : nextR;
        nextG = nextG > 255 ? 255 : nextG;
        nextB = nextB > 255 ? 255 : nextB;

        pixels[x + y * width] = Color.argb(255, nextR, nextG, nextB);
    }
}
