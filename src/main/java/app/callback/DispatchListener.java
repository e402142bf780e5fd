/*
 * Routes several unrelated callbacks through one class. The three-argument item click picks its
 * handler by kind. The two-argument item click plays the voice clip of the dictionary row at that
 * position. accept prints a GridTask error and runs the task's callback, and invoke calls finish
 * on each EventListener. Kind and target are fixed at construction, and each entry point casts
 * target to the type it needs, so a listener built for one path throws ClassCastException on
 * another.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.telritix.app.activity.DictionarySearchCallback;
import com.telritix.app.activity.MusicActivityListener;
import com.telritix.app.activity.MusicInfoCallback;
import com.telritix.app.activity.PictureNineActivityListener;
import com.telritix.app.activity.VideoDetailsActivity;
import com.telritix.app.activity.VideoWallpaperPlayerActivity;
import com.telritix.app.activity.VideoWallpaperTwoActivityListener;
import com.telritix.app.adapter.DictionaryAdapter;
import com.telritix.app.base.BaseAdapter;

import app.functional.ItemConsumer;
import playerutil.ListenerSet;
import media.CompletionListener;
import media.PreparedListener;
import http.HttpRequest;
import app.image.effects.AppUtils;
import app.image.effects.GridTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public final class DispatchListener implements ListenerSet.Event, DictionaryAdapter.OnItemClickListener, BaseAdapter.OnItemClickListener, ItemConsumer {
    // Selects which target handles the item click.
    public final int kind;
    public final Object target;

    @Override
    public final void onItemClick(View view, Object item, int position) {
        // Kind 2 requests song info for a tapped music row, and kind 3 hands the click to
        // VideoDetailsActivity.
        switch (this.kind) {
            case 2: {
                MusicActivityListener musicCallback = (MusicActivityListener) this.target;
                HashMap map = (HashMap) item;
                // The loading indicator is shown before the request, and enqueue sends the request
                // without waiting, with a MusicInfoCallback wrapping the same music callback.
                AppUtils.showLoading(musicCallback.musicActivity.context);
                HttpRequest request = new HttpRequest();
                // The music id is the row's MUSICRID value passed through AppUtils.replace to drop
                // the MUSIC_ text. String.valueOf turns a missing key into the text "null", which
                // is then sent as the id.
                request.url = android.support.v4.media.CommonHelpers.newBuilder("http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=")
                        .append(AppUtils.replace(String.valueOf(map.get("MUSICRID")), "MUSIC_", ""))
                        .append("&httpsStatus=1&reqId=969ba290-4b49-11eb-8db2-ebd372233623")
                        .toString();
                request.build().enqueue(new MusicInfoCallback(musicCallback));
                return;
            }
            // Any kind other than 2 or 3 falls to the default branch, so the target there must be
            // a VideoWallpaperTwoActivityListener.
            case 3:
                VideoDetailsActivity.handleItemClick((VideoDetailsActivity) this.target, view, (HashMap) item, position);
                return;
            default: {
                VideoWallpaperTwoActivityListener wallpaperCallback = (VideoWallpaperTwoActivityListener) this.target;
                HashMap map = (HashMap) item;
                Objects.requireNonNull(wallpaperCallback);
                Intent intent = new Intent();
                // A row without video or name still starts the player, carrying the text "null"
                // from String.valueOf.
                intent.putExtra("url", String.valueOf(map.get("video")));
                intent.putExtra("title", String.valueOf(map.get("name")));
                intent.putExtra("islive", false);
                // The intent is targeted through the activity's context field, and the activity
                // held by the wallpaper callback launches it.
                intent.setClass(wallpaperCallback.activity.context, VideoWallpaperPlayerActivity.class);
                wallpaperCallback.activity.startActivity(intent);
                return;
            }
        }
    }

    public DispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object error) {
        // The target must be a GridTask. The throwable is printed, and if the task has a callback
        // it is cast to PictureNineActivityListener and run, so any other callback type throws
        // ClassCastException.
        GridTask gridTask = (GridTask) this.target;
        Throwable throwable = (Throwable) error;
        Objects.requireNonNull(gridTask);
        throwable.printStackTrace();
        GridTask.Callback callback = gridTask.callback;
        if (callback != null) {
            ((PictureNineActivityListener) callback).run();
        }
    }

    @Override
    public final void invoke(Object listener) {
        ((EventListener) listener).finish();
    }

    @Override
    public final void onItemClick(View view, int position) {
        DictionarySearchCallback searchCallback = (DictionarySearchCallback) this.target;
        Objects.requireNonNull(searchCallback);
        try {
            // reset returns a player that may already have played a clip to the idle state that
            // setDataSource needs. prepareAsync returns at once, and readiness and completion are
            // handled by the listeners set afterwards.
            searchCallback.listener.dictionaryActivity.mediaPlayer.reset();
            // The clip location is the voices entry of the listmap row at this position, and a
            // missing entry becomes the text "null".
            searchCallback.listener.dictionaryActivity.mediaPlayer.setDataSource(String.valueOf(searchCallback.listener.dictionaryActivity.listmap.get(position).get("voices")));
            searchCallback.listener.dictionaryActivity.mediaPlayer.prepareAsync();
            searchCallback.listener.dictionaryActivity.mediaPlayer.setOnPreparedListener(new PreparedListener(searchCallback));
            searchCallback.listener.dictionaryActivity.mediaPlayer.setOnCompletionListener(CompletionListener.INSTANCE);
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }
}
