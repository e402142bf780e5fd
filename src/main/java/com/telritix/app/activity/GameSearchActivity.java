/*
 * Searches a game site and lists the results. onSearchClick loads the encoded query URL in an
 * off-screen KWebView while the loading dialog is shown. onSearchSubmit receives page HTML, closes
 * the dialog and starts a thread running SearchRequestRunnable. parseSearchResults turns the HTML
 * into listmap rows keyed "图片", "链接" and "标题", off the UI thread, then posts ShowResultsRunnable.
 * showResults binds a fresh GameSearchAdapter to those rows, and openGameDetail opens
 * GameBrowserActivity with a row's full link.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.GameSearchAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ActivityGameSearchBinding;
import com.telritix.app.widget.KWebView;
import com.gyf.immersionbar.ImmersionBar;

import app.imageloader.CallbackAdapter;
import app.imageloader.ForwardingCallback;
import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import listener.NavigationBackListener;
import listener.SearchIconClickListener;
import runnable.ShowResultsRunnable;
import task.SearchRequestRunnable;
import toast.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows for the adapter, with keys "图片" (image URL), "链接" (relative link) and "标题" (title);
     * parseSearchResults replaces the whole list on each search.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private KWebView webView;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        // 33 is uiMode for night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("小霸王游戏");
        binding.ctl.setSubtitle("搜索您想要玩的小游戏");
        binding.toolbar.setNavigationOnClickListener(new NavigationBackListener(this, 1));
        webView = new KWebView(this);
        // A very large cache keeps nearly every bound row view instead of rebinding it on scroll.
        binding.rv.setItemViewCacheSize(9999);
        // Search pages load in an off-screen KWebView; its HTML comes back through
        // ForwardingCallback.
        webView.setHtmlCallback(new ForwardingCallback(this, 2));
        binding.textInputLayout.setEndIconOnClickListener(new SearchIconClickListener(this, 1));
    }

    public static void handleBackClick(GameSearchActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Must run on the UI thread; each call builds a new adapter over the current listmap, and
     * AutoTransition animates the swap.
     */
    public static void showResults(GameSearchActivity activity) {
        TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
        BaseAdapter adapter = new GameSearchAdapter(activity.listmap);
        adapter.setOnItemClickListener(new CallbackAdapter(activity, 4));
        activity.binding.rv.setAdapter(adapter);
    }

    /**
     * Closes the loading dialog before handing the HTML to a new thread, so the slow parsing does
     * not block the caller; it always returns true.
     */
    public static boolean onSearchSubmit(GameSearchActivity activity, String html) {
        AppUtils.loadingDialog.dismiss();
        new Thread(new SearchRequestRunnable(activity, html, 4)).start();
        return true;
    }

    public static void openGameDetail(GameSearchActivity activity, View view, HashMap map, int position) {
        Intent intent = new Intent();
        intent.putExtra("网址", android.support.v4.media.CommonHelpers.newBuilder("https://www.yikm.net").append(map.get("链接")).toString());
        intent.setClass(activity.context, GameBrowserActivity.class);
        activity.startActivity(intent);
    }

    public static void onSearchClick(GameSearchActivity activity, View view) {
        // Empty input only shows a toast; no loading dialog is opened and no page is loaded.
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            ToastHelper.makeText(activity.context, "输入不能为空").show();
        }else {
            AppUtils.showLoading(activity.context);
            // Uri.encode percent-encodes the query, so a space becomes %20 in the search URL.
            activity.webView.loadUrl(android.support.v4.media.CommonHelpers.newBuilder("https://www.yikm.net/search?name=").append(Uri.encode(String.valueOf(activity.binding.textInputEditText.getText()))).toString());
        }
    }

    public static void parseSearchResults(GameSearchActivity activity, String response) {
        try {
            // A new list each time: the adapter on screen keeps its own rows until the new ones
            // are shown.
            activity.listmap = new ArrayList<>();
            // Cuts the HTML to the block between "搜索结果" and "下一页", then splits on each card's
            // opening div; each non-empty piece becomes one result.
            for (String item : AppUtils.substringBetween(AppUtils.substringBetween(response, "搜索结果", "下一页"), "<div class=\"col-md-3 col-xs-6\">", "上一页").split("<div class=\"col-md-3 col-xs-6\">")) {
                // Skips empty pieces, such as those left when two card delimiters are adjacent.
                if (item.isEmpty()) continue;
                HashMap<String, Object> map = new HashMap<>();
                map.put("图片", AppUtils.substringBetween(item, "<img class=\"img img-raised\" src=\"", "\""));
                // Turns "&amp;" into "&" so query strings in links are usable.
                map.put("链接", AppUtils.substringBetween(AppUtils.substringBetween(item, "<h4 class=\"card-caption\">", "</h4>"), "href=\"", "\">").replace("&amp;", "&"));
                // The title is the anchor text between the tag's closing quote-bracket and "</a>".
                map.put("标题", AppUtils.substringBetween(AppUtils.substringBetween(item, "<h4 class=\"card-caption\">", "</h4>"), "\">", "</a>"));
                activity.listmap.add(map);
            }
            // Rows are built on the worker thread, and the adapter swap is posted back to the UI
            // thread.
            activity.runOnUiThread(new ShowResultsRunnable(activity, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
