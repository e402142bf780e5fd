package android.support.v4.media;

import android.app.Dialog;
import android.view.WindowManager;

import com.bumptech.glide.RequestBuilder;

public final class u628ufe99u630u646_2 {
    private u628ufe99u630u646_2() {
    }

    public static StringBuilder ﺯﺵتﻝ(String start) {
        return new StringBuilder().append(start);
    }

    // sizes the dialog's window and gives it its open and close animation
    public static void ﺵﺱﻭع(Dialog dialog, WindowManager.LayoutParams params, int animation) {
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(animation);
    }

    public static RequestBuilder ﻝبـق(int duration, boolean crossFade, RequestBuilder builder) {
        return AppUtils.fadeIn(duration, crossFade, builder);
    }
}
