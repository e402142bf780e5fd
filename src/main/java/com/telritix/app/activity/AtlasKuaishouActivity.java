/*
 * Extracts the images of a shared atlas post by sending the typed link to a remote API and listing
 * every returned URL in a two-column staggered grid. The end icon of the input layout runs
 * performSearch, and the toolbar navigation button goes back. Unlike the nested reply handled
 * elsewhere, the URL array sits directly under the top-level "images" key, so there is only one
 * parsing step before the rows are built.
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

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;
import listeners.SavePictureClickAction;
import http.HttpRequest;
import toast.ToastHelper;
import helper.BindingDataHelper;
import utils.LinkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AtlasKuaishouActivity extends BaseActivity<ActivityAtlasBinding> {

	/**
	 * Receives the whole parsed reply; only its "images" member is read afterwards.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * One row per image, each a map holding the URL under "img"; the grid adapter reads this list.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	/**
	 * A blank field shows a toast and sends nothing, and a non-blank one is sent only when
	 * AppUtils.isFastClick() returns false.
	 */
	private void performSearch(View view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastHelper.makeText(context, "输入不能为空").show();
		} else if (!AppUtils.isFastClick()) {
			HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
			// The normalised input is appended unencoded right after "url=".
			request.url = android.support.v4.media.CommonHelpers.newBuilder("https://apis.jxcxin.cn/api/kuaishouimg?url=").append(LinkUtils.normalize(String.valueOf(binding.textInputEditText.getText()))).toString();
			request.build().enqueue(new HttpCallback(1) {
				@Override
				public final void onFailure(Exception error) {
					// On failure the loading dialog is closed and the existing grid is left
					// untouched.
					AppUtils.loadingDialog.dismiss();
				}

				@Override
				public final void onSuccess(Object response) {
					String responseText = (String) response;
					AppUtils.loadingDialog.dismiss();
					try {
						// The old rows are cleared first, so a reply that fails to parse leaves an
						// empty list, and the grid is then shown empty.
						listmap.clear();
						map = new JsonMapper().fromJson(responseText, new KuaishouResponseType().getType());
						// Serialising "images" back to JSON and parsing it with KuaishouImagesType
						// yields a typed list of URL strings.
						ArrayList<String> image_link_temp = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("images")), new KuaishouImagesType().getType());
						// For example, two URLs produce two rows, kept in the order the server
						// sent them.
						for (String link : image_link_temp.toArray(new String[0])) {
							HashMap<String, Object> row = new HashMap<>();
							row.put("img", link);
							listmap.add(row);
						}
						TransitionManager.beginDelayedTransition(binding.rv,
						new AutoTransition());
						BaseAdapter  pics_adapter = new WallpaperTwoAdapter(listmap);
						// In this anonymous class, this is the HttpCallback instance that is
						// handed to SavePictureClickAction.
						pics_adapter.setOnItemClickListener(new SavePictureClickAction(this, 3));
						binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
						binding.rv.setAdapter(pics_adapter);
					} catch (JsonFormatException e) {
						e.printStackTrace();
						// On a parse error the grid is reset to an adapter over the cleared list,
						// and it has no click listener.
						binding.rv.setAdapter(new WallpaperTwoAdapter(listmap));
						ToastHelper.makeText(context, "解析失败").show();
					}
				}
			});
		}
	}

	@Override
	public void  initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar = BindingDataHelper.applyToolbar(immersionBar, binding.toolbar, android.R.color.transparent);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("快手图集提取");
		binding.ctl.setSubtitle("提取快手图集作品中的图片");
		binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(this, view));
		// A cache this large keeps effectively every item view alive while scrolling.
		binding.rv.setItemViewCacheSize(9999);
		binding.textInputLayout.setEndIconOnClickListener(view -> handleSearchClick(this, view));
	}

	/**go返回**/
	private void goBack(View view) {
	
		onBackPressed();
	}

	public static void handleSearchClick(final AtlasKuaishouActivity activity, View view) {
		activity.performSearch(view); 
	}


	public static void handleBackClick(final AtlasKuaishouActivity activity, View view) {
		activity.goBack(view); 
	}
}
