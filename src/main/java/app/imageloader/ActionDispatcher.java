/*
 * Routes item-click, activity-result, menu, load-more and player-listener callbacks to a stored
 * target object. One class implements all five interfaces. Each method casts the target to the
 * class it expects, and for item clicks and activity results the type field picks that class. The
 * other callbacks ignore type, so the target must match the callback the dispatcher is registered
 * for, or the cast throws ClassCastException.
 */
package app.imageloader;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.image.effects.AppUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.telritix.app.activity.AtlasDouyinActivityListener;
import com.telritix.app.activity.PictureCompressActivity;
import com.telritix.app.activity.PictureNineActivity;
import com.telritix.app.activity.ToolsActivity;
import com.telritix.app.activity.VideoWallpaperTwoActivityListener;
import com.telritix.app.activity.WallpaperTwoActivity;
import com.telritix.app.base.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class ActionDispatcher implements
        playerutil.ListenerSet.Event,
        BaseAdapter.OnItemClickListener,
        ActivityResultCallback,
        Toolbar.OnMenuItemClickListener,
        OnLoadMoreListener
{
    /**
     * Selects the branch in onItemClick and onActivityResult; no other callback reads it.
     */
    public final int type;
    public final Object target;

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // ListenerSet.Event.invoke(Object)

    @Override
    public final void invoke(Object listener) {
        // Reads the suppression reason from the target on every call and hands it to the single
        // listener passed in.
        PlaybackInfo that = (PlaybackInfo) target;
        ((PlaybackControl.EventListener) listener).onPlaybackSuppressionReasonChanged(that.playbackSuppressionReason);
    }

    // BaseAdapter.OnItemClickListener

    @Override
    public final void onItemClick(View view, Object item, int position) {
        // Type 1 saves the clicked map's "img" entry as a PNG; any other type saves its "video"
        // entry as an MP4. The value goes through String.valueOf, so a missing key yields the text
        // "null" instead of throwing.
        switch (type) {
            case 1: {
                AtlasDouyinActivityListener that = (AtlasDouyinActivityListener) target;
                HashMap<String, Object> map = (HashMap<String, Object>) item;
                // The file name takes the date and the time to the millisecond, e.g.
                // Image-2024-05-01-14-05-09-123.png.
                AppUtils.saveFile(that.activity.context, "保存图片", "图片保存路径：手机储存/示例工具箱/图片/", String.valueOf(map.get("img")), "/示例工具箱/图片/", "Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".png");
                break;
            }
            default: {
                VideoWallpaperTwoActivityListener that = (VideoWallpaperTwoActivityListener) target;
                HashMap<String, Object> map = (HashMap<String, Object>) item;
                AppUtils.saveFile(that.activity.context, "保存视频", "视频保存路径：手机储存/示例工具箱/视频/", String.valueOf(map.get("video")), "/示例工具箱/视频/", "Video-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".mp4");
            }
        }
    }

    // ActivityResultCallback.onActivityResult(Object)

    @Override
    public final void onActivityResult(Object output) {
        // Type 2 sends the returned Uri to PictureCompressActivity. Every other value goes to
        // PictureNineActivity, because default only applies when no case matches, wherever it is
        // listed.
        switch (type) {
            default: {
                PictureNineActivity target = (PictureNineActivity) this.target;
                Uri result = (Uri) output;
                PictureNineActivity.handleUri(target, result);
                break;
            }
            case 2: {
                PictureCompressActivity target = (PictureCompressActivity) this.target;
                Uri result = (Uri) output;
                PictureCompressActivity.handleUri(target, result);
            }
        }
    }

    // Toolbar.OnMenuItemClickListener.onMenuItemClick(MenuItem)

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The handler's return value tells the toolbar whether the click was consumed.
        ToolsActivity target = (ToolsActivity) this.target;
        return ToolsActivity.handleMenuItem(target, item);
    }

    // OnLoadMoreListener.onLoadMore(RefreshLayout)

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Forwards the refresh layout unchanged to the wallpaper screen's load-more handler.
        WallpaperTwoActivity target = (WallpaperTwoActivity) this.target;
        WallpaperTwoActivity.onLoadMore(target, refreshLayout);
    }
}
