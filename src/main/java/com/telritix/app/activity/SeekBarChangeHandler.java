/*
 * Moves playback and the lyric view to the seek bar's position only when the user lets go of the
 * thumb; changes made while dragging are ignored.
 */
package com.telritix.app.activity;

import android.media.MediaPlayer;
import android.widget.SeekBar;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    public final MusicActivityListener listener;
    public final MediaPlayer player;

    public SeekBarChangeHandler(MusicActivityListener listener, MediaPlayer player) {
        this.listener = listener;
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The same progress value goes to both targets, and seekTo reads it as milliseconds, so
        // the bar's range has to be in milliseconds too.
        this.listener.musicActivity.lrcView.setProgress(seekBar.getProgress());
        player.seekTo(seekBar.getProgress());
    }
}
