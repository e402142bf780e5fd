/*
 * Builds a video category screen: it styles the toolbar with ImmersionBar, shows the name and sub
 * extras as title and subtitle, then fetches the page at the url extra. The response text inside
 * the class block is split into ty entries. Each entry gives a tab title and a VideoListFragment,
 * added at the same index so titles and pages line up in PagerAdapter. Request or parse failures
 * dismiss the loading dialog and show the error text.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import helper.BindingDataHelper;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;

import com.telritix.app.adapter.PagerAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityVideoBinding;
import com.telritix.app.fragment.VideoListFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoActivity extends BaseActivity<ActivityVideoBinding> {
	
	private PagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;
	private ArrayList<String> strings;
	private ArrayList<String> list_fl = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		var bar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
		bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		bar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra("name"));
		binding.ctl.setSubtitle(getIntent().getStringExtra("sub"));
		binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
		// The request is sent only when isFastClick returns false; otherwise no tabs are built.
		if (!AppUtils.isFastClick()) {
			var request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
			request.url = getIntent().getStringExtra("url");
			request.header("User-Agent", WebSettings.getDefaultUserAgent(this));
			request.build().enqueue(new HttpCallback(1) {
				@Override
				public void onSuccess(Object result) {
					var res = (String) result;
					// The dialog is dismissed before parsing so it closes even if the parsing
					// below throws.
					AppUtils.loadingDialog.dismiss();
					try {
						strings = new ArrayList<>();
						fragments = new ArrayList<>();
						// Each category is a <ty id="..."> entry inside the <class> block
						list_fl = new ArrayList<String>(Arrays.asList(AppUtils.substringBetween(res, "<class><ty", "</class>").split("<ty")));
						for (int i = 0; i < list_fl.size(); i++) {
							strings.add(AppUtils.substringBetween(list_fl.get(i), "\">", "</ty>").trim());
							// For an entry like id="5">Movies</ty>, the tab title is "Movies" and
							// the fragment URL is the url extra followed by "5&pg=".
							var fragment = new VideoListFragment(getIntent().getStringExtra("url") + AppUtils.substringBetween(list_fl.get(i), "id=\"", "\"") + "&pg=");
							fragments.add(fragment);
						}
						// This animates the layout change as the tabs and pager content appear.
						TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
						pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, strings);
						binding.viewpager.setAdapter(pagerAdapter);
						// This links the tabs to the pager so that selecting a tab and swiping
						// stay in sync.
						binding.tabs.setupWithViewPager(binding.viewpager);
					} catch (Exception e) {
						e.printStackTrace();
						AppUtils.showMessage(context, "", e.toString());
					}
				}

				@Override
				public void onError(Exception error) {
					AppUtils.loadingDialog.dismiss();
					AppUtils.showMessage(context, "", error.toString());
				}
			});
		}
	}

	/**
	 * The toolbar's navigation button acts like the system back action.
	 */
	private void onNavigationClick(View view) {
		onBackPressed();
	}

}
