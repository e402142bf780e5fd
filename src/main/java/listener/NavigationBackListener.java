/*
 * Hands each click to GameSearchActivity.handleBackClick with the stored target cast to that
 * activity, so a target of another class throws ClassCastException on click.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.GameSearchActivity;

/** GameSearchActivity's toolbar back arrow (kind 1). */
public final class NavigationBackListener implements View.OnClickListener {
    public final Object target;

    public NavigationBackListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        GameSearchActivity.handleBackClick((GameSearchActivity) target, view);
    }
}
