/*
 * Shows the wallpapers of one category, taking the category id and toolbar title from the
 * launching Intent's "id" and "bt" extras. initActivity sets up the toolbar, requests the first 30
 * items at offset 0 and installs a WallpaperTwoAdapter over listmap. The load-more listener then
 * calls loadMore, which advances offset by 30, fetches the next page and appends it to listmap.
 * The fields map, listmap, page and offset are shared between the first request and every later
 * page. loadMore returns early until the first page has set an adapter.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.WallpaperTwoAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ActivityWallpaperTwoBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonFormatException;
import json.JsonMapper;
import listeners.SavePictureClickAction;
import navigation.BackClickAction;
import app.imageloader.ActionDispatcher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {

    /**
     * Scratch slot for parsed JSON objects, overwritten first with the whole reply and then with
     * its "res" object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows shown by the adapter. The first page sets it, and each later page is appended to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the latest batch; its size gives the inserted range.
     */
    private ArrayList<HashMap<String, Object>> page = new ArrayList<>();
    /**
     * Skip value of the last requested page, 0 for the first request and then 30, 60 and so on.
     */
    private int offset = 0;

    private void loadMore(RefreshLayout refreshLayout) {
        // with no first page shown there is nothing to add to
        if (binding.rv.getAdapter() == null) {
            binding.srl.finishLoadMore(false);
            return;
        }
        if (!AppUtils.isFastClick()) {
            // The offset advances before the request, so page n asks for skip=30*n. It is not
            // rolled back when the request succeeds; a failure rolls it back.
            offset = offset + 30;
            HttpRequest request = new HttpRequest();
            // The category id from the Intent's "id" extra is placed in the path, so every page of
            // this activity stays within one category.
            request.url = android.support.v4.media.PageUrlHelper.withOffset(android.support.v4.media.CommonHelpers.newBuilder("http://service.picasso.adesk.com/v1/vertical/category/")
                    .append(getIntent().getStringExtra("id")).append("/vertical?limit=30&skip="), offset, "&order=new");
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public final void onSuccess(Object result) {
                    final String response = (String) result;
                    try {
                        map = new JsonMapper().fromJson(response, new CategoryMoreResponseType().getType());
                        map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("res")), new CategoryMoreResType().getType());
                        page = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("vertical")), new CategoryMoreVerticalType().getType());
                        listmap.addAll(page);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The start index is the old size, that is, the new total minus the
                        // fetched count. The adapter set in initActivity must already exist, or
                        // requireNonNull throws; loadMore checks it first.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(((listmap.size()) - (page.size())), page.size());
                        binding.srl.finishLoadMore(true);
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        // A parse error is not rolled back like onFailure, so offset stays
                        // advanced and the next load-more requests the following page.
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
     * Static forwarder through which the ActionDispatcher set in initActivity reaches the private
     * loadMore.
     */
    public static void onLoadMore(WallpaperTwoActivity instance, RefreshLayout refreshLayout) {
        instance.loadMore(refreshLayout);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public static void onNavigationClick(WallpaperTwoActivity instance, View view) {
        instance.goBack(view);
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
        // The title is whatever the caller put in the "bt" extra.
        binding.ctl.setTitle(getIntent().getStringExtra("bt"));
        binding.toolbar.setNavigationOnClickListener(new BackClickAction(this, 14));
        binding.rv.setItemViewCacheSize(9999);
        // If this first request is skipped as a fast click, no adapter is ever set, and every
        // load-more then returns early.
        if (!AppUtils.isFastClick()) {
            HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
            // offset is still 0 here, so this fetches the first page.
            request.url = android.support.v4.media.PageUrlHelper.withOffset(android.support.v4.media.CommonHelpers.newBuilder("http://service.picasso.adesk.com/v1/vertical/category/")
                    .append(getIntent().getStringExtra("id")).append("/vertical?limit=30&skip="), offset, "&order=new");
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public final void onSuccess(Object result) {
                    final String response = (String) result;
                    // Both callbacks dismiss AppUtils.loadingDialog. Here it is closed before
                    // parsing, so it also closes on malformed JSON.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        map = new JsonMapper().fromJson(response, new CategoryResponseType().getType());
                        map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("res")), new CategoryResType().getType());
                        // Same three-step unwrap as loadMore: the whole body, then "res", then the
                        // "vertical" array as the row list.
                        listmap = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("vertical")), new CategoryVerticalType().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        // Item taps are handled by SavePictureClickAction, unlike the search
                        // screen's CallbackAdapter.
                        adapter.setOnItemClickListener(new SavePictureClickAction(this, 7));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        AppUtils.showMessage(context, "", e.toString());
                    }
                }

                @Override
                public final void onFailure(Exception error) {
                    // After a failed first page no adapter exists, so load-more stays inert for
                    // the rest of this activity's life.
                    AppUtils.loadingDialog.dismiss();
                }
            });
        }
        // The listener is registered after the request is queued; the first page's callback
        // arrives later, so load-more can still run before it lands and then hits the early
        // return.
        binding.srl.setOnLoadMoreListener(new ActionDispatcher(this, 7));
    }
}
