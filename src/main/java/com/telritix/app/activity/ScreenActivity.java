/*
 * Cycles a full-screen view through three background colours, one per tap, and closes the activity
 * on the fourth tap. The click handler's step counter is the only state.
 */
package com.telritix.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityScreenBinding;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {

    /**
     * Step counter: 0 before the first tap, 3 once the third colour is showing.
     */
    private int position = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();

        binding.linear1.setOnClickListener(v -> onLinearClick(v));
    }

    private void onLinearClick(View view) {
        // The checks run from 3 down to 0 so each tap advances exactly one step. In ascending
        // order, a tap at 0 would fall through every branch and finish at once.
        if (position == 3) {
            finish();
        }
        if (position == 2) {
            // Opaque white, the last colour before the next click closes the
            // screen.
            binding.linear1.setBackgroundColor(Color.WHITE);
            position++;
        }
        if (position == 1) {
            binding.linear1.setBackgroundColor(-16776962);
            position++;
        }
        if (position == 0) {
            // The first click turns the screen green (0xFF00FF01 as a signed ARGB int).
            binding.linear1.setBackgroundColor(-16711935);
            position++;
        }
    }
}
