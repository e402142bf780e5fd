/*
 * Routes callbacks from several listener interfaces into app screens through one class: the
 * constructor stores a target object and an integer kind, and each callback method casts target to
 * the type that method expects. Only invoke and the three-argument onItemClick branch on kind;
 * onActivityResult, accept and the two-argument onItemClick ignore it. So the target given to the
 * constructor must match the interface the instance is registered under, or the cast throws
 * ClassCastException.
 */
package app.imageloader;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;

import callback.Finisher;
import com.telritix.app.activity.HistoryActivity;
import com.telritix.app.activity.DictionaryListCallback;
import com.telritix.app.activity.HistoryActivityListener;
import com.telritix.app.activity.PictureUrlActivity;
import com.telritix.app.activity.VideoDetailsActivity;
import com.telritix.app.activity.VideoSearchActivityListener;
import com.telritix.app.adapter.DictionaryAdapter;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.widget.KWebView;
import media.CompletionListener;
import media.PreparedListener;
import app.functional.ItemConsumer;
import app.image.effects.AppUtils;
import ui.ItemList;
import playerutil.ListenerSet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

/**
 * Shared callback whose behaviour for each interface is selected by {@code kind}.
 */
public final class CallbackDispatcher implements ListenerSet.Event, DictionaryAdapter.OnItemClickListener, BaseAdapter.OnItemClickListener, ItemList.OnItemClickListener, ActivityResultCallback, ItemConsumer {

    /**
     * Selects the branch inside invoke (0 versus any other value) and inside the three-argument
     * onItemClick (3 versus any other value).
     */
    public final int kind;
    /**
     * Untyped receiver; its runtime class must match the cast made by whichever callback fires.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onActivityResult(Object input) {
        // Treats the result as the picked Uri and passes it, with the activity, to the static
        // handler; kind is not consulted here.
        final PictureUrlActivity pictureUrlActivity = (PictureUrlActivity) this.target;
        final Uri uri = (Uri) input;
        PictureUrlActivity.onPictureSelected(pictureUrlActivity, uri);
    }

    @Override
    public final void invoke(Object input) {
        // Kind 0 forwards the stored playback parameters to the listener given as input; every
        // other kind treats input as a Finisher and finishes it.
        switch (this.kind) {
            case 0:
                final PlayerState state = (PlayerState) target;
                ((PlaybackEvents.Listener) input).onPlaybackParametersChanged(state.parameters);
                return;
            default:
                ((Finisher) input).finish();
        }
    }

    @Override
    public final void accept(Object input) {
        // Input is ignored. The injected script passes the document's html innerHTML, wrapped in
        // head tags, to java_obj.getSource, so it only reaches Java if an interface with that name
        // is exposed on this view.
        WebView webView = (KWebView) this.target;
        webView.loadUrl("javascript:window.java_obj.getSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        switch (this.kind){
            default:
                // Any kind other than 3 opens the video details screen; item must be a HashMap
                // whose four entries are copied as extras, and String.valueOf turns a missing
                // entry into the text "null".
                final VideoSearchActivityListener listener=(VideoSearchActivityListener)this.target;
                HashMap<String,Object> hashmap=(HashMap<String,Object>) item;
                Objects.requireNonNull(listener);
                Intent intent=new Intent();
                intent.setClass(listener.activity.context,VideoDetailsActivity.class);
                intent.putExtra("name",String.valueOf(hashmap.get("name")));
                intent.putExtra("name1",String.valueOf(hashmap.get("name1")));
                intent.putExtra("img",String.valueOf(hashmap.get("img")));
                intent.putExtra("url",String.valueOf(hashmap.get("url")));
                listener.activity.startActivity(intent);

                break;
            case 3:
                // Kind 3 ignores item and reads the gk entry of the history row at position;
                // concatenating with an empty string also yields "null" when the entry is absent,
                // and trim then strips surrounding whitespace.
                final HistoryActivityListener historyListener=(HistoryActivityListener)this.target;

                HistoryActivity historyActivity=historyListener.activity;
                String title="事件概况";
                String content=""+historyActivity.listmap.get(position).get("gk");
                content=content.trim();
                AppUtils.showMessage(historyActivity, title, content);

                break;
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Plays the voices entry of the clicked dictionary row: the shared player is reset so a
        // new source can be set, and preparation runs asynchronously, with a PreparedListener
        // built from this callback receiving the prepared event.
        final DictionaryListCallback callback = (DictionaryListCallback) this.target;
        Objects.requireNonNull(callback);
        try {
            callback.listener.dictionaryActivity.mediaPlayer.reset();
            callback.listener.dictionaryActivity.mediaPlayer.setDataSource("" + callback.listener.dictionaryActivity.listmap.get(position).get("voices"));
            callback.listener.dictionaryActivity.mediaPlayer.prepareAsync();
            callback.listener.dictionaryActivity.mediaPlayer.setOnPreparedListener(new PreparedListener(callback));
            callback.listener.dictionaryActivity.mediaPlayer.setOnCompletionListener(CompletionListener.INSTANCE);
        }catch (IllegalStateException | IOException ex){
            ex.printStackTrace();
            AppUtils.showMessage(callback.listener.dictionaryActivity, "", ex.toString());
        }
    }
}
