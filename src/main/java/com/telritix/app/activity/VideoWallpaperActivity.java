/*
 * Lets the user pick a video, preview it in an embedded player, and hand it to VideoLiveWallpaper
 * as a live wallpaper. initActivity wires up the player, its controller components, a content
 * picker and a music toggle. The picker result reaches playSelectedVideo through the static
 * handleVideoSelected, which stores the file path in the path field. setWallpaperFromVideo later
 * copies that file into the wallpaper directory as file.mp4 and opens the system live wallpaper
 * chooser. The music choice is kept both as a broadcast and as the presence of an unmute marker
 * file, and lifecycle callbacks pause, resume and release the player.
 */
package com.telritix.app.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.abrjh.app.R;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityVideoWallpaperBinding;
import com.telritix.app.videowallpaper.VideoLiveWallpaper;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;

import app.imageloader.ResultCallback;
import helper.BindingDataHelper;
import listener.ActivityClickListener;
import listener.LauncherClickListener;
import listener.NavigationClickListener;
import toast.ToastHelper;
import util.FileUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoWallpaperActivity extends BaseActivity<ActivityVideoWallpaperBinding> {

/**
 * File-system path of the last picked video; it is null until a pick succeeds, and
 * setWallpaperFromVideo only shows a toast while it is null.
 */
private String path;
private StandardVideoController controller;

@Override
public void initActivity(Bundle savedInstanceState) {
ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
// Icons are drawn dark unless uiMode equals 33 exactly; the whole uiMode value is compared, not a
// masked part of it.
immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
immersionBar.init();
setSupportActionBar(binding.toolbar);
binding.ctl.setTitle("桌面视频壁纸");
binding.ctl.setSubtitle("给您的手机设置视频壁纸");
binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 10));
binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
// One controller gets every component in this order and is only then attached to the video view.
controller = new StandardVideoController(this);
controller.addControlComponent(new TitleView(this));
controller.addControlComponent(new CompleteView(this));
controller.addControlComponent(new ErrorView(this));
controller.addControlComponent(new PrepareView(this));
controller.addControlComponent(new GestureView(this));
controller.addControlComponent(new VodControlView(this));
binding.videoview.setVideoController(controller);
// registerForActivityResult must be called before the activity is started, so the launcher is
// created here and not in the button handler.
final ActivityResultLauncher<String> videoPickerLauncher = registerForActivityResult( new ActivityResultContracts.GetContent(), new ResultCallback(this, 6) );
    // Before any toggle event, the music flag is broadcast as true and the unmute marker file is
    // created, so the screen starts in the unmuted state.
    Intent intent = new Intent("com.example.livewallpaper");
    intent.putExtra("music", true);
    sendBroadcast(intent);
    FileUtils.createFile(FileUtils.getWallpaperDir() + "/unmute");
// Only check events act; unchecking b1 or b2 does nothing, so the last checked button decides both
// the broadcast and whether the marker file exists.
binding.toggle.addOnButtonCheckedListener((MaterialButtonToggleGroup group, int checkedId, boolean isChecked) -> {
    if (checkedId == R.id.b1 && isChecked) {
        Intent unmuteIntent = new Intent("com.example.livewallpaper");
        unmuteIntent.putExtra("music", true);
        sendBroadcast(unmuteIntent);
        FileUtils.createFile(FileUtils.getWallpaperDir() + "/unmute");
    }
    if (checkedId == R.id.b2 && isChecked) {
        Intent muteIntent = new Intent("com.example.livewallpaper");
        muteIntent.putExtra("music", false);
        sendBroadcast(muteIntent);
        FileUtils.deleteFile(FileUtils.getWallpaperDir() + "/unmute");
    }
});
binding.button1.setOnClickListener(new LauncherClickListener(videoPickerLauncher, 11));
binding.button2.setOnClickListener(new ActivityClickListener(this, 10));

} public static void openVideoPicker(ActivityResultLauncher<String> videoPickerLauncher, View view) {
videoPickerLauncher.launch("video/*");
} public static void handleVideoSelected(VideoWallpaperActivity activity, Uri uri) {
activity.playSelectedVideo(uri);
} public static void applyWallpaper(VideoWallpaperActivity activity, View view) {
activity.setWallpaperFromVideo(view);
} @Override public void onDestroy() {
        super.onDestroy();
        // The player is released when the activity goes away; pause and resume below tie playback
        // to visibility.
        binding.videoview.release();
} @Override public void onPause() {
        super.onPause();
        binding.videoview.pause();
} public static void goBack(VideoWallpaperActivity activity, View view) {
activity.onBackClicked(view);
} @Override public void onResume() {
        super.onResume();
        binding.videoview.resume();
} private void playSelectedVideo(Uri uri) {
if (uri == null) return; // the picker was cancelled
// path is stored before playback so a later apply copies the same file; release then drops any
// previous video before the new file URL is set and started.
path = FileUtils.getPathFromUri(context, uri);
binding.videoview.release();
binding.videoview.setUrl("file://" + FileUtils.getPathFromUri(context, uri));
binding.videoview.start();
} @Override public void onBackPressed() {
        // In fullscreen a back press does nothing here; otherwise the activity finishes.
        if(!this.binding.videoview.isFullScreen())finish();
} private void setWallpaperFromVideo(View view) {
if (path != null) {
try {
// The video is copied to file.mp4 in the wallpaper directory before the chooser opens, and any
// exception from the copy or startActivity ends in the failure toast.
FileUtils.copyFile(path, FileUtils.getWallpaperDir() + "/file.mp4");
Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",new ComponentName(this, VideoLiveWallpaper.class));
startActivity(intent);
try{
    // After the chooser is requested, the current wallpaper is cleared; an IOException here is
    // only logged and does not show the failure toast.
    WallpaperManager.getInstance(this).clear();
} catch (IOException e) {
    e.printStackTrace();
}
} catch(Exception e) {
e.printStackTrace();
ToastHelper.makeText(this, "设置失败").show();
} } else {
// Reached when no video has been picked yet.
ToastHelper.makeText(this ,"请先选择视频").show();
}
}

private void onBackClicked(View view) {
onBackPressed();
}}
