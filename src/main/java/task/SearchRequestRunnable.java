package task;

import com.telritix.app.activity.GameSearchActivity;

/** Parses a game search page off the UI thread (kind 4). */
public final class SearchRequestRunnable implements Runnable {
    public final Object target;
    public final String html;

    /**
     * The HTML is held until run. kind is not kept, and the target must be a GameSearchActivity.
     */
    public SearchRequestRunnable(Object target, String html, int kind) {
        this.target = target;
        this.html = html;
    }

    @Override
    public final void run() {
        GameSearchActivity.parseSearchResults((GameSearchActivity) target, html);
    }
}
