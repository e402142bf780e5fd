/*
 * Shows a full-screen ruler: the system bars are hidden, then the ruler view is given unit type 1.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityRulerBinding;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class RulerActivity extends BaseActivity<ActivityRulerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Hiding takes effect only once init() applies the settings collected on the builder.
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();

        binding.rulerView.setUnitType(1);
    }
}
