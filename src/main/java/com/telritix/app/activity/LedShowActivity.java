/*
 * Shows the banner built on the previous screen full screen with the system bars hidden. Text,
 * colours, size and speed come from intent extras, and built-in defaults apply when an extra is
 * missing.
 */
package com.telritix.app.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityLedShowBinding;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        binding.mv.setContent(getIntent().getStringExtra("nr"));
        binding.mv.setTextColor(getIntent().getIntExtra("wzys", Color.WHITE));
        // Without a "dx" extra the size falls back to 120, and without "sd" the speed falls back
        // to 12.
        binding.mv.setTextSize(getIntent().getIntExtra("dx", 120));
        binding.mv.setTextSpeed(getIntent().getIntExtra("sd", 12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra("bjys", Color.BLACK));
    }
}
