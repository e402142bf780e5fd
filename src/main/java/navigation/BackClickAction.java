/*
 * Forwards the toolbar click and the clicked view to WallpaperTwoActivity.onNavigationClick,
 * casting the stored target to that activity at click time.
 */
package navigation;

import android.view.View;

import com.telritix.app.activity.WallpaperTwoActivity;

/** WallpaperTwoActivity's toolbar back arrow (kind 14). */
public final class BackClickAction implements View.OnClickListener {
    public final Object target;

    public BackClickAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        WallpaperTwoActivity.onNavigationClick((WallpaperTwoActivity) target, view);
    }
}
