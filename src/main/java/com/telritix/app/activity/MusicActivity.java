/*
 * Sends the trimmed search key, with page=1, to the single MusicActivityListener. dialog opens a
 * lyrics dialog and loads the song's link into the shared MediaPlayer. Once the player is
 * prepared, it starts playback and a 500 ms tick that moves the seek bar and lyrics. Dismissal
 * stops the tick and resets the player, and onDestroy clears all ticks and releases it.
 */
package com.telritix.app.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivitySearchListBinding;
import com.telritix.app.databinding.DialogMusicBinding;
import com.telritix.app.widget.LrcView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonMapper;
import com.google.gson.reflect.TypeToken;

/**
 * Searches songs; a picked song plays in a dialog that shows its lyrics and lets the user seek.
 */
public class MusicActivity extends BaseActivity<ActivitySearchListBinding> {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Replaced by the lyrics view of each newly opened dialog.
     */
    public LrcView lrcView;
    /**
     * One instance serves every search and is also handed to the seek bar's handler.
     */
    private final MusicActivityListener listener = new MusicActivityListener(this);
    /**
     * A main-looper handler, so ticks run on the UI thread and can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("在线音乐");
        binding.ctl.setSubtitle("搜索歌曲，边听边看歌词");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.textInputLayout.setHint("请输入歌名或歌手");
        binding.textInputLayout.setEndIconOnClickListener(v -> search());
    }

    private void search() {
        String key = ListCallback.input(binding.textInputLayout, "请输入歌名或歌手");
        if (key == null) return;
        AppUtils.showLoading(context);
        HttpRequest request = new HttpRequest();
        request.url = "http://www.server.example/api/music.php?key=" + Uri.encode(key) + "&page=1";
        request.build().enqueue(listener);
    }

    /**
     * data must hold "lrclist", and songInfo must hold songName, artist and relist_file_link.
     */
    public void dialog(HashMap<String, Object> data, HashMap<String, Object> songInfo) {
        AppUtils.loadingDialog.dismiss();
        DialogMusicBinding dialogBinding = DialogMusicBinding.inflate(getLayoutInflater());
        lrcView = dialogBinding.lrcView;
        lrcView.setLyrics(new JsonMapper().fromJson(new JsonMapper().toJson(data.get("lrclist")),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
        dialogBinding.seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(listener, mediaPlayer));
        // moves the seek bar and the lyrics along with the song, twice a second
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                dialogBinding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                lrcView.setProgress(mediaPlayer.getCurrentPosition());
                // Re-posts itself, so it keeps running until removeCallbacks drops it.
                handler.postDelayed(this, 500);
            }
        };
        new MaterialAlertDialogBuilder(context)
                .setTitle(songInfo.get("songName") + " - " + songInfo.get("artist"))
                .setView(dialogBinding.getRoot())
                .setPositiveButton("关闭", null)
                .setOnDismissListener(d -> {
                    // Stops the tick first, then reset returns the player to idle for the next
                    // song.
                    handler.removeCallbacks(tick);
                    mediaPlayer.reset();
                })
                .show();
        try {
            // setDataSource is only valid in the idle state, so the player is reset first, which
            // also stops any song still playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(String.valueOf(songInfo.get("relist_file_link")));
            mediaPlayer.setOnPreparedListener(player -> {
                // Duration and current position are both in milliseconds, so a 3:30 song gives a
                // maximum of 210000.
                dialogBinding.seekBar.setMax(player.getDuration());
                player.start();
                tick.run();
            });
            // Async prepare keeps the main thread free while the stream loads, and the listener
            // above starts playback.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure the dialog stays open with no audio.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks before release so none calls getCurrentPosition on a released
        // player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
}
