/*
 * Sets up a collapsing toolbar screen holding two fragment pages in a view pager with tabs. The
 * titles list and the fragments list are built in the same order and passed to one PagerAdapter.
 * The tab layout is linked to the pager after the adapter is set. The toolbar's back icon acts
 * like the system back button.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telritix.app.adapter.PagerAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityYellowBinding;
import com.telritix.app.fragment.YellowOneFragment;
import com.telritix.app.fragment.YellowTwoFragment;
import com.gyf.immersionbar.ImmersionBar;
import helper.BindingDataHelper;

import java.util.ArrayList;

public class YellowActivity extends BaseActivity<ActivityYellowBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is night mode with the normal UI type
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("限时福利");
        binding.ctl.setSubtitle("限时福利，接口随时失效");
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // The titles and fragments lists match by index, so adding a page means adding to both in
        // the same position.
        final ArrayList<String> titles = new ArrayList<>();
        titles.add("视频专区");
        // The second page gets an empty title, so its tab shows no label.
        titles.add("");
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new YellowOneFragment());
        fragments.add(new YellowTwoFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titles);
        // Setting the offscreen limit to the page count keeps both fragments alive, so switching
        // tabs does not recreate them.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(pagerAdapter);
        // This comes after setAdapter, because setupWithViewPager builds the tabs from the adapter
        // the pager already has.
        binding.tabs.setupWithViewPager(binding.viewpager);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }
}
