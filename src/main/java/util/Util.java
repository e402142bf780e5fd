/*
 * Static platform helpers: the running SDK level, the music stream returned for any audio usage,
 * and equality through Objects.equals, which treats two nulls as equal.
 */
package util;

import android.media.AudioManager;
import android.os.Build;

import java.util.Objects;

public class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static int streamTypeForUsage(int usage) {
        return AudioManager.STREAM_MUSIC;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
