/*
 * Serves several callback interfaces from one object whose `target` is cast to a different type in
 * each method. `type` selects the branch in `invoke` and `onActivityResult`: for events, type 0
 * passes the player's metadata to track-selection callbacks and any other type passes the target
 * as a session event; for picked uris, type 3 goes to the colour picture screen, 4 to the grey
 * one, and all others to the video wallpaper screen. Item clicks and tab setup ignore `type`.
 */
package app.imageloader;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.telritix.app.activity.IconSearchActivityListener;
import com.telritix.app.activity.PictureColorActivity;
import com.telritix.app.activity.PictureGreyActivity;
import com.telritix.app.activity.VideoWallpaperActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.fragment.HomeXianbaoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import effects.ItemAdapter;
import session.SessionListener;
import playerutil.ListenerSet;

import java.util.HashMap;
import java.util.List;

public final class ResultCallback implements ListenerSet.Event , BaseAdapter.OnItemClickListener , ActivityResultCallback , ItemAdapter.Listener , TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int type;
    public ResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        switch (type){
            case 0:
                PlayerImpl.Holder holder = (PlayerImpl.Holder) target;
                ((TrackSelections.Callback) listener).onMediaMetadataChanged(holder.player.metadata);
                return;
            default:
                // In this branch `target` is itself the event, and each listener must be a
                // `SessionListener`.
                SessionListener.Event event = (SessionListener.Event) (target);
                ((SessionListener) listener).onStateChanged(event);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object uri) {
        switch (type){
            case 3:
                // The result object is cast to `Uri` in all three branches, so the launcher must
                // return a `Uri`.
                PictureColorActivity.applyUri((PictureColorActivity) target, ((Uri) uri));
                return;
            case 4:
                PictureGreyActivity.onUriPicked((PictureGreyActivity) target, ((Uri) uri));
                return;
            default:
                VideoWallpaperActivity.handleVideoSelected((VideoWallpaperActivity)target,((Uri) uri));
                return;
        }
    }
    @Override
    public final void onItemClick(View view, Object item, int position){
        // The target must be IconSearchActivityListener and the item a HashMap.
        IconSearchActivityListener listener = (IconSearchActivityListener) (target);
        HashMap map = (HashMap) item;
        listener.activity.exportImage(map);

    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The target list is passed as is, so the fragment's static method decides each tab's
        // content by position.
        HomeXianbaoFragment.onConfigureTab((List) target, tab, position);
    }
}
