/*
 * A WebView with JavaScript enabled that exposes itself to pages as "java_obj". After each page
 * finishes, a CallbackDispatcher is given the URL. getSource then passes any HTML it receives to
 * the registered HtmlCallback on the main thread.
 */
package com.telritix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.imageloader.CallbackDispatcher;

/** A WebView that hands the HTML of each page it finishes loading to its {@link HtmlCallback}. */
public class KWebView extends WebView {
    private HtmlCallback handler;

    public KWebView(Context context) {
        // Delegates with null attributes, so both constructors share the same setup.
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "java_obj");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // runs a script that calls getSource with the page's HTML
                new CallbackDispatcher(KWebView.this, 0).accept(url);
            }
        });
    }

    public void setHtmlCallback(HtmlCallback handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void getSource(String html) {
        // JavaScript interface methods run on a WebView background thread, so the callback is
        // posted to the main looper. The handler must be set before a page calls this method.
        new Handler(Looper.getMainLooper()).post(() -> handler.onHtml(html));
    }

    public interface HtmlCallback {
        /**
         * The boolean result is not read by this class.
         */
        boolean onHtml(String html);
    }
}
