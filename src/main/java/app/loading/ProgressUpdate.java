package app.loading;

public final class ProgressUpdate implements Runnable {
    public ProgressUpdate(LoadTask task, int current, int total) {
    }

    @Override
    public void run() {
    }
}
