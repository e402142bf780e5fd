/*
 * Sends each click to DownloadActivity.onNavigationClick with the clicked view and the stored
 * target, which is cast to DownloadActivity only when the click happens.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.DownloadActivity;

/** DownloadActivity's toolbar back arrow (kind 0). */
public final class DownloadNavigationListener implements View.OnClickListener {
    public final Object target;

    public DownloadNavigationListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        DownloadActivity.onNavigationClick((DownloadActivity) target, view);
    }
}
