/*
 * Opens the list of events for today's date, with the month and day in the subtitle. The request
 * for that date goes to HistoryActivityListener, whose ListCallback base closes the loading dialog
 * and fills the list.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityListBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;

/**
 * Lists what happened on this day in history; a tap shows the event's summary.
 */
public class HistoryActivity extends BaseActivity<ActivityListBinding> {
    /**
     * Starts empty, and HistoryActivityListener replaces it with the fetched rows.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March gives 2 and becomes 3.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        binding.ctl.setTitle("历史上的今天");
        binding.ctl.setSubtitle(month + "月" + day + "日");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        // The numbers are unpadded, e.g. month=3&day=5, matching the subtitle 3月5日.
        request.url = "http://www.server.example/api/lishi.php?month=" + month + "&day=" + day;
        request.build().enqueue(new HistoryActivityListener(this));
    }
}
