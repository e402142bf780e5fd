/*
 * Routes a button click to VideoWallpaperActivity.applyWallpaper with the clicked view and the
 * stored target cast to that activity; a target of another type fails the cast only when clicked.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.VideoWallpaperActivity;

/** VideoWallpaperActivity's set-wallpaper button (kind 10). */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        VideoWallpaperActivity.applyWallpaper((VideoWallpaperActivity) target, view);
    }
}
