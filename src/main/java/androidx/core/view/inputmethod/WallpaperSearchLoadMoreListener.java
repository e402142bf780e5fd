/*
 * Forwards each load-more event to the static WallpaperSearchActivity.onLoadMore with the stored
 * target and the refresh layout; the target must be that activity, and the kind argument is not
 * kept.
 */
package androidx.core.view.inputmethod;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.telritix.app.activity.WallpaperSearchActivity;

/** WallpaperSearchActivity's load more (kind 8). */
public final class WallpaperSearchLoadMoreListener implements OnLoadMoreListener {
    public final Object target;

    public WallpaperSearchLoadMoreListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        WallpaperSearchActivity.onLoadMore((WallpaperSearchActivity) target, refreshLayout);
    }
}
