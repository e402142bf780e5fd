/*
 * Plays a video given by intent extras with a standard controller, and ties playback to the
 * activity's lifecycle: it pauses on pause, resumes on resume and is released on destroy.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPlayerBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/** Plays the extra "url" titled "title"; "islive" gives the live controls. */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        play(this, binding);
    }

    /**
     * Static so any activity built on ActivityPlayerBinding can reuse it. The title and url come
     * from the extras, and a missing islive counts as false.
     */
    static void play(BaseActivity<ActivityPlayerBinding> activity, ActivityPlayerBinding binding) {
        String title = activity.getIntent().getStringExtra("title");
        binding.toolbar.setTitle(title);
        binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        // The factory is set before the url and start so that playback uses it.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        StandardVideoController controller = new StandardVideoController(activity);
        controller.addDefaultControlComponent(title, activity.getIntent().getBooleanExtra("islive", false));
        binding.videoview.setVideoController(controller);
        binding.videoview.setUrl(activity.getIntent().getStringExtra("url"));
        binding.videoview.start();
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
        // When the video view handles the back press itself the activity stays open, and otherwise
        // it closes as usual.
        if (!binding.videoview.onBackPressed()) super.onBackPressed();
    }
}
