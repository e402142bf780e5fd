package androidx.activity.result;

import android.content.Context;

import app.image.effects.AppUtils;
import http.HttpRequest;

public final class RequestHelper {
    private RequestHelper() {
    }

    // shows the loading dialog for a request about to start
    public static HttpRequest newLoadingRequest(Context context) {
        // This builds and shows a dialog, so call it on the UI thread.
        AppUtils.showLoading(context);
        return new HttpRequest();
    }
}
