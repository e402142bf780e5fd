/*
 * Splash screen that styles the system bars, downloads a JSON config and parses it into static
 * maps and lists that other code reads. Once the reply is handled, it loads the splash image and
 * starts a once-a-second countdown on the shared timer. Either callback path schedules the single
 * timerTask exactly once: parse errors are raised before the schedule call on the success path,
 * and then they divert to onFailure. A failed request or an unusable config still starts the
 * countdown, from the default duration of 5, and still wires the skip button.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityFirstBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import http.HttpRequest;
import permission.SkipSplashListener;
import json.JsonMapper;
import json.JsonException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * Static so the parsed config outlives this activity; each successful parse replaces these
     * objects rather than filling them.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    public static ArrayList<HashMap<String, Object>> video = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> web = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> gong = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    /**
     * Overwritten by the config's value on success; left at 5 when the config fails.
     */
    public int duration = 5;
    public Timer timer = new Timer();
    /**
     * A TimerTask may be scheduled only once, so each activity instance gets a single task that
     * only one of the two callback paths schedules.
     */
    private TimerTask timerTask = new ConfigTimerTask(this);

    @Override
    public void initActivity(Bundle savedInstance) {
        // 沉浸式状态栏设置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        MaterialButton materialbutton1 = binding.materialbutton1;
        // The button is checked for null before its top margin is adjusted, so the bar setup works
        // with a layout that lacks it.
        if (materialbutton1 != null) {
            immersionBar.titleBarMarginTop(materialbutton1);
        }
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        immersionBar.autoDarkModeEnable(true);
        // The ImmersionBar settings above take effect only at init(), so it must come last.
        immersionBar.init();
        // 获取配置文件
        HttpRequest request = new HttpRequest();
        request.url = "https://www.appsite.example/wenan/wn.json";
        request.build().enqueue(new FirstActivityListener(this) {
            // 成功代码,此函数用来解析 Json 数据
            @Override
            public void onSuccess(Object object) {
                String responseBody = (String) object;
                try {
                    JsonMapper jsonMapper = new JsonMapper();
                    config = jsonMapper.fromJson(responseBody, new ConfigMapType().getType());
                    // The value under each key is untyped after the first parse, so it is
                    // serialised back to JSON and read again with a concrete list type to get a
                    // typed list of maps.
                    video = new JsonMapper().fromJson(new JsonMapper().toJson(config.get("福利视频")), new VideoListType().getType());
                    web = new JsonMapper().fromJson(new JsonMapper().toJson(config.get("网站合集")), new WebListType().getType());
                    app = new JsonMapper().fromJson(new JsonMapper().toJson(config.get("软件分类")), new AppListType().getType());
                    gong = new JsonMapper().fromJson(new JsonMapper().toJson(config.get("通知分类")), new GongListType().getType());
                    shortvideo_api = new JsonMapper().fromJson(new JsonMapper().toJson(config.get("短视频解析接口")), new ShortVideoApiListType().getType());
                    Glide.with(context)
                            .load(String.valueOf(config.get("启动图")))
                            .centerCrop()
                            .priority(Priority.IMMEDIATE)
                            .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                            .into(binding.image);
                    // 挂载图片点击事件
                    binding.image.setOnClickListener(new SkipSplashListener(this, 2));
                    // A missing key gives the text "null", and a value such as 3.0 is not a plain
                    // integer; both throw NumberFormatException and fall through to onFailure.
                    duration = Integer.parseInt(String.valueOf(config.get("启动页秒数")));
                    // The first tick comes after one second, and later ticks follow every second.
                    timer.schedule(timerTask, 1000, 1000);
                    binding.materialbutton1.setOnClickListener(new SkipSplashListener(this, 3));
                } catch (JsonException | NumberFormatException e) {
                    e.printStackTrace();
                    // a config that cannot be used counts as one that did not come
                    onFailure(e);
                }
            }

            // 错误代码
            @Override
            public void onFailure(Exception exception) {
                // the countdown runs from its default
                timer.schedule(timerTask, 1000, 1000);
                binding.materialbutton1.setOnClickListener(new SkipSplashListener(this, 3));
            }
        });
    }
}
