/*
 * Styles the transparent toolbar and titles, then drives the display from a Timer task that fires
 * at once and every 1000 ms until onDestroy.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityClockBinding;

import java.util.Timer;

import helper.BindingDataHelper;

/**
 * Shows the time and the date, updated every second.
 */
public class ClockActivity extends BaseActivity<ActivityClockBinding> {
    private final Timer timer = new Timer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("数字时钟");
        binding.ctl.setSubtitle("当前的时间和日期");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The Timer runs the task on its own thread, and ClockActivityListener moves the work to
        // the UI thread through runOnUiThread.
        timer.schedule(new ClockActivityListener(this), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timer thread so no further ticks post to this destroyed activity.
        timer.cancel();
    }
}
