/*
 * Resolves a pasted short-video link, loads the resolved page into a web view, and plays the video
 * URL that a parser extracts from that page's HTML. A click on the input's end icon picks a Parser
 * for the link, resolves the link on the io scheduler and loads the result on the main thread. The
 * web view's HTML callback then calls parseUrl, and the parser's completion switches back to the
 * UI thread to start playback. mParser is shared between the click and the callback, so HTML is
 * parsed by the parser chosen for the latest click.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityShortVideoWebBinding;
import com.gyf.immersionbar.ImmersionBar;

import callback.ParseCallback;
import app.image.effects.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import helper.BindingDataHelper;
import helper.UrlHelper;
import parser.Parser;
import parser.ParserFactory;
import toast.ToastHelper;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class ShortVideoWebActivity extends BaseActivity<ActivityShortVideoWebBinding> {
	/**
	 * Parser picked by parserFactory for the most recent link. It is set on each click and read
	 * when the page's HTML arrives.
	 */
	private Parser mParser;
	private StandardVideoController controller;
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	private final ParserFactory parserFactory = new ParserFactory();
    /**
     * Video URL copied from the parser when parsing finishes; it stays empty until the first parse
     * completes.
     */
    public String video_url="";


    @Override
	public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != (android.content.res.Configuration.UI_MODE_NIGHT_YES | android.content.res.Configuration.UI_MODE_TYPE_NORMAL));
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (android.content.res.Configuration.UI_MODE_NIGHT_YES | android.content.res.Configuration.UI_MODE_TYPE_NORMAL));
        bar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("抖音/快手去水印");
		binding.ctl.setSubtitle("解析下载抖音/快手无水印视频");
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
		// Every HTML delivery from the web view goes through parseUrl, and its boolean result is
		// returned to the web view's callback.
		binding.webView.setHtmlCallback(content -> parseUrl(content));
		binding.textInputLayout.setEndIconOnClickListener(v -> {
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				ToastHelper.makeText(context, "输入不能为空").show();
				return;
			}
			// The loading dialog stays open until the parser's onFinish dismisses it.
			AppUtils.showLoading(this);
			final String link = UrlHelper.extractLink(String.valueOf(binding.textInputEditText.getText()));
			mParser = parserFactory.getParser(link);
			// Disposes a resolve still pending from an earlier click, so its URL cannot load over
			// the new one. Because clear is used rather than dispose, the container still accepts
			// the add below.
			compositeDisposable.clear();

			// resolve the link off the main thread, then load the result into the web view
			Flowable<String> created = Flowable.create(emitter -> {
				// Emits the single resolved URL and then completes.
				emitter.onNext(UrlHelper.resolveUrl(link));
				emitter.onComplete();
			}, BackpressureStrategy.BUFFER);
			// Emissions are moved to the main thread, because loadUrl below touches the web view.
			// resolveUrl runs on the io scheduler once this subscribes, then the result arrives on
			// the main thread.
			Disposable observer = created.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
					.subscribe(url -> binding.webView.loadUrl(url));
			compositeDisposable.add(observer);
		});
    }
	
	private boolean parseUrl(String html) {
		// The parse result is returned straight away, while onFinish may arrive later. onFinish
		// moves onto the UI thread with runOnUiThread before it touches the video view.
		return mParser.parse(html, new ParseCallback() {
            @Override
			public void onFinish() {
				runOnUiThread(() -> {
					// videoUrl is read from the parser at finish time, not when parsing started.
					video_url = mParser.videoUrl;
					AppUtils.loadingDialog.dismiss();
					// Releasing first drops the previous source, so setUrl and start begin the new
					// video from scratch.
					binding.videoview.release();
					binding.videoview.setUrl(video_url);
					binding.videoview.start();
                });
			}
		});
	}
	
	/**
	 * Static entry point that forwards HTML to the given activity's parseUrl.
	 */
	public static boolean parseUrlFromPage(ShortVideoWebActivity activity, String html) {
		return activity.parseUrl(html);
	}

	@Override
	public void onBackPressed() {
		// In full screen, back does nothing here; the activity finishes only when back is pressed
		// outside full screen.
		if (!binding.videoview.isFullScreen()) {
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
        // Disposes a pending resolve so its result is not loaded into the web view after
        // destruction.
        compositeDisposable.clear();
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
