/*
 * Shows the hot-search list. After styling the toolbar, it requests the list once and puts the
 * rows into a HotSearchAdapter, keeping nothing on the activity.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.HotSearchAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;

/**
 * Lists today's hot searches with their heat.
 */
public class HotSearchActivity extends BaseActivity<ActivityListBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Any uiMode but exactly 33 is treated as light, giving dark bar text and icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("热搜榜");
        binding.ctl.setSubtitle("大家正在搜什么");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // ListCallback closes this dialog on both success and failure.
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        request.url = "http://www.server.example/api/resou.php";
        // Rows come from the reply's "list" key, and malformed JSON shows an empty list.
        request.build().enqueue(new ListCallback() {
            @Override
            public void onList(ArrayList<HashMap<String, Object>> list) {
                binding.rv.setAdapter(new HotSearchAdapter(list));
            }
        });
    }
}
