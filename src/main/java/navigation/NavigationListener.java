/*
 * Sends each click, with the FontSizeActivity given at construction and the clicked view, to
 * FontSizeActivity.handleBackClick, the same handler for every kind.
 */
package navigation;

import android.view.View;

import com.telritix.app.activity.FontSizeActivity;

public final class NavigationListener implements View.OnClickListener {
    public final FontSizeActivity activity;
    public final int kind;

    public NavigationListener(FontSizeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FontSizeActivity.handleBackClick(activity, view);
    }
}
