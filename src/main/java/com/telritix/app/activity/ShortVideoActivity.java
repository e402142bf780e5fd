/*
 * Lets the user paste a share link, sends it to a selectable parsing API and hands each returned
 * link to a background LinkRunnable task, while a video view is prepared with a standard
 * controller. initActivity sets up the bars, the player and the end-icon click, and that click
 * calls getVideoUrl with the current api. Menu item 0 opens a single-choice dialog built from
 * FirstActivity.shortvideo_api, and confirming a row replaces both api and position. Lifecycle
 * callbacks pause, resume and release the player, and back leaves full screen before it finishes
 * the activity.
 */
package com.telritix.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.abrjh.app.R;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import helper.UrlHelper;
import http.HttpRequest;
import parser.ParseErrorHelper;
import tasks.LinkRunnable;
import toast.ToastHelper;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
	/**
	 * Prefix of the parsing API in use. It starts as the first 网址 entry of
	 * FirstActivity.shortvideo_api and is replaced when a row is confirmed in the chooser dialog.
	 */
	private String api;
	private StandardVideoController controller;
	private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
	/**
	 * Index in FirstActivity.shortvideo_api of the chosen API. It preselects that row when the
	 * chooser opens, and 0 matches the api set in initActivity.
	 */
	private int position=0;

	
	///获取视频链接
	private void getVideoUrl(String api,String url){
		// The request is sent only when AppUtils.isFastClick returns false, so a tap it rejects
		// produces no request and no toast.
		if (!AppUtils.isFastClick()){
			// Any current playback is released before a new link is resolved.
			binding.videoview.release();
			HttpRequest request=androidx.activity.result.RequestHelper.newLoadingRequest(context);
			// The request URL is the selected API string with the extracted link appended
			// directly, with no separator: api "A" plus link "L" gives "AL".
			request.url=android.support.v4.media.CommonHelpers.newBuilder(api).append(UrlHelper.extractLink(url)).toString();
			request.build().enqueue(new ShortVideoActivityListener(this) {
				@Override
				@SuppressLint("SimpleDateFormat")
				public void onSuccess(Object result) {
					String url = (String) result;
					// The shared loading dialog is dismissed on both success and error.
					AppUtils.loadingDialog.dismiss();
					try {
						if (url.contains("http")) {
							// Each piece of the split result starts its own thread running a
							// LinkRunnable with this listener, the piece and 2, so the pieces are
							// handled in parallel with no order between them.
							for (String newurl : AppUtils.replace(url, "http", "").split("http")) {
								new Thread(new LinkRunnable(this, newurl, 2)).start();
							}
						} else {
							// A response without "http" counts as a failed parse: the result area
							// fades out through an automatic transition and a failure toast is
							// shown.
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
							binding.linear.setVisibility(View.INVISIBLE);
							ToastHelper.makeText(context, "解析失败").show();
						}

					} catch (Exception e) {
						// An exception while splitting or starting threads shows the error tip and
						// hides the result area, this time without an animated transition.
						e.printStackTrace();
						ParseErrorHelper.showErrorTip(binding.getRoot());
						binding.linear.setVisibility(View.INVISIBLE);
						ToastHelper.makeText(context, "解析失败").show();
					}


				}

				@Override
				public void onError(Exception error) {
					// An error only closes the loading dialog; the result area and the input are
					// left as they are.
					AppUtils.loadingDialog.dismiss();

				}
			});
		}
	}

	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = BindingDataHelper.applyToolbar(ImmersionBar.with(this),binding.toolbar,android.R.color.transparent);
		// Dark status-bar text is used unless uiMode equals exactly UI_MODE_NIGHT_YES |
		// UI_MODE_TYPE_NORMAL (0x20 | 0x01 = 0x21). Night mode combined with any other UI type
		// still gets dark text.
		bar.statusBarDarkFont(getResources().getConfiguration().uiMode != (android.content.res.Configuration.UI_MODE_NIGHT_YES | android.content.res.Configuration.UI_MODE_TYPE_NORMAL));
		bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (android.content.res.Configuration.UI_MODE_NIGHT_YES | android.content.res.Configuration.UI_MODE_TYPE_NORMAL));
		bar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("短视频解析");
		binding.ctl.setSubtitle("解析各短视频平台无水印视频");
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);
        // The first entry of shortvideo_api supplies the default api, so the list needs at least
        // one entry here.
        api= String.valueOf(FirstActivity.shortvideo_api.get(0).get("网址"));
		binding.textInputLayout.setEndIconOnClickListener(v -> {
			// Empty input shows a toast and sends nothing. Otherwise the whole text goes to
			// getVideoUrl, which extracts the link itself.
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				ToastHelper.makeText(context, "输入不能为空").show();
			} else {
				getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
			}

		});

	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True only for item id 0, the chooser item added in onCreateOptionsMenu.
		if (!(item.getItemId()!=0)) {
			// Names are collected in list order, so a dialog row index maps to the same index in
			// shortvideo_api.
			String[] list=new String[FirstActivity.shortvideo_api.size()];
			for (int i=0;i<FirstActivity.shortvideo_api.size();i++){
				list[i]= String.valueOf(FirstActivity.shortvideo_api.get(i).get("名称"));
			}
			AlertDialog dialog = new MaterialAlertDialogBuilder(context)
					.setPositiveButton("确定", (dialogInterface, which) -> {
						// The selection is read only when OK is pressed. The row listener is null,
						// so tapping rows alone changes nothing, and Cancel keeps api and
						// position.
						int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
						if (checkedItemPosition != ListView.INVALID_POSITION) {
							api=String.valueOf(FirstActivity.shortvideo_api.get(checkedItemPosition).get("网址"));
							position=checkedItemPosition;
							ToastHelper.makeText(context,"切换成功").show();
						}

					})
					.setNegativeButton("取消",null)
					.setSingleChoiceItems(list,position,null)
					.create();
			dialog.setTitle("解析接口");
			dialog.show();
			// The dialog window's attributes are changed after show, once the window has been
			// displayed.
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			// Integer division runs first: a screen 1080 pixels wide gives 1080 / 10 * 9 = 972,
			// and a 1085-pixel screen also gives 972.
			layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
			android.support.v4.media.CommonHelpers.setupWindow(dialog, layoutParams, R.style.MyDialogScale);
		}

		// Every item, including the chooser, is still passed on to the base implementation.
		return super.onOptionsItemSelected(item);
	}
    
	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public void onBackPressed() {
		// Outside full screen, back closes the activity. In full screen it rotates the hosting
		// activity to portrait and leaves full screen, so a second press is needed to finish.
		if (!binding.videoview.isFullScreen()) {
			finish();
		} else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
		}
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Always shown as an action, so the API chooser stays visible in
		// the toolbar.
		menu.add(Menu.NONE, 0, Menu.NONE, "接口").setIcon(R.drawable.ic_twotone_format_list_numbered_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}
	
	@Override
	public void onPause() {
		super.onPause();
        binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}



}
