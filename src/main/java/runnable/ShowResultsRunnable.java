package runnable;

import com.telritix.app.activity.GameSearchActivity;

/** Shows the parsed game results, on the UI thread (kind 1). */
public final class ShowResultsRunnable implements Runnable {
    public final Object target;

    /**
     * kind is not kept. The target must be a GameSearchActivity.
     */
    public ShowResultsRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        GameSearchActivity.showResults((GameSearchActivity) target);
    }
}
