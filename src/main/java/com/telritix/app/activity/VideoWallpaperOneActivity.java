/*
 * Downloads the list of video wallpaper categories and shows it in a RecyclerView. initActivity
 * sets up the toolbar and then sends a single request with a loading dialog, unless a fast click
 * is detected. On success the response is parsed in three steps through map into listmap, which is
 * handed to WallpaperOneAdapter, and item clicks go to a ForwardingCallback. The loading dialog is
 * dismissed on both success and failure, and any failure leaves the list empty.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.WallpaperOneAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ActivityWallpaperOneBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonFormatException;
import json.JsonMapper;
import listener.ToolbarClickListener;
import app.imageloader.ForwardingCallback;
import app.image.effects.AppUtils;

public class VideoWallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

/**
 * Holds the whole response first and is then replaced by its res object; listmap receives the
 * category array taken from it.
 */
private HashMap<String, Object> map = new HashMap<>();
private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

@Override
public void initActivity(Bundle savedInstanceState) {
ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
immersionBar.init();
setSupportActionBar(binding.toolbar);
binding.ctl.setTitle("视频壁纸");
binding.ctl.setSubtitle("多分类手机动态视频壁纸");
binding.toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 10));
// With a cache size of 999, that many off-screen item views can be kept instead of being rebound.
binding.rv.setItemViewCacheSize(999);
// The request runs only when isFastClick returns false; if it returns true, nothing is loaded and
// the list stays empty.
if (!AppUtils.isFastClick()) {
    HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
    request.url = "http://service.videowp.adesk.com/v1/aibizhi/category?adult=false&first=1";
    // The callback is an anonymous subclass, so the activity's fields are assigned through
    // VideoWallpaperOneActivity.this.
    request.build().enqueue(new VideoWallpaperOneActivityListener(this) {
        @Override
        public final void onSuccess(Object result) {
            String response = (String) result;
            AppUtils.loadingDialog.dismiss();
            try {
                // Response JSON -> "res" object -> "category" list
                VideoWallpaperOneActivity.this.map = new JsonMapper()
                        .fromJson(response, new ResponseMapType().getType());
                // Each nested level is turned back into a JSON string and parsed again with its
                // own type token, which turns a loosely typed Object value into a typed map or
                // list; for a response {"res":{"category":[{...},{...}]}}, listmap ends up holding
                // two maps.
                VideoWallpaperOneActivity.this.map = new JsonMapper()
                        .fromJson(new JsonMapper().toJson(VideoWallpaperOneActivity.this.map.get("res")),
                        new ResMapType().getType());
                VideoWallpaperOneActivity.this.listmap = new JsonMapper()
                        .fromJson(new JsonMapper().toJson(VideoWallpaperOneActivity.this.map.get("category")),
                        new CategoryListType().getType());
                // Starting the transition before setAdapter animates the list as it appears.
                TransitionManager.beginDelayedTransition(VideoWallpaperOneActivity.this.binding.rv,
                        new AutoTransition());
                BaseAdapter adapter = new WallpaperOneAdapter(VideoWallpaperOneActivity.this.listmap);
                // Here this is the anonymous callback, not the activity, so ForwardingCallback
                // receives the callback object along with code 5.
                adapter.setOnItemClickListener(new ForwardingCallback(this, 5));
                VideoWallpaperOneActivity.this.binding.rv.setAdapter(adapter);
            } catch (JsonFormatException e) {
                e.printStackTrace();
                // Parse errors are logged and shown as a message with an empty title, and no
                // adapter is set.
                AppUtils.showMessage(VideoWallpaperOneActivity.this, "", e.toString());
            }
        }

        @Override
        public final void onFailure(Exception e) {
            // On failure only the dialog is dismissed; no message is shown and nothing is retried.
            AppUtils.loadingDialog.dismiss();
        }
    });
}
}

/**
 * Static bridge to the private back handler; the view is passed on but never used.
 */
public static void navigateBack(VideoWallpaperOneActivity activity, View view) {
activity.onBackClicked(view);
}

private void onBackClicked(View view) {
onBackPressed();
}}
