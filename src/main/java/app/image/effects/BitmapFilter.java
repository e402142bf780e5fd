/*
 * Nests a per-pixel callback given x, y and four colour channels.
 */
package app.image.effects;

public interface BitmapFilter {
    interface PixelCallback {
        void apply(int x, int y, int alpha, int red, int green, int blue);
    }
}
