/*
 * Loads the sign list into a HoroscopeAdapter and keeps its rows. showReading takes a row
 * position, requests that sign's reading by name, and shows the reading's fields in a message
 * dialog. Both requests show the loading dialog and close it on success or failure.
 */
package com.telritix.app.activity;

import android.net.Uri;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.HoroscopeAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.HoroscopeCallback;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonMapper;
import json.JsonFormatException;
import com.google.gson.reflect.TypeToken;

/**
 * Lists the twelve signs; a tap on one shows its reading for today.
 */
public class HoroscopeActivity extends BaseActivity<ActivityListBinding> {
    /**
     * Empty until the first request succeeds, and showReading indexes into it by position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("星座运势");
        binding.ctl.setSubtitle("选择星座查看今日运势");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        request.url = "http://www.server.example/api/xingzuo.php";
        request.build().enqueue(new ListCallback() {
            @Override
            public void onList(ArrayList<HashMap<String, Object>> list) {
                listmap = list;
                HoroscopeAdapter adapter = new HoroscopeAdapter(context, list);
                adapter.setmOnItemClickListener(new HoroscopeCallback(HoroscopeActivity.this, null, null));
                binding.rv.setAdapter(adapter);
            }
        });
    }

    /**
     * position must index listmap, so any call before the list loads throws
     * IndexOutOfBoundsException.
     */
    public void showReading(int position) {
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        // The sign's name is percent-encoded as UTF-8 for the query.
        request.url = "http://www.server.example/api/xingzuo.php?name=" + Uri.encode(String.valueOf(listmap.get(position).get("name")));
        request.build().enqueue(new HttpCallback(1) {
            @Override
            public void onSuccess(Object result) {
                // Dismissed before parsing so the dialog closes even when the JSON is malformed.
                AppUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> root = new JsonMapper().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // Re-serialises the "data" value and parses it again, turning the nested
                    // object into a HashMap<String, Object>.
                    HashMap<String, Object> data = new JsonMapper().fromJson(new JsonMapper().toJson(root.get("data")),
                            new TypeToken<HashMap<String, Object>>() {}.getType());
                    // Missing fields print as "null" through string concatenation, and the title
                    // reads like "name（date）" with full-width brackets.
                    AppUtils.showMessage(context, data.get("name") + "（" + data.get("date") + "）",
                            "综合：" + data.get("summary") + "\n爱情：" + data.get("love") + "\n事业：" + data.get("work")
                                    + "\n财运：" + data.get("money") + "\n健康：" + data.get("health"));
                } catch (JsonFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception error) {
                // A failed request just closes the loading dialog and shows nothing.
                AppUtils.loadingDialog.dismiss();
            }
        });
    }
}
