/*
 * Passes a tagged warning message on to Android's Log.w.
 */
package util;

import android.util.Log;

public final class Logger {
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
