package app.image.effects;

import android.graphics.Bitmap;

/**
 * A picture being cut into grid pieces: the source bitmap and the screen callback that gets the
 * outcome.
 */
public class GridTask {
    public Bitmap bitmap;
    public Callback callback;

    public interface Callback {
    }
}
