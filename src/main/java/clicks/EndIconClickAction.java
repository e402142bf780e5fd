package clicks;

import android.view.View;

import com.telritix.app.activity.WallpaperSearchActivity;

/** WallpaperSearchActivity's search icon (kind 11). */
public final class EndIconClickAction implements View.OnClickListener {
    public final Object target;

    public EndIconClickAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        WallpaperSearchActivity.onSearchIconClick((WallpaperSearchActivity) target, view);
    }
}
