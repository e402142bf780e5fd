/*
 * Loads a plain-text channel list and shows it as a searchable two-column grid. The downloaded
 * text is split into lines, and each line is turned into a name/url map held in listmap. The
 * adapter is built on that full list. Typing in the search box calls filter, which passes the
 * adapter a matching subset; clearing the box restores the full listmap.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.IptvAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityIptvBinding;
import com.gyf.immersionbar.ImmersionBar;

import helper.BindingDataHelper;
import http.HttpRequest;
import app.imageloader.ActivityEventListener;
import app.image.effects.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {
    private IptvAdapter iptvAdapter;
    /**
     * Channels currently handed to the adapter: the full list after loading, or the latest filter
     * result.
     */
    private ArrayList<HashMap<String, Object>> shownChannels;
    /**
     * Reused as the per-line entry during parsing; each line gets a fresh instance so entries
     * never share one map.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Raw lines of the downloaded text; filter compares its size with listmap's.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("电视直播");
        binding.ctl.setSubtitle("让手机变成一个小电视");
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // A cache this large keeps nearly every row view alive instead of rebinding it while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        if (!AppUtils.isFastClick()) {
            AppUtils.showLoading(IptvActivity.this);
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://cdn.jsdelivr.net/gh/example-user/iptv/iptv.txt";
            httpRequest.build().enqueue(new IptvActivityListener(this) {
                @Override
                public void onSuccess(Object result) {
                    AppUtils.loadingDialog.dismiss();
                    try {
                        // Clearing first means a repeated load replaces the previous channels
                        // instead of appending to them.
                        map.clear();
                        list.clear();
                        listmap.clear();
                        // String.split drops trailing empty strings, so a final newline adds no
                        // empty channel; blank lines in the middle still become entries.
                        list = new ArrayList<String>(Arrays.asList(((String) result).split("\n")));
                        for (int i = 0; i < list.size(); i++) {
                            map = new HashMap<>();
                            // The name is the part of the line taken up to the comma and the url
                            // the part after it, so lines are expected in name,url form.
                            map.put("name", AppUtils.substringBetween(list.get(i), "", ","));
                            map.put("url", AppUtils.substringBetween(list.get(i), ",", ""));
                            listmap.add(map);
                        }
                        // Before any search, the shown channels and the full list are the same
                        // object.
                        shownChannels = listmap;
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Two columns; staggered layout lets rows of different heights pack
                        // tightly.
                        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        iptvAdapter = new IptvAdapter(listmap);
                        iptvAdapter.setOnItemClickListener(new ActivityEventListener(this, 4));
                        binding.rv.setAdapter(iptvAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception error) {
                    AppUtils.loadingDialog.dismiss();
                }
            });
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters; empty text hands the adapter the full list again.
                if (!TextUtils.isEmpty(s)) {
                    filter(String.valueOf(s));
                } else if (iptvAdapter != null) {
                    // Before loading finishes the adapter is null, so clearing the box then does
                    // nothing.
                    iptvAdapter.refreshData(listmap);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public void filter(String text) {
        // A new list on every call, so the previous filter result passed to the adapter is never
        // changed in place.
        shownChannels = new ArrayList<>();
        // the adapter only exists once the channel list has been loaded
        if (iptvAdapter != null && listmap.size() == list.size()) {
            for (int i = 0; i < listmap.size(); i++) {
                // Match is a case-insensitive substring of the name; for example "news" matches
                // "World News" but not "Sports".
                if (String.valueOf(listmap.get(i).get("name")).toLowerCase().contains(text.toLowerCase())) {
                    shownChannels.add(listmap.get(i));
                }
            }
            iptvAdapter.refreshData(shownChannels);
        }
    }
}
