/*
 * Builds the home screen from the static FirstActivity.app config, which must be filled before
 * this runs. Two fixed tabs come first, then one AppListFragment tab per category, joined to the
 * ViewPager2 by TabLayoutMediator. The banner gets its adapter at once and its items only when the
 * banner request's "msg" contains 成功.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.BannerAdapter;
import com.telritix.app.adapter.ViewPager2Adapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityMainBinding;
import com.telritix.app.fragment.AppListFragment;
import com.telritix.app.fragment.HomeTwoFragment;
import com.telritix.app.fragment.HomeXianbaoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.image.effects.HttpCallback;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonMapper;
import com.google.gson.reflect.TypeToken;
import model.BannerItem;

/**
 * The home screen: the banner, then tabs for the tools, the notices and each app category of the config (软件分类).
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        binding.toolbar.getMenu().add("搜索软件");
        // Every menu item opens SearchActivity, since the click handler ignores which item was
        // tapped.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(context, SearchActivity.class));
            return true;
        });
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("首页", "线报"));
        ArrayList<Fragment> pages = new ArrayList<>(Arrays.asList(new HomeTwoFragment(), new HomeXianbaoFragment()));
        // titles and pages grow together, so tab position i names page i, and each category's 名称
        // is both the tab title and the fragment argument.
        for (HashMap<String, Object> item : FirstActivity.app) {
            titles.add(String.valueOf(item.get("名称")));
            pages.add(new AppListFragment(String.valueOf(item.get("名称"))));
        }
        binding.pager.setAdapter(new ViewPager2Adapter(this, pages));
        // attach needs the pager's adapter already set, which is why setAdapter comes first.
        new TabLayoutMediator(binding.tab, binding.pager, (tab, position) -> tab.setText(titles.get(position))).attach();
        binding.banner.setAdapter(new BannerAdapter());
        HttpRequest request = new HttpRequest();
        request.url = "http://www.server.example/api/banner.php";
        request.build().enqueue(new HttpCallback(1) {
            @Override
            public void onSuccess(Object result) {
                HashMap<String, Object> map = new JsonMapper().fromJson((String) result, new MapTokenAlpha03().getType());
                // Any other msg leaves the banner empty, and no retry is made.
                if (String.valueOf(map.get("msg")).contains("成功")) {
                    // The "list" value is re-serialised and parsed into BannerItem objects.
                    binding.banner.create(new JsonMapper().fromJson(new JsonMapper().toJson(map.get("list")), new TypeToken<ArrayList<BannerItem>>() {}.getType()));
                }
            }
        });
    }
}
