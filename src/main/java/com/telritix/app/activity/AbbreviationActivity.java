package com.telritix.app.activity;

import android.net.Uri;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.AbbreviationAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivitySearchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;

/**
 * Finds what a pinyin abbreviation stands for.
 */
public class AbbreviationActivity extends BaseActivity<ActivitySearchListBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("缩写查询");
        binding.ctl.setSubtitle("查询拼音缩写的含义");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.textInputLayout.setHint("请输入缩写，如yyds");
        binding.textInputLayout.setEndIconOnClickListener(v -> search());
    }

    private void search() {
        String text = ListCallback.input(binding.textInputLayout, "请输入缩写");
        if (text == null) return;
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        request.url = "http://www.server.example/api/suoxie.php?text=" + Uri.encode(text);
        request.build().enqueue(new ListCallback() {
            @Override
            public void onList(ArrayList<HashMap<String, Object>> list) {
                binding.rv.setAdapter(new AbbreviationAdapter(list));
            }
        });
    }
}
