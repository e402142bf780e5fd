/*
 * Looks up a QQ number's privileges and lists them. A tap on the search box's end icon reads the
 * number, shows a loading dialog and sends one request. The anonymous ListCallback puts the
 * returned list into a QqPrivilegeAdapter.
 */
package com.telritix.app.activity;

import android.net.Uri;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.QqPrivilegeAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivitySearchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;

/**
 * Lists the privileges a QQ number holds, with their expiry.
 */
public class QqPrivilegeActivity extends BaseActivity<ActivitySearchListBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status and navigation icons are used unless uiMode is exactly 33.
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("QQ特权查询");
        binding.ctl.setSubtitle("查询QQ号开通的特权");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.textInputLayout.setHint("请输入QQ号");
        binding.textInputLayout.setEndIconOnClickListener(v -> search());
    }

    private void search() {
        String text = ListCallback.input(binding.textInputLayout, "请输入QQ号");
        // Nothing is sent and no dialog shows when input gives null.
        if (text == null) return;
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        // The number is URL-encoded so whatever was typed stays inside the query value.
        request.url = "http://www.server.example/api/qqtequan.php?qq=" + Uri.encode(text);
        request.build().enqueue(new ListCallback() {
            @Override
            public void onList(ArrayList<HashMap<String, Object>> list) {
                binding.rv.setAdapter(new QqPrivilegeAdapter(list));
            }
        });
    }
}
