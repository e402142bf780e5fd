/*
 * Forwards the back-arrow click to WebActivity.onNavigationClick with the clicked view and the
 * stored target, which must be a WebActivity.
 */
package navigation;

import android.view.View;

import com.telritix.app.activity.WebActivity;

/** WebActivity's toolbar back arrow (kind 13). */
public final class ToolbarBackAction implements View.OnClickListener {
    public final Object target;

    public ToolbarBackAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        WebActivity.onNavigationClick((WebActivity) target, view);
    }
}
