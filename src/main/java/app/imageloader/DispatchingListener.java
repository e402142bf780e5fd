package app.imageloader;

import android.content.Intent;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.activity.AppDetailsActivity;
import com.telritix.app.activity.AppDetailsActivity$3;
import com.telritix.app.activity.InformDetailsActivity;
import com.telritix.app.activity.MusicSearchActivity$5;
import com.telritix.app.activity.MusicSearchCallback;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ActivityAppDetailsBinding;
import com.telritix.app.fragment.InformListFragment$2;

import app.image.effects.AppUtils;
import http.HttpRequest;
import listener.Listeners;
import source.MediaSourceEventListener;

import java.util.HashMap;

/**
 * One object serves several callback interfaces. kind chooses the action and the type target is
 * cast to, so a mismatched kind and target fails with ClassCastException only when dispatched.
 */
public final class DispatchingListener implements Listeners.Callback,
        AppDetailsActivity.OnTransitionListener, BaseAdapter.OnItemClickListener {

    public final Object target;
    public final int kind;

    public DispatchingListener(Object target, int kind){
        this.kind = kind;
        this.target = target;}

    /**
     * Ignores kind, so target must be an AppDetailsActivity$3. States other than 1 and 2 start no
     * transition.
     */
    public final void animateLayout(int state) {
        AppDetailsActivity$3 callback = (AppDetailsActivity$3) this.target;
        if (state == 1) {
            TransitionManager.beginDelayedTransition(((ActivityAppDetailsBinding) callback.this$0.binding).getRoot(), new AutoTransition());
        } else if (state == 2) {
            TransitionManager.beginDelayedTransition(((ActivityAppDetailsBinding) callback.this$0.binding).getRoot(), new AutoTransition());
        }
    }

    @Override
    public final void invoke(Object listener){
        // Kinds 0 and 1 pass a stored object to a Player.Listener. Every other kind, including 4,
        // expects a MediaSourceEventListener.Event target.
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
        // Kind 4 shows loading and starts a song lookup. Every other kind opens
        // InformDetailsActivity. In both cases item must be a HashMap.
        switch (this.kind) {
            default: {
                InformListFragment$2 callback = (InformListFragment$2) this.target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent(callback.this$0.context, InformDetailsActivity.class);
                // String.valueOf turns a missing id into the text "null" instead of leaving the
                // extra out.
                intent.putExtra("id", String.valueOf(map.get("id")));
                callback.this$0.startActivity(intent);
                return;
            }
            case 4: {
                MusicSearchActivity$5 callback = (MusicSearchActivity$5) this.target;
                HashMap map = (HashMap) item;
                AppUtils.showLoading(callback.this$0.context);
                HttpRequest request = new HttpRequest();
                StringBuilder builder = android.support.v4.media.u628ufe99u630u646_2.ﺯﺵتﻝ("http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=");
                // MUSICRID goes through AppUtils.replace with "MUSIC_" and an empty replacement
                // before being appended as the musicId value.
                request.url = builder.append(AppUtils.replace(String.valueOf(map.get("MUSICRID")), "MUSIC_", ""))
                        .append("&httpsStatus=1&reqId=87e511b1-48e1-11eb-adc3-bdfbd8d9306e")
                        .toString();
                request.build().execute(new MusicSearchCallback(callback));
                return;
            }
        }
    }
}
