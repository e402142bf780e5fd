/*
 * currentOrMainLooper falls back to the main Looper on threads without one; msToUs multiplies by
 * 1000, so 5 gives 5000.
 */
package playerutil;

import android.os.Looper;

public final class PlayerUtil {
    public static Looper currentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static long msToUs(long ms) {
        return ms * 1000L;
    }
}
