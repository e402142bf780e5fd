package app.image.effects;

import android.os.Handler;
import android.os.Looper;

/**
 * Callback of the app's HTTP requests: {@link #onSuccess} gets the reply body as a String,
 * {@link #onError} (or {@link #onFailure}, which it calls) the failure. Mode 1 delivers on the main
 * thread, mode 0 on the thread that finished the request.
 */
public abstract class HttpCallback {
    public final int mode;

    public HttpCallback(int mode) {
        this.mode = mode;
    }

    public abstract void onSuccess(Object result);

    public void onError(Exception error) {
        onFailure(error);
    }

    public void onFailure(Exception error) {
    }

    // runs the delivery on the thread the mode asks for
    public void deliver(Runnable delivery) {
        if (mode == 1) {
            new Handler(Looper.getMainLooper()).post(delivery);
        } else {
            delivery.run();
        }
    }
}
