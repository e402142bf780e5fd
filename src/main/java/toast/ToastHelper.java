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

    public static Toast success(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast error(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast warning(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast make(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast makeToast(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast makeSuccessText(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast showSuccess(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast showWarning(Context context, CharSequence text) {
        return makeText(context, text);
    }
}
