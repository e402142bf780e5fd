package androidx.activity.result;

import android.content.Context;

import app.image.effects.AppUtils;
import http.HttpRequest;

public final class ufeddu628u640u642_2 {
    private ufeddu628u640u642_2() {
    }

    // shows the loading dialog for a request about to start
    public static HttpRequest ثيغه(Context context) {
        AppUtils.showLoading(context);
        return new HttpRequest();
    }
}
