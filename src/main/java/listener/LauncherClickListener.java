/*
 * On click, casts the stored target to an ActivityResultLauncher and hands it with the view to
 * VideoWallpaperActivity.openVideoPicker; because generic types are erased, the cast checks only
 * the launcher class and not its String input.
 */
package listener;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.telritix.app.activity.VideoWallpaperActivity;

/** VideoWallpaperActivity's pick-video button (kind 11): the target is its picker launcher. */
public final class LauncherClickListener implements View.OnClickListener {
    public final Object target;

    public LauncherClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        VideoWallpaperActivity.openVideoPicker((ActivityResultLauncher<String>) target, view);
    }
}
