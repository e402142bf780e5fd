/*
 * Tests the live TV screen: the list starts with four channels, and each text change filters it
 * again by name. Tapping the single "体育" match starts PlayerActivity with the channel's title, its
 * stream URL and an islive flag set to true.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telritix.app.AppTest;

import org.junit.Test;

/** Live TV: the channel list, filtered by name; a channel plays live. */
public class IptvActivityTest extends AppTest {

    @Test
    public void channelsFilterByNameAndPlayLive() {
        IptvActivity tv = open("电视直播", IptvActivity.class).get();
        rows(tv.binding.rv, 4);
        // A name that matches nothing empties the list, and clearing the box brings all four
        // channels back.
        tv.binding.textInputEditText.setText("无此台");
        rows(tv.binding.rv, 0);
        tv.binding.textInputEditText.setText("");
        rows(tv.binding.rv, 4);
        tv.binding.textInputEditText.setText("体育");
        rows(tv.binding.rv, 1);
        row(tv.binding.rv, 0).performClick();
        Intent play = shadowOf(tv).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("体育频道", play.getStringExtra("title"));
        assertEquals("http://www.server.example/hls/tv-sport.m3u8", play.getStringExtra("url"));
        // The default here is false, so this passes only if the screen put true into the Intent.
        assertTrue(play.getBooleanExtra("islive", false));
    }
}
