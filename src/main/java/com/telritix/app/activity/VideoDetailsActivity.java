/*
 * Shows a video's detail page: a blurred cover, one tab per source and a three-column grid of that
 * source's episodes, all scraped from the HTML fetched at the "url" extra. initActivity fetches
 * the page once; its success callback builds the tabs and calls setListmap for the first source,
 * and a tab listener gets the same HTML for later switches. Tapping an episode reaches
 * loadVideoUrl, which points the shared WebPageLoader singleton at the episode page and opens
 * PlayerActivity when its callback delivers a sniffed address. onDestroy dismantles that singleton
 * so the next activity builds a fresh one.
 */
package com.telritix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.abrjh.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telritix.app.adapter.VideoDetailsAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ActivityVideoDetailsBinding;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;

import http.HttpRequest;
import com.bumptech.glide.request.RequestOptions;
import parser.HtmlParseException;
import toast.ToastHelper;
import transform.ImageTransform;
import app.image.effects.AppUtils;
import webloader.WebClient;
import webloader.WebPageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding> {
    /**
     * Episodes of the selected source, each a map with "name" and "url"; refilled in place by
     * setListmap and handed to the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Lays the collapsing toolbar under a transparent status bar with a transparent navigation
        // bar.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        // The collapsing title comes from the "name" extra and stays white whether expanded or
        // collapsed.
        binding.ctl.setTitle(getIntent().getStringExtra("name"));
        binding.ctl.setCollapsedTitleTextColor(ContextCompat.getColor(context, R.color.white));
        binding.ctl.setExpandedTitleTextColor(ContextCompat.getColor(context, R.color.white));
        binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v));

        // The cover from the "img" extra is blurred by ImageTransform and faded in over 300 ms.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(getIntent().getStringExtra("img"));
        ImageTransform imageTransform = new ImageTransform(25, 25);
        android.support.v4.media.CommonHelpers.fadeIn(300, true,
                requestBuilder.apply(RequestOptions.bitmapTransform(imageTransform)))
                .into(binding.image);

        // A rapid repeat click skips the fetch, leaving the page without tabs or episodes.
        if (!AppUtils.isFastClick()) {
            final HttpRequest req = androidx.activity.result.RequestHelper.newLoadingRequest(context);
            req.url = getIntent().getStringExtra("url");
            req.build().enqueue(new VideoDetailsListener(this) {
                @Override
                public final void onSuccess(Object result) {
                    String html = (String) result;
                    // The loading dialog is dismissed before parsing, so it closes even if parsing
                    // throws.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        // Each "<h3 class="title">" block is one source; its title becomes a tab
                        ArrayList<String> sections = new ArrayList<>(Arrays.asList(AppUtils.substringBetween(html, "<h3 class=\"title\">", "<div class=\"stui-pannel-box\">").split("<h3 class=\"title\">")));
                        for (int i = 0; i < sections.size(); i++) {
                            TabLayout.Tab tab = binding.tabs.newTab();
                            // A tab label is the text after the first "/>" up to the next "<",
                            // trimmed.
                            tab.setText(AppUtils.substringBetween(sections.get(i), "/>", "<").trim());
                            // Only the first tab added is selected, since the tab count is zero
                            // just for it.
                            binding.tabs.addTab(tab, binding.tabs.getTabCount() == 0);
                        }
                        // The first source's title also locates its episode list in the full HTML.
                        setListmap(html, AppUtils.substringBetween(sections.get(0), "/>", "<").trim());
                        // The listener keeps the whole page, so later tab switches re-parse it
                        // without another request.
                        binding.tabs.addOnTabSelectedListener(new VideoTabSelectListener(this, html));
                    } catch (HtmlParseException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Exception e) {
                    AppUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared loader: its WebView is destroyed, pending timers are cancelled and
        // every reference back to this activity is cleared.
        super.onDestroy();
        WebPageLoader loader = WebPageLoader.instance;
        if (loader != null) {
            loader.agentWeb.destroy();
            loader.agentWeb = null;
            loader.jsBridge = null;
            loader.callback = null;
            loader.url = null;
            // Timers can only be cancelled through the view they were posted on, so each removal
            // needs hostView.
            WebPageLoader.TimeoutTask timeoutTask = loader.timeoutTask;
            if (timeoutTask != null) {
                View view = loader.hostView;
                if (view != null) {
                    view.removeCallbacks(timeoutTask);
                }
            }
            WebPageLoader.RetryTask retryTask = loader.retryTask;
            if (retryTask != null) {
                View view = loader.hostView;
                if (view != null) {
                    view.removeCallbacks(retryTask);
                }
            }
            loader.timeoutTask = null;
            loader.retryTask = null;
            loader.hostView = null;
            loader.activity = null;
            loader.webClient = null;
            // Clearing the singleton makes the next loadVideoUrl construct a new loader.
            WebPageLoader.instance = null;
        }
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    /**
     * Takes the HTML from the tab title up to the next "</ul>", splits it on "<li>", and reads
     * each entry's link text as "name" and its href, prefixed with the site origin, as "url". For
     * example, an href of "/play/1.html" becomes the origin plus "/play/1.html".
     */
    final void setListmap(String html, String title) {
        // Clearing first means a tab switch replaces the previous source's episodes rather than
        // appending to them.
        listmap.clear();
        ArrayList<String> items = new ArrayList<>(Arrays.asList(
                AppUtils.substringBetween(
                        AppUtils.substringBetween(
                                html, title, "</ul>"),
                        "<li>",
                        "").split("<li>")));
        for (int i = 0; i < items.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", AppUtils.substringBetween(items.get(i), "\">", "</a>").trim());
            map.put("url", "https://www.chok8.com" + AppUtils.substringBetween(items.get(i), "<a href=\"", "\"").trim());
            listmap.add(map);
        }
        // Animates the grid as the new adapter replaces the old one.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adp = new VideoDetailsAdapter(listmap);
        adp.setOnItemClickListener((view, item, position) -> loadVideoUrl(view, item, position));
        // The view cache is sized to the episode count, so scrolled-off items are kept rather than
        // rebound.
        binding.rv.setItemViewCacheSize(listmap.size());
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(lm);
        binding.rv.setAdapter(adp);
    }

    /**
     * Static entry point that forwards a click to the given activity's loadVideoUrl.
     */
    public static void handleItemClick(VideoDetailsActivity activity, View view, HashMap<String, Object> item, int position) {
        activity.loadVideoUrl(view, item, position);
    }

    /**
     * Reconfigures the shared loader for this episode, then loads its page in the loader's
     * WebView. Only the callback leaves the method; it dismisses the loading dialog and passes the
     * address and episode name to PlayerActivity.
     */
    private void loadVideoUrl(View view, HashMap<String, Object> item, int position) {
        AppUtils.showLoading(context);
        ToastHelper.makeText(context, "正在解析视频播放地址", Toast.LENGTH_SHORT).show();
        Activity activity = (Activity) context;
        // The loader is shared; create it on first use
        if (WebPageLoader.instance == null) {
            WebPageLoader.instance = new WebPageLoader(activity);
        }
        WebPageLoader loader = WebPageLoader.instance;
        // Waits 50 000 ms before timing out; the 15 000 ms retry delay belongs to the loader's
        // retry task.
        loader.timeoutMillis = 50000L;
        loader.retryDelayMillis = 15000L;
        WebPageLoader.userAgent = WebSettings.getDefaultUserAgent(context);
        loader.jsBridge = new WebPageLoader.JsBridge() {
        };
        loader.webClient = new WebClient();
        // A fresh WebClient is installed on each click, so a previous episode's client does not
        // keep handling pages.
        loader.agentWeb.getWebCreator().getWebView().setWebViewClient(loader.webClient);
        // the sniffed address plays in the player
        loader.callback = url -> {
            AppUtils.loadingDialog.dismiss();
            startActivity(new Intent(context, PlayerActivity.class).putExtra("url", url).putExtra("title", String.valueOf(item.get("name"))).putExtra("islive", false));
        };
        loader.url = String.valueOf(item.get("url"));
        // Cancelling timers left from an earlier click keeps them from firing against this load.
        loader.hostView.removeCallbacks(loader.timeoutTask);
        loader.hostView.removeCallbacks(loader.retryTask);
        // Stops a load still in progress before starting the new one.
        if (!loader.idle) {
            loader.stopLoading();
        }
        // The timeout is armed before loading, and idle is set to false to mark the loader busy
        // until it finishes.
        loader.hostView.postDelayed(loader.timeoutTask, loader.timeoutMillis);
        loader.idle = false;
        AgentWeb agentWeb = loader.agentWeb;
        // Loading is skipped when the loader has no AgentWeb, so no address arrives for that
        // click.
        if (agentWeb != null) {
            agentWeb.getUrlLoader().loadUrl(loader.url);
        }
    }
}
