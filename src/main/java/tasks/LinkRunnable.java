package tasks;

import android.view.View;

import com.telritix.app.activity.ShortVideoActivity;
import com.telritix.app.activity.ShortVideoActivityListener;
import com.telritix.app.activity.UiUpdateCallback;

import utils.LinkUtils;

/** One link of ShortVideoActivity's parse reply (kind 2): shows and plays it. */
public final class LinkRunnable implements Runnable {
    public final ShortVideoActivityListener listener;
    public final String piece;

    public LinkRunnable(Object listener, String piece, int kind) {
        // The cast happens at construction, so a wrong listener type fails here rather than in
        // run.
        this.listener = (ShortVideoActivityListener) listener;
        this.piece = piece;
    }

    @Override
    public void run() {
        ShortVideoActivity activity = listener.activity;
        // the reply had its "http" cut off before it was split
        String url = "http" + piece.trim();
        // Views are touched only on the UI thread; the URL is built before switching to it.
        activity.runOnUiThread(() -> {
            activity.binding.linear.setVisibility(View.VISIBLE);
            activity.binding.videoview.setUrl(url);
            activity.binding.videoview.start();
            // the title is the pasted share text without its link
            String input = String.valueOf(activity.binding.textInputEditText.getText());
            new UiUpdateCallback(listener, url).onSuccess(input.replace(LinkUtils.normalize(input), "").trim());
        });
    }
}
