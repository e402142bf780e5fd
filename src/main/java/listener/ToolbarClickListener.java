/*
 * Forwards the toolbar click to VideoWallpaperOneActivity.navigateBack with the clicked view and
 * the stored target, cast to that activity only when clicked.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.VideoWallpaperOneActivity;

/** VideoWallpaperOneActivity's toolbar back arrow (kind 10). */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Object target;

    public ToolbarClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        VideoWallpaperOneActivity.navigateBack((VideoWallpaperOneActivity) target, view);
    }
}
