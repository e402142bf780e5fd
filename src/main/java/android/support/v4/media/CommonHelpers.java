package android.support.v4.media;

import android.app.Dialog;
import android.view.WindowManager;

import com.bumptech.glide.RequestBuilder;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    // a builder holding the start of an address or command, for the caller to append to
    public static StringBuilder newBuilder(String start) {
        // An empty start gives an empty builder, and a null start appends the text "null".
        return new StringBuilder().append(start);
    }

    // sizes the dialog's window and gives it its open and close animation
    public static void setupWindow(Dialog dialog, WindowManager.LayoutParams params, int animation) {
        // Attributes and animation are both applied to the dialog's current window.
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(animation);
    }

    /**
     * This delegates to AppUtils in this same package, not to app.image.effects.AppUtils.
     */
    public static RequestBuilder fadeIn(int duration, boolean crossFade, RequestBuilder builder) {
        return AppUtils.fadeIn(duration, crossFade, builder);
    }
}
