/*
 * Watches every request of the page that WebPageLoader.instance loads and hands each URL
 * containing .m3u8 or .mp4 to the loader's found. When a page finishes while a load is still
 * running, it reschedules the loader's retry task after retryDelayMillis.
 */
package webloader;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Watches the loading page of {@link WebPageLoader#instance} for a video address (.m3u8 or .mp4). */
public class WebClient extends WebViewClient {
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        WebPageLoader loader = WebPageLoader.instance;
        if (loader != null && (url.contains(".m3u8") || url.contains(".mp4"))) {
            // Posted to the view rather than called directly, because shouldInterceptRequest runs
            // off the main thread.
            view.post(() -> loader.found(url));
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebPageLoader loader = WebPageLoader.instance;
        if (loader != null && !loader.idle) {
            // Removing the retry first leaves at most one retry pending when pages finish
            // repeatedly.
            loader.hostView.removeCallbacks(loader.retryTask);
            loader.hostView.postDelayed(loader.retryTask, loader.retryDelayMillis);
        }
    }
}
