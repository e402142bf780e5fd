/*
 * One back-arrow listener shared by two activities: onClick switches on the kind fixed at
 * construction, sending kind 0 to DecibelActivity.onNavigationClick and every other kind to
 * VideoWallpaperActivity.goBack, each with the target cast to that activity.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.DecibelActivity;
import com.telritix.app.activity.VideoWallpaperActivity;

/** Toolbar back arrow: kind 0 DecibelActivity, kind 10 VideoWallpaperActivity. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DecibelActivity.onNavigationClick((DecibelActivity) target, view);
                return;
            default:
                VideoWallpaperActivity.goBack((VideoWallpaperActivity) target, view);
        }
    }
}
