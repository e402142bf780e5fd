package clicks;

import android.view.View;

import com.telritix.app.activity.WallpaperSearchActivity;

/** WallpaperSearchActivity's toolbar back arrow (kind 10). */
public final class NavigationClickAction implements View.OnClickListener {
    public final Object target;

    public NavigationClickAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        WallpaperSearchActivity.onNavigationClick((WallpaperSearchActivity) target, view);
    }
}
