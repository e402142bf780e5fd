/*
 * Plays the passed video through PlayerActivity's shared setup, then shows two buttons. One saves
 * the video under a timestamped name. The other copies it into the wallpaper directory on a
 * background thread, then opens the system's live-wallpaper screen for this app's
 * VideoLiveWallpaper. The video view follows the activity's pause, resume and destroy, and it is
 * offered the back key first.
 */
package com.telritix.app.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPlayerBinding;
import com.telritix.app.videowallpaper.VideoLiveWallpaper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.image.effects.AppUtils;
import toast.ToastHelper;
import util.FileUtils;

/** Previews a video wallpaper (extras as PlayerActivity's); it can be saved or set as the live wallpaper. */
public class VideoWallpaperPlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        PlayerActivity.play(this, binding);
        String url = getIntent().getStringExtra("url");
        binding.buttons.setVisibility(View.VISIBLE);
        // Milliseconds in the name keep saves made at different moments from sharing one file
        // name.
        binding.button1.setOnClickListener(v -> AppUtils.saveFile(context, "保存视频", "视频保存路径：手机储存/示例工具箱/视频/", url, "/示例工具箱/视频/", "Video-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".mp4"));
        binding.button2.setOnClickListener(v -> {
            AppUtils.showLoading(context);
            // The copy runs off the main thread, and both outcomes hop back to it to close the
            // loading dialog shown just before.
            new Thread(() -> {
                try {
                    // Each copy targets one fixed file name in the wallpaper directory.
                    FileUtils.copyFile(url, FileUtils.getWallpaperDir() + "/file.mp4");
                    // the system preview of this app's wallpaper, where the user confirms it
                    runOnUiThread(() -> {
                        AppUtils.loadingDialog.dismiss();
                        startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, VideoLiveWallpaper.class)));
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        AppUtils.loadingDialog.dismiss();
                        ToastHelper.makeText(context, "下载失败").show();
                    });
                }
            }).start();
        });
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    @Override
    public void onBackPressed() {
        // While the video view reports that it used the key, the activity stays open.
        if (!binding.videoview.onBackPressed()) super.onBackPressed();
    }
}
