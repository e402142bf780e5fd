/*
 * Passes callbacks on to a target, where kind matters only for player events: kind 0 delivers
 * metadata and any other kind delivers a cue. Item clicks open the second video wallpaper screen.
 * Refresh, HTML and image-pick results are handed to static helpers of the matching activity. Each
 * method casts target to its own type, so an instance works only for the interface that matches
 * the target it was built with.
 */
package app.imageloader;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import playerutil.ListenerSet;
import app.text.Cue;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telritix.app.activity.GameSearchActivity;
import com.telritix.app.activity.IconSearchActivity;
import com.telritix.app.activity.PictureWaterActivity;
import com.telritix.app.activity.VideoWallpaperOneActivityListener;
import com.telritix.app.activity.VideoWallpaperTwoActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.widget.KWebView;

import java.util.HashMap;
import java.util.Objects;

public final class ForwardingCallback implements ListenerSet.Event, KWebView.HtmlCallback, OnRefreshListener, ActivityResultCallback, BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    @Override // playerutil.ListenerSet.Event
    public final void invoke(Object listener) {
        // Any nonzero kind treats target as a Cue; only kind 0 reads it as Metadata.
        if (this.kind != 0) {
            Cue cue = (Cue) this.target;
            ((Player.Listener) listener).onCues(cue);
            return;
        }
        Metadata metadata = (Metadata) this.target;
        ((Player.Listener) listener).onMediaMetadataChanged(metadata);
    }

    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.telritix.app.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, Object item, int position) {
        // Sends the clicked item's "name" as extra "bt" and its "id" as extra "id", both turned
        // into strings, so a missing key arrives as the text "null".
        VideoWallpaperOneActivityListener videoWallpaperOneActivityListener = (VideoWallpaperOneActivityListener) this.target;
        HashMap hashMap = (HashMap) item;
        Objects.requireNonNull(videoWallpaperOneActivityListener);
        Intent intent = new Intent();
        intent.setClass(videoWallpaperOneActivityListener.activity, VideoWallpaperTwoActivity.class);
        intent.putExtra("bt", String.valueOf(hashMap.get("name")));
        intent.putExtra("id", String.valueOf(hashMap.get("id")));
        videoWallpaperOneActivityListener.activity.startActivity(intent);
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        IconSearchActivity.onRefresh((IconSearchActivity) this.target, refreshLayout);
    }

    @Override // com.telritix.app.widget.KWebView.HtmlCallback
    public final boolean onHtml(String html) {
        return GameSearchActivity.onSearchSubmit((GameSearchActivity) this.target, html);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object uri) {
        PictureWaterActivity.onImagePicked((PictureWaterActivity) this.target, (Uri) uri);
    }
}
