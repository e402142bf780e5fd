/*
 * Forwards each click to GameSearchActivity.onSearchClick, casting the stored target to that
 * activity when the click happens, not when the listener is built.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.GameSearchActivity;

/** GameSearchActivity's search icon (kind 1). */
public final class SearchIconClickListener implements View.OnClickListener {
    public final Object target;

    public SearchIconClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        GameSearchActivity.onSearchClick((GameSearchActivity) target, view);
    }
}
