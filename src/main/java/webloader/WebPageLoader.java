package webloader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;

import app.image.effects.AppUtils;

/**
 * A hidden web page that plays a video page until its video address shows up among the page's
 * requests (see {@link WebClient}); the address goes to {@link #callback}.
 */
public class WebPageLoader {
    /**
     * WebClient reaches the current loader through this static; while it is null, every page event
     * is ignored.
     */
    public static WebPageLoader instance;
    public static String userAgent;
    public AgentWeb agentWeb;
    public View hostView;
    public Activity activity;
    public JsBridge jsBridge;
    public Callback callback;
    public WebClient webClient;
    public String url;
    public TimeoutTask timeoutTask = new TimeoutTask();
    public RetryTask retryTask = new RetryTask();
    public long timeoutMillis;
    public long retryDelayMillis;
    /**
     * True while no load is running: found and RetryTask then do nothing, and WebClient schedules
     * no retry.
     */
    public boolean idle = true;

    public WebPageLoader(Activity activity) {
        this.activity = activity;
        FrameLayout host = new FrameLayout(activity);
        // attached (with no size), so the delayed tasks posted on it run
        activity.addContentView(host, new ViewGroup.LayoutParams(0, 0));
        hostView = host;
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(host, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0)
                .createAgentWeb()
                .ready()
                .go("about:blank");
    }

    public void stopLoading() {
        agentWeb.getWebCreator().getWebView().stopLoading();
        // Once idle, later found calls and queued retries are ignored.
        idle = true;
    }

    // a video address seen while loading: the first one ends the load
    void found(String videoUrl) {
        // Several addresses can arrive; only the first is passed on, and the rest find idle set.
        if (idle) return;
        // Both pending tasks are removed so that neither fires after the result.
        hostView.removeCallbacks(timeoutTask);
        hostView.removeCallbacks(retryTask);
        stopLoading();
        if (callback != null) callback.onResult(videoUrl);
    }

    public interface Callback {
        void onResult(String videoUrl);
    }

    /** The page's script interface. */
    public static class JsBridge {
    }

    /** No video in time: the load is given up. */
    public class TimeoutTask implements Runnable {
        @Override
        public void run() {
            // Removing the retry keeps the page from loading again after the load is given up.
            hostView.removeCallbacks(retryTask);
            stopLoading();
            AppUtils.loadingDialog.dismiss();
            Toast.makeText(activity, "解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** The page finished without a video: it is loaded again. */
    public class RetryTask implements Runnable {
        @Override
        public void run() {
            // Checked again, because stopLoading may have run while this task waited.
            if (!idle) agentWeb.getUrlLoader().loadUrl(url);
        }
    }
}
