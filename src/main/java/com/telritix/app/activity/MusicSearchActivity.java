/*
 * Searches songs by name or singer and plays a chosen one in the bottom bar. A tap on the search
 * box's end icon reads the text, shows a loading dialog and sends one request, and
 * MusicSearchActivityListener fills the list with the results. playMusic puts the song's title in
 * the bar and streams its file link through one MediaPlayer that lives as long as the activity and
 * is released in onDestroy.
 */
package com.telritix.app.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityMusicSearchBinding;

import java.io.IOException;
import java.util.HashMap;

import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;

/**
 * Searches songs; a picked song plays in the bar at the bottom, which offers its download.
 */
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {
    /**
     * Reused for every song, because playMusic resets it before each new source.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status and navigation icons are used unless uiMode is exactly 33.
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("音乐下载");
        binding.ctl.setSubtitle("搜索歌曲，试听并下载");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.textInputLayout.setHint("请输入歌名或歌手");
        binding.textInputLayout.setEndIconOnClickListener(v -> search());
    }

    private void search() {
        String key = ListCallback.input(binding.textInputLayout, "请输入歌名或歌手");
        // Nothing is sent and no dialog shows when input gives null.
        if (key == null) return;
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        // The key is URL-encoded so spaces and non-ASCII characters stay inside the query value,
        // and only the first page of results is asked for.
        request.url = "http://www.server.example/api/music.php?key=" + Uri.encode(key) + "&page=1";
        request.build().enqueue(new MusicSearchActivityListener(this));
    }

    public void playMusic(HashMap<String, Object> data, HashMap<String, Object> songInfo) {
        AppUtils.loadingDialog.dismiss();
        binding.song.setText(songInfo.get("songName") + " - " + songInfo.get("artist"));
        binding.bottom.setVisibility(View.VISIBLE);
        try {
            // reset returns the player to its idle state, the only state that allows
            // setDataSource, so a second song can follow the first.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(String.valueOf(songInfo.get("relist_file_link")));
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // Prepares without blocking the UI thread, and the listener set above starts playback
            // once preparation ends.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure the trace is printed, and the title and bar stay shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
