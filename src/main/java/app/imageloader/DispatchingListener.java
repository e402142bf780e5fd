/*
 * Routes callbacks from three listener interfaces to one target object, picking the action by the
 * kind code fixed at construction. invoke hands each listener a player error, a device-info change
 * or a media-source event. A list-row click either opens a details activity or queues a song-info
 * HTTP request. animateLayout begins a layout transition. Each path casts target to the type its
 * kind expects.
 */
package app.imageloader;

import android.content.Intent;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.activity.AppDetailsActivity;
import com.telritix.app.activity.AppDetailsActivityListener;
import com.telritix.app.activity.InformDetailsActivity;
import com.telritix.app.activity.MusicSearchActivityListener;
import com.telritix.app.activity.MusicSearchCallback;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.fragment.InformListFragmentListener;

import app.image.effects.AppUtils;
import http.HttpRequest;
import playerutil.ListenerSet;
import source.MediaSourceEventListener;

import java.util.HashMap;

public final class DispatchingListener implements ListenerSet.Event,
        AppDetailsActivity.OnTransitionListener, BaseAdapter.OnItemClickListener {

    /**
     * The object the callbacks act on. Its required type depends on kind and on which interface is
     * called, and a mismatch throws ClassCastException at the cast.
     */
    public final Object target;
    /**
     * Selects the branch. In invoke, 0 and 1 pick the player events and any other value picks a
     * media-source event. In onItemClick, 4 picks the music search and any other value picks the
     * details screen.
     */
    public final int kind;

    public DispatchingListener(Object target, int kind){
        this.kind = kind;
        this.target = target;}

    /**
     * Ignores kind, so target must be an AppDetailsActivityListener. States other than 1 and 2 start no
     * transition.
     */
    public final void animateLayout(int state) {
        AppDetailsActivityListener callback = (AppDetailsActivityListener) this.target;
        if (state == 1) {
            // Starts a delayed AutoTransition on the activity binding's root view, so the next
            // layout change there is animated.
            TransitionManager.beginDelayedTransition(callback.activity.binding.getRoot(), new AutoTransition());
        } else if (state == 2) {
            TransitionManager.beginDelayedTransition(callback.activity.binding.getRoot(), new AutoTransition());
        }
    }

    @Override
    public final void invoke(Object listener){
        switch(this.kind){
            case 0: {
                PlayerErrorEvent event = (PlayerErrorEvent) this.target;
                ((Player.Listener) listener).onPlayerError(event.error);
                return;
            }
            case 1: {
                DeviceInfo deviceInfo = (DeviceInfo) this.target;
                ((Player.Listener) listener).onDeviceInfoChanged(deviceInfo);
                return;
            }
            default: {
                MediaSourceEventListener.Event event = (MediaSourceEventListener.Event) this.target;
                ((MediaSourceEventListener) listener).onEvent(event);
                return;
            }
        }
    }

    public final void onItemClick(View view, Object item, int position) {
        switch (this.kind) {
            default: {
                InformListFragmentListener callback = (InformListFragmentListener) this.target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent(callback.fragment.context, InformDetailsActivity.class);
                // String.valueOf turns a missing id into the text "null" rather than failing.
                intent.putExtra("id", String.valueOf(map.get("id")));
                callback.fragment.startActivity(intent);
                return;
            }
            case 4: {
                MusicSearchActivityListener callback = (MusicSearchActivityListener) this.target;
                HashMap map = (HashMap) item;
                AppUtils.showLoading(callback.activity.context);
                HttpRequest request = new HttpRequest();
                StringBuilder builder = android.support.v4.media.CommonHelpers.newBuilder("http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=");
                request.url = builder.append(AppUtils.replace(String.valueOf(map.get("MUSICRID")), "MUSIC_", ""))
                        .append("&httpsStatus=1&reqId=87e511b1-48e1-11eb-adc3-bdfbd8d9306e")
                        .toString();
                // The request runs through enqueue, and the MusicSearchCallback built around the
                // same target handles its result.
                request.build().enqueue(new MusicSearchCallback(callback));
                return;
            }
        }
    }
}
