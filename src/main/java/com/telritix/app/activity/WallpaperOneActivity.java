/*
 * Opens on the wallpaper category list. One loading request fetches the categories, and the list
 * handed to onList becomes a WallpaperOneAdapter on the recycler. Its row taps go to an
 * ActivityEventListener made from the reply callback and 0.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.WallpaperOneAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.imageloader.ActivityEventListener;
import helper.BindingDataHelper;
import http.HttpRequest;

/** The wallpaper categories; a category opens its wallpapers. */
public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("手机壁纸");
        binding.ctl.setSubtitle("多分类高清手机壁纸");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The request is built and enqueued as soon as the screen is set up, so the list appears
        // whenever the reply arrives.
        HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
        request.url = "http://service.picasso.adesk.com/v1/vertical/category?adult=false&first=1";
        request.build().enqueue(new WallpaperOneActivityListener(this) {
            @Override
            public void onList(ArrayList<HashMap<String, Object>> list) {
                WallpaperOneAdapter adapter = new WallpaperOneAdapter(list);
                adapter.setOnItemClickListener(new ActivityEventListener(this, 0));
                // Each reply installs a fresh adapter over its own list.
                binding.rv.setAdapter(adapter);
            }
        });
    }
}
