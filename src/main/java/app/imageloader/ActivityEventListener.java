/*
 * Routes callbacks from several unrelated interfaces through one object: the interface method that
 * is called, and for item clicks the `type` value, decides what `target` is cast to and what
 * happens. `invoke` passes changed tracks to track-selection listeners, `onItemClick` starts a
 * details, player or wallpaper activity from the clicked map's values, `onGranted` hands
 * permission results to `DecibelActivity`, and `updateRefreshRate` sets a `FrameReleaseHelper`'s
 * vsync timings from the display.
 */
package app.imageloader;

import android.content.Intent;
import android.view.Display;
import android.view.View;

import com.telritix.app.activity.AppDetailsActivity;
import com.telritix.app.activity.AppDetailsActivityListener;
import com.telritix.app.activity.DecibelActivity;
import com.telritix.app.activity.IptvActivityListener;
import com.telritix.app.activity.PlayerActivity;
import com.telritix.app.activity.WallpaperOneActivityListener;
import com.telritix.app.activity.WallpaperTwoActivity;
import com.telritix.app.base.BaseAdapter;
import permission.PermissionCallback;
import playerutil.ListenerSet;
import util.Logger;
import video.FrameReleaseHelper;

import java.util.HashMap;
import java.util.List;

/**
 * A caller must pair `target` with the method it will trigger, or the cast inside that method
 * throws `ClassCastException`.
 */
public final class ActivityEventListener implements ListenerSet.Event , FrameReleaseHelper.Listener.Callback , BaseAdapter.OnItemClickListener , PermissionCallback {
    public final Object target;
    public final int type;
    public ActivityEventListener(Object target, int type) {

        this.type = type;
        this.target = target;
    }
    @Override
    public final void invoke(Object listener) {
        // Here `target` must be a `TrackChange` and each listener a `TrackSelections.Callback`,
        // which receives the holder's elements.
        TrackChange trackSelectionUpdate = (TrackChange) target;
        ((TrackSelections.Callback) listener).onTracksChanged(trackSelectionUpdate.holder.elements);
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        // Type 2 opens app details, type 4 plays a live stream, and any other type, such as 0 or
        // 3, opens the second wallpaper screen.
        switch (type){
            case 2: {
                AppDetailsActivityListener listener = (AppDetailsActivityListener) target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent(listener.activity, AppDetailsActivity.class);
                // `String.valueOf` turns a missing key into the text "null", so the extra is never
                // a null string.
                intent.putExtra("appid", String.valueOf(map.get("appid")));
                listener.activity.startActivity(intent);
                return;
            }
            case 4: {
                IptvActivityListener listener = (IptvActivityListener) target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent();
                intent.putExtra("url", String.valueOf(map.get("url")));
                intent.putExtra("title", String.valueOf(map.get("name")));
                intent.putExtra("islive", true);
                // The intent uses the listener activity's `context` field as its package context,
                // while the start call goes through the activity itself.
                intent.setClass(listener.activity.context, PlayerActivity.class);
                listener.activity.startActivity(intent);
                return;
            }
            default: {
                WallpaperOneActivityListener listener = (WallpaperOneActivityListener) target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent();
                intent.setClass(listener.activity, WallpaperTwoActivity.class);
                intent.putExtra("bt", String.valueOf(map.get("name")));
                intent.putExtra("id", String.valueOf(map.get("id")));
                listener.activity.startActivity(intent);
                return;
            }
        }
    }
    @Override
    public void onGranted(List permissions, boolean all) {
        // Passes the granted list and the all-granted flag to `DecibelActivity`'s static handler
        // with the target as its activity.
        DecibelActivity.onPermissionResult((DecibelActivity) target, permissions, all);
    }

    @Override
    public void onDenied(List permissions, boolean never) {

    }

    /**
     * Example at 60 Hz: 1E09 / 60 truncates to 16,666,666 ns, and 16,666,666 * 80 / 100 gives an
     * offset of 13,333,332 ns.
     */
    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) target;

        long offset;
        if (display != null) {
            // Frame duration in nanoseconds; the offset is 80% of it
            frameReleaseHelper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate());
            offset = frameReleaseHelper.vsyncDurationNs * 80L / 100L;
        } else {
            Logger.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Marks both values as unset
            frameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
            offset = -9223372036854775807L;
        }
        // Both branches only compute the offset, so this single write always updates
        // `vsyncOffsetNs` together with `vsyncDurationNs`.
        frameReleaseHelper.vsyncOffsetNs = offset;
    }
}
