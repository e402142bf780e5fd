package com.telritix.app.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.WallpaperOneAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.AppUtils;
import app.imageloader.ActivityEventListener;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonFormatException;
import json.JsonMapper;

/** The wallpaper categories; a category opens its wallpapers. */
public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("手机壁纸");
        binding.ctl.setSubtitle("多分类高清手机壁纸");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        HttpRequest request = androidx.activity.result.ufeddu628u640u642_2.ثيغه(context);
        request.url = "http://service.picasso.adesk.com/v1/vertical/category?adult=false&first=1";
        request.build().enqueue(new WallpaperOneActivityListener(this) {
            @Override
            public void onSuccess(Object result) {
                AppUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = new JsonMapper().fromJson((String) result, new MapToken19().type);
                    map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("res")), new MapToken19().type);
                    ArrayList<HashMap<String, Object>> list = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("category")), new MapListToken7().type);
                    WallpaperOneAdapter adapter = new WallpaperOneAdapter(list);
                    adapter.setOnItemClickListener(new ActivityEventListener(this, 0));
                    binding.rv.setAdapter(adapter);
                } catch (JsonFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error) {
                AppUtils.loadingDialog.dismiss();
            }
        });
    }
}
