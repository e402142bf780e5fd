/*
 * The two-argument makeText delegates to the three-argument one with Toast.LENGTH_SHORT, which
 * passes everything unchanged to the platform's Toast.makeText.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; the callers show them. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
