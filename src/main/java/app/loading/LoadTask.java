package app.loading;

import android.os.Handler;

import app.stream.StreamUtil;

public class LoadTask implements StreamUtil.Listener {
    public boolean syncLoading;
    public Object progressListener;
    public Handler handler;
    public Object engine;

    public boolean isTaskInterrupted() {
        return false;
    }

    public boolean isTaskNotActual() {
        return false;
    }

    public static void runTask(Runnable task, boolean sync, Handler handler, Object engine) {
    }
}
