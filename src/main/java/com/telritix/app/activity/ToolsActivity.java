/*
 * Shows the tools screen with one search item in the toolbar menu, and handleMenuItem opens
 * SearchToolActivity for any menu item.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityToolsBinding;

import app.imageloader.ActionDispatcher;
import helper.BindingDataHelper;

/**
 * All the tools, with a search in the toolbar's menu.
 */
public class ToolsActivity extends BaseActivity<ActivityToolsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Adds the one menu item, titled with a plain string and with no id.
        binding.toolbar.getMenu().add("搜索");
        binding.toolbar.setOnMenuItemClickListener(new ActionDispatcher(this, 0));
    }

    /**
     * The item is not inspected, so every menu item opens the search, and true tells a menu click
     * listener the click was handled.
     */
    public static boolean handleMenuItem(ToolsActivity activity, MenuItem item) {
        activity.startActivity(new Intent(activity, SearchToolActivity.class));
        return true;
    }
}
