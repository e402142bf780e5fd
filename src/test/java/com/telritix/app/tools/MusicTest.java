package com.telritix.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.abrjh.app.R;
import com.telritix.app.activity.MusicActivity;
import com.telritix.app.activity.MusicSearchActivity;
import com.telritix.app.activity.MusicSearchActivityListener;
import com.telritix.app.activity.MusicSearchCallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

public class MusicTest extends ToolCase {
    static final String SONG = "http://www.server.example/files/tone.wav";

    @Before
    public void song() {
        // 185000 ms is a 3:05 song, long enough for the 4 s wait and the seek to 8000 ms below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(185000, 0));
    }

    /** The lyric line follows the play position; the seek bar's drag moves both. */
    @Test
    public void onlineMusicPlaysThePickWithItsLyrics() throws Exception {
        MusicActivity a = open("在线音乐", MusicActivity.class).get();
        search(a, "");
        assertEquals("请输入歌名或歌手", a.binding.textInputLayout.getError().toString());
        search(a, "林小雨");
        rows(a.binding.rv, 2).getChildAt(0).performClick();
        waitFor(a.mediaPlayer::isPlaying);
        // The latest dialog is the player, titled song - singer.
        Dialog player = latest();
        assertEquals("夏日微风 - 林小雨", text(player, androidx.appcompat.R.id.alertTitle));
        // Moves the clock four seconds, and the shadow player's position with it; the lyric shown
        // is the line due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("吹过小小的窗", a.lrcView.getText().toString());
        SeekBar bar = player.findViewById(R.id.seekBar);
        bar.setProgress(8000);
        // setProgress from code never calls onStopTrackingTouch, so the drag's end is sent to the
        // listener by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals("阳光落在肩上", a.lrcView.getText().toString());
        // The seek moves the player to the same 8000 ms.
        assertEquals(8000, a.mediaPlayer.getCurrentPosition());
        ((AlertDialog) player).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.mediaPlayer.isPlaying());
    }

    @Test
    public void musicDownloadPlaysThePickAndOpensItsFile() throws Exception {
        MusicSearchActivity a = open("音乐下载", MusicSearchActivity.class).get();
        // A title with no match lists nothing.
        search(a, "没有这首歌");
        rows(a.binding.rv, 0);
        search(a, "陈一");
        rows(a.binding.rv, 2).getChildAt(1).performClick();
        waitFor(a.mediaPlayer::isPlaying);
        assertEquals("清晨 - 陈一", a.binding.song.getText().toString());
        a.binding.downCard.performClick();
        assertEquals(SONG, shadowOf(a).getNextStartedActivity().getDataString());
        // a song whose info has no file to play or download
        ShadowMediaPlayer.addException(DataSource.toDataSource("null"), new IOException("no file"));
        // The reply is fed to the callback directly, with a songinfo that has a name and nothing
        // else.
        new MusicSearchCallback(new MusicSearchActivityListener(a)).onSuccess("{\"data\":{\"songinfo\":{\"songName\":\"雨\"}}}");
        a.binding.downCard.performClick();
        // With no file, the download card starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
