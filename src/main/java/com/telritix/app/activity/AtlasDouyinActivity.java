/*
 * Sends a typed share link to a remote atlas-extraction API and shows the returned image URLs in a
 * two-column staggered grid. The input's end icon starts performSearch, and the reply is parsed in
 * two steps: first its "data" object, then that object's "images_link" array. Each URL becomes a
 * one-key row in listmap, which WallpaperTwoAdapter renders.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.WallpaperTwoAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ActivityAtlasBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;
import app.imageloader.ActionDispatcher;
import http.HttpRequest;
import toast.ToastHelper;
import helper.BindingDataHelper;
import utils.LinkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AtlasDouyinActivity extends BaseActivity<ActivityAtlasBinding> {

	/**
	 * Holds the latest parsed JSON object. Each reply overwrites it twice, first with the whole
	 * response and then with its "data" member.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Grid rows, each a map whose only key "img" holds one image URL; the same list instance is
	 * reused across searches.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	/**
	 * An empty field only shows a toast. Otherwise the request is sent only when
	 * AppUtils.isFastClick() returns false, so repeated taps are filtered before any network call.
	 */
	private void performSearch(View view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastHelper.makeText(context, "输入不能为空").show();
		} else if (!AppUtils.isFastClick()) {
			HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
			request.url = android.support.v4.media.CommonHelpers.newBuilder("https://api.kit9.cn/api/aggregate_atlas/api.php?link=").append(LinkUtils.normalize(String.valueOf(binding.textInputEditText.getText()))).toString();
			request.build().enqueue(new AtlasDouyinActivityListener(this) {
				@Override
				public final void onFailure(Exception error) {
					// A failed request only dismisses the dialog, so the grid keeps showing the
					// previous results.
					AppUtils.loadingDialog.dismiss();
				}

				@Override
				public final void onSuccess(Object response) {
					String responseText = (String) response;
					AppUtils.loadingDialog.dismiss();
					try {
						// The old rows are dropped before parsing, so a reply that fails to parse
						// still leaves the list empty, and the grid is then shown empty.
						listmap.clear();
						map = new JsonMapper().fromJson(responseText, new DouyinResponseType().getType());
						// Serialising "data" and parsing it again turns the generic nested value
						// into a typed map before "images_link" is read.
						map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("data")),
						new DouyinDataType().getType()
						);
						ArrayList<String> image_link_temp = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("images_link")), new DouyinImagesType().getType());
						// A reply with three URLs in images_link yields three rows, in reply
						// order.
						for (String link : image_link_temp.toArray(new String[0])) {
							HashMap<String, Object> row = new HashMap<>();
							row.put("img", link);
							listmap.add(row);
						}
						TransitionManager.beginDelayedTransition(binding.rv,
						new AutoTransition());
						BaseAdapter  pics_adapter = new WallpaperTwoAdapter(listmap);
						// Inside the anonymous callback, this is the callback object, not the
						// activity.
						pics_adapter.setOnItemClickListener(new ActionDispatcher(this, 1));
						binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
						binding.rv.setAdapter(pics_adapter);
					} catch (JsonFormatException e) {
						e.printStackTrace();
						// This fallback adapter gets no item click listener, and any layout
						// manager from an earlier success stays in place.
						binding.rv.setAdapter(new WallpaperTwoAdapter(listmap));
						ToastHelper.makeText(context, "解析失败").show();
					}
				}
			});
		}
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar = BindingDataHelper.applyToolbar(immersionBar, binding.toolbar, android.R.color.transparent);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("抖音图集提取");
		binding.ctl.setSubtitle("提取抖音图集作品中的图片");
		binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(this, view));
		// Keeps up to 9999 scrolled-away item views cached instead of rebinding them.
		binding.rv.setItemViewCacheSize(9999);
		binding.textInputLayout.setEndIconOnClickListener(view -> handleSearchClick(this, view));
	}

	/**go返回**/
	private void goBack(View view) {
	
		onBackPressed();
	}

	public static void handleSearchClick(final AtlasDouyinActivity activity, View view) {
		activity.performSearch(view); 
	}


	public static void handleBackClick(final AtlasDouyinActivity activity, View view) {
		activity.goBack(view); 
	}
}
