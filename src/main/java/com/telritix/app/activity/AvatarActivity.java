/*
 * Loads the avatar category list once when the screen opens and builds one tab with its own page
 * for each category. The reply's "res.category" array is parsed into listmap. Each entry's "_id"
 * is passed to an AvatarFragament, and its "name" becomes the tab label, so pages and tabs share
 * the same index.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telritix.app.adapter.ViewPager2Adapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityAvatarBinding;
import com.telritix.app.fragment.AvatarFragament;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;
import http.HttpRequest;
import helper.BindingDataHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {

	/**
	 * Holds the parsed top-level reply, then the "res" object inside it.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Replaced on success by the category list; each entry is a map that has at least "_id" and
	 * "name".
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar = BindingDataHelper.applyToolbar(immersionBar, binding.toolbar, android.R.color.transparent);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("头像大全");
		binding.ctl.setSubtitle("多种分类优质头像");
		binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(this, view));
		// The fetch runs only if AppUtils.isFastClick() returns false at creation time, and
		// nothing else in this screen retries it.
		if (!AppUtils.isFastClick()) {
			HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
			request.url = "http://m.adesk.com/v1/avatar/category";
			request.build().enqueue(new HttpCallback(1) {
				@Override
				public final void onFailure(Exception error) {
					AppUtils.loadingDialog.dismiss();
				}

				@Override
				public final void onSuccess(Object response) {
					String responseText = (String) response;
					AppUtils.loadingDialog.dismiss();
					try {
						map = new JsonMapper().fromJson(responseText, new AvatarResponseType().getType());
						map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("res")),
						new AvatarResultType().getType()
						);
						listmap = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("category")), new AvatarCategoryType().getType());
						ArrayList<Fragment> fragments = new ArrayList<>();
						ArrayList<String> titles = new ArrayList<>();
						// ViewPager2 rejects a limit below 1, so an empty category list still gets
						// 1. With 6 categories the limit is 6, which keeps every page alive.
						binding.viewpager.setOffscreenPageLimit(Math.max(1, listmap.size()));
						// Fragments and titles are filled in the same loop, so
						// titles.get(position) always labels the fragment at that position.
						for (int i = 0; i < listmap.size(); i++) {
							fragments.add(new AvatarFragament(String.valueOf(listmap.get(i).get("_id"))));
							titles.add(String.valueOf(listmap.get(i).get("name")));
						}
						ViewPager2Adapter viewpager2adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
						binding.viewpager.setAdapter(viewpager2adapter);
						// attach() links the tabs to the pager only after its adapter is set, so a
						// tab is created for each fragment.
						new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();
					} catch (JsonFormatException e) {
						e.printStackTrace();
						// Parse errors are shown through AppUtils.showMessage with an empty title
						// and the exception text, and the tabs stay empty.
						AppUtils.showMessage(context, "", e.toString());
					}
				}
			});
		}
	}

	/**go返回**/
	private void goBack(View view) {
		
		onBackPressed();
	}

	public static void handleBackClick(final AvatarActivity activity, View view) {
		activity.goBack(view); 
	}
}
