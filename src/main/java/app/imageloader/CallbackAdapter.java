/*
 * Routes several unrelated callbacks to one target object, with kind choosing the branch wherever
 * one interface method serves more than one screen. Player events read a playback state, a video
 * size or nothing from target. Item clicks either save an image or open a game detail, and a grid
 * task's result replaces the nine-image preview. HTML, picked images and load-more requests go to
 * static helpers of the target activity. Each method casts target to the type its branch expects,
 * so kind and target must be paired to match.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import app.callback.SeekCallback;
import app.image.effects.AppUtils;
import app.image.effects.GridTask;
import app.functional.ItemConsumer;
import playerutil.ListenerSet;
import app.video.VideoSize;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.telritix.app.activity.GameSearchActivity;
import com.telritix.app.activity.PictureClarityActivity;
import com.telritix.app.activity.PictureHideActivity;
import com.telritix.app.activity.PictureNineActivityListener;
import com.telritix.app.activity.ShortVideoWebActivity;
import com.telritix.app.activity.VideoWallpaperTwoActivity;
import com.telritix.app.activity.WallpaperSearchActivityListener;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.widget.KWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CallbackAdapter implements ListenerSet.Event, BaseAdapter.OnItemClickListener, ActivityResultCallback, KWebView.HtmlCallback, OnLoadMoreListener, ItemConsumer {
    /**
     * In invoke, 0 sends the playback state, 1 the video size and any other value onSeekProcessed;
     * in onItemClick, 4 picks the game detail; in onActivityResult, 5 picks the clarity screen.
     */
    public final int kind;
    public final Object target;

    @Override // playerutil.ListenerSet.Event
    public final void invoke(Object listener) {
        // Kind 0 reads target as Playback and kind 1 as VideoSize; any other kind never touches
        // target and treats the listener as a SeekCallback.
        if (kind != 0) {
            if (kind == 1) {
                ((Player.Listener) listener).onVideoSizeChanged((VideoSize) this.target);
                return;
            } else {
                ((SeekCallback) listener).onSeekProcessed();
                return;
            }
        }
        Playback playback = (Playback) this.target;
        ((Player.Listener) listener).onPlaybackStateChanged(playback.state);
    }

    @Override // com.telritix.app.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, Object item, int position) {
        // Every kind except 4 saves the item's "img" value, and String.valueOf turns a missing key
        // into the text "null". The file name holds the date and the time to the millisecond, so
        // a later save does not overwrite an earlier one.
        if (kind != 4) {
            WallpaperSearchActivityListener wallpaperSearchActivityListener = (WallpaperSearchActivityListener) this.target;
            HashMap hashMap = (HashMap) item;
            AppUtils.saveFile(wallpaperSearchActivityListener.activity.context, "保存图片", "图片保存路径：手机储存/示例工具箱/图片/", String.valueOf(hashMap.get("img")), "/示例工具箱/图片/", "Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".png");
            return;
        }
        // Kind 4: the game search screen receives the view, the item map and the position
        // unchanged.
        GameSearchActivity.openGameDetail((GameSearchActivity) this.target, view, (HashMap) item, position);
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object bitmaps) {
        // A null list reports an error and a non-null list replaces the previous slices; when the
        // task has no callback, the result is dropped.
        GridTask gridTask = (GridTask) this.target;
        List list = (List) bitmaps;
        GridTask.Callback callback = gridTask.callback;
        if (callback != null) {
            if (list != null) {
                Bitmap bitmap = gridTask.bitmap;
                PictureNineActivityListener pictureNineActivityListener = (PictureNineActivityListener) callback;
                // The source bitmap is recycled and the slicer's reference cleared before anything
                // else, so the source is not drawn again after slicing.
                bitmap.recycle();
                pictureNineActivityListener.activity.bitmapSlicer.bitmap = null;
                Iterator<ImageView> imageViews = pictureNineActivityListener.activity.ninePicImageViews.iterator();
                while (imageViews.hasNext()) {
                    ImageView imageView = imageViews.next();
                    imageView.setImageBitmap(null);
                    imageView.setVisibility(View.GONE);
                }
                // Bitmaps from the previous result are recycled before the new list is stored, so
                // each finished run keeps only one set of slices alive.
                if (pictureNineActivityListener.activity.lastDesBitmaps != null) {
                    Iterator<Bitmap> slices = pictureNineActivityListener.activity.lastDesBitmaps.iterator();
                    while (slices.hasNext()) {
                        Bitmap slice = slices.next();
                        slice.recycle();
                    }
                }
                pictureNineActivityListener.activity.lastDesBitmaps = null;
                // Indexes the list by the size of currentImageViewList, so the list needs at least
                // that many bitmaps; any extra bitmaps are kept in lastDesBitmaps but not shown.
                for (int i = 0; i < pictureNineActivityListener.activity.currentImageViewList.size(); i++) {
                    pictureNineActivityListener.activity.currentImageViewList.get(i).setImageBitmap((Bitmap) list.get(i));
                    pictureNineActivityListener.activity.currentImageViewList.get(i).setVisibility(View.VISIBLE);
                }
                // Kept so that the next result can recycle these slices.
                pictureNineActivityListener.activity.lastDesBitmaps = list;
                pictureNineActivityListener.activity.binding.layoutProgress.setVisibility(View.GONE);
                pictureNineActivityListener.activity.binding.layoutResult.setVisibility(View.GONE);
            } else {
                ((PictureNineActivityListener) callback).onError();
            }
        }
    }

    @Override // com.telritix.app.widget.KWebView.HtmlCallback
    public final boolean onHtml(String html) {
        return ShortVideoWebActivity.parseUrlFromPage((ShortVideoWebActivity) this.target, html);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object uri) {
        // Kind 5 sends the picked Uri to the clarity screen, and every other kind sends it to the
        // hide screen.
        if (kind != 5) {
            PictureHideActivity.onImageSelected((PictureHideActivity) this.target, (Uri) uri);
        } else {
            PictureClarityActivity.onImageSelected((PictureClarityActivity) this.target, (Uri) uri);
        }
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        VideoWallpaperTwoActivity.handleVideoState((VideoWallpaperTwoActivity) this.target, refreshLayout);
    }
}
