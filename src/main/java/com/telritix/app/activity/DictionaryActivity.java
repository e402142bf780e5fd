/*
 * Builds the dictionary screen with a theme-aware toolbar, titles and an input hint. The field's
 * end icon is wired to DictionaryActivityListener, which reads the input and sends the lookup. One
 * MediaPlayer lives as long as the activity.
 */
package com.telritix.app.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivitySearchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

/**
 * Chinese-character dictionary: looks up what is typed and lists the entries; the speaker of an
 * entry plays its reading.
 */
public class DictionaryActivity extends BaseActivity<ActivitySearchListBinding> {
    public HashMap<String, Object> map = new HashMap<>();
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Created with the activity and released in onDestroy, so it cannot be used after that.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Any uiMode other than exactly 33 counts as light, so the bars get dark text and icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("汉语字典");
        binding.ctl.setSubtitle("查汉字的拼音、部首、笔画和释义");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.textInputLayout.setHint("请输入汉字");
        // The end icon is the only trigger wired here for a lookup.
        binding.textInputLayout.setEndIconOnClickListener(new DictionaryActivityListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
