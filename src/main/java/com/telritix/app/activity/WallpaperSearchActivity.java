/*
 * Searches wallpapers by keyword and pages through the results in a RecyclerView with a load-more
 * footer. A tap on the text field's end icon runs searchWallpapers, which resets offset to 0,
 * fetches the first 30 results and installs a new WallpaperTwoAdapter over listmap. Pulling up the
 * refresh layout runs loadMoreWallpapers, which appends the next batch to that same listmap and
 * notifies the adapter. Both paths share map, listmap, page and offset. Load-more reads the
 * field's current text, so editing the query between a search and a load-more appends pages of the
 * new term.
 */
package com.telritix.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.WallpaperTwoAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ActivityWallpaperSearchBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import clicks.EndIconClickAction;
import clicks.NavigationClickAction;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonFormatException;
import json.JsonMapper;
import app.imageloader.CallbackAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import toast.ToastHelper;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    /**
     * Scratch slot for parsed JSON objects, overwritten first with the whole response and then
     * with its "res" object on every reply.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows on screen. Each new search replaces this list, and each load-more grows it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the most recent load-more batch; its size gives the range of rows to announce as
     * inserted.
     */
    private ArrayList<HashMap<String, Object>> page = new ArrayList<>();
    /**
     * Skip value of the last requested page, moved in steps of 30 to match limit=30 in the URL.
     */
    private int offset = 0;

    private void goBack(View view) {
        onBackPressed();
    }

    private void searchWallpapers(View view) {
        // An empty field shows a toast and sends no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastHelper.makeText(context, "输入不能为空")
                    .show();
        } else if (!AppUtils.isFastClick()) {
            AppUtils.showLoading(context);
            // Resetting to 0 makes a new search start from its first page, whatever load-more had
            // reached for the previous query.
            offset = 0;
            HttpRequest request = new HttpRequest();
            // Uri.encode percent-encodes the keyword, so spaces, slashes or non-ASCII text stay
            // inside the path segment. The builder text, offset and order suffix go to
            // PageUrlHelper.withOffset to form the final URL.
            request.url = android.support.v4.media.PageUrlHelper.withOffset(android.support.v4.media.CommonHelpers.newBuilder("http://so.picasso.adesk.com/v1/search/vertical/resource/")
                    .append(Uri.encode(String.valueOf(binding.textInputEditText.getText())))
                    .append("?limit=30&channel=nearme&adult=false&first=0&skip="), offset, "&order=new");
            request.build().enqueue(new WallpaperSearchActivityListener(this) {
                @Override
                public final void onSuccess(Object result) {
                    final String response = (String) result;
                    // The dialog is dismissed before parsing, so it also closes when the JSON
                    // turns out to be malformed.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        // The reply is unwrapped in three steps: parse the whole body,
                        // re-serialize and parse its "res" object, then re-serialize and parse its
                        // "vertical" array into the row list.
                        map = new JsonMapper().fromJson(response, new SearchResponseType().getType());
                        map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("res")), new SearchResType().getType());
                        listmap = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("vertical")), new SearchVerticalType().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter replaces the old rows instead of appending, which is why
                        // offset was reset above.
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new CallbackAdapter(this, 9));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        // On a parse error the previous adapter and rows stay as they were, and
                        // the exception text is shown in a message.
                        AppUtils.showMessage(context, "", e.toString());
                    }
                }

                @Override
                public final void onFailure(Exception error) {
                    // On a network failure only the dialog closes; the list is untouched and
                    // offset stays 0.
                    AppUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    private void loadMoreWallpapers(RefreshLayout refreshLayout) {
        // before a search has shown its first page there is nothing to add to
        if (binding.rv.getAdapter() == null) {
            binding.srl.finishLoadMore(false);
            return;
        }
        if (!AppUtils.isFastClick()) {
            // Advances before the request is sent, so pages are requested at skip 30, 60, 90 and
            // so on. A failed page's onFailure moves the offset back; else the next load-more request
            // skips it.
            offset = offset + 30;
            HttpRequest request = new HttpRequest();
            request.url = android.support.v4.media.PageUrlHelper.withOffset(android.support.v4.media.CommonHelpers.newBuilder("http://so.picasso.adesk.com/v1/search/vertical/resource/")
                    .append(Uri.encode(String.valueOf(binding.textInputEditText.getText())))
                    .append("?limit=30&channel=nearme&adult=false&first=0&skip="), offset, "&order=new");
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public final void onSuccess(Object result) {
                    final String response = (String) result;
                    // The load-more footer is finished after parsing, so a parse error ends
                    // the spinner as a failure.
                    try {
                        map = new JsonMapper().fromJson(response, new SearchMoreResponseType().getType());
                        map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("res")), new SearchMoreResType().getType());
                        page = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("vertical")), new SearchMoreVerticalType().getType());
                        listmap.addAll(page);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The new rows are the last page.size() entries. For example, 30
                        // existing rows plus 30 fetched gives a start of 60 - 30 = 30 and a count
                        // of 30. requireNonNull throws if load-more runs before a successful
                        // search has set an adapter, which loadMoreWallpapers checks first.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(((listmap.size()) - (page.size())), page.size());
                        binding.srl.finishLoadMore(true);
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        // Unlike onFailure, a parse error keeps the advanced offset, so the next
                        // load-more asks for the page after the one that failed to parse.
                        binding.srl.finishLoadMore(false);
                    }
                }

                @Override
                public final void onFailure(Exception error) {
                    offset = offset - 30;
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }

    /**
     * Static forwarders let the listener objects built in initActivity reach the private handlers
     * through the instance they were given.
     */
    public static void onNavigationClick(WallpaperSearchActivity instance, View view) {
        instance.goBack(view);
    }

    public static void onSearchIconClick(WallpaperSearchActivity instance, View view) {
        instance.searchWallpapers(view);
    }

    public static void onLoadMore(WallpaperSearchActivity instance, RefreshLayout refreshLayout) {
        instance.loadMoreWallpapers(refreshLayout);
    }
    @Override
    public void initActivity(Bundle bundle) {
        {
            ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
            // Dark status-bar and navigation icons are used unless uiMode equals exactly 33.
            immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
            immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
            immersionBar.init();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("壁纸搜索");
        binding.ctl.setSubtitle("通过关键字搜索壁纸");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickAction(this, 10));
        // A very large view cache keeps bound item views off screen instead of rebinding them
        // while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(new EndIconClickAction(this, 11));
        // Load-more is wired here, but loadMoreWallpapers does nothing useful until a search has
        // set an adapter.
        binding.srl.setOnLoadMoreListener(new androidx.core.view.inputmethod.WallpaperSearchLoadMoreListener(this, 8));
    }
}
