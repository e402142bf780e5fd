/*
 * Exercises both short-video tools through send, which fills a TextInputLayout and taps its end
 * icon. The API screen needs the remote config first. It fails on an unknown link, then resolves
 * and plays a known one after the menu's chooser switches to the second API. The web screen loads
 * the share link in its WebView, and once handed that page's HTML it extracts the video address
 * and plays it.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import xyz.doikki.videoplayer.player.VideoView;

/** Short-video links: through the chosen parse API, and from the share page itself. */
public class ShortVideoTest extends AppTest {

    @Test
    public void theParseApiPlaysALinkAndRefusesAnUnknownOne() {
        // The parse APIs are listed in the remote config, so the splash screen's loader runs
        // before this screen opens.
        YellowActivityTest.loadConfig();
        ShortVideoActivity screen = open("短视频解析", ShortVideoActivity.class).get();
        send(screen.binding.textInputLayout, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        send(screen.binding.textInputLayout, "猜猜看 https://v.douyin.com/xx999/");
        waitFor(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, screen.binding.linear.getVisibility());
        // the menu's 接口 switches to the second API, which the chooser then shows as the current one
        shadowOf(screen).clickMenuItem(0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView apis = chooser.getListView();
        assertEquals("接口二", apis.getAdapter().getItem(1));
        // performItemClick at position 1 checks 接口二 in the single-choice list, and the positive
        // button then commits it.
        apis.performItemClick(null, 1, 1);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pause();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).clickMenuItem(0);
        // Reopening the chooser shows the choice stuck: the checked position is now 1.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        send(screen.binding.textInputLayout, "海边日落 https://v.douyin.com/sv001/");
        waitFor(() -> screen.binding.linear.getVisibility() == View.VISIBLE);
        // The resolution text joins title, address and method on three lines; here the title
        // equals the words sent before the link.
        assertEquals("标题: 海边日落\n地址: http://www.server.example/files/clip.mp4\n方式: API解析", screen.binding.resolution.getText().toString());
        waitFor(() -> screen.binding.videoview.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED);
    }

    @Test
    public void theSharePageIsReadForItsVideo() throws Exception {
        ShortVideoWebActivity screen = open("抖音/快手去水印", ShortVideoWebActivity.class).get();
        send(screen.binding.textInputLayout, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        String link = "https://v.kuaishou.com/sv002/";
        send(screen.binding.textInputLayout, "街头小吃 " + link);
        waitFor(() -> link.equals(shadowOf(screen.binding.webView).getLastLoadedUrl()));
        // the WebView runs no page here: the test hands it the page's HTML as its script would
        String html;
        // The page body is read straight from the share link as UTF-8, the same HTML the WebView
        // was asked to load.
        try (var in = new URL(link).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        screen.binding.webView.getSource(html);
        waitFor(() -> screen.binding.videoview.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED);
        // video_url holds the address taken from the HTML and handed to the player.
        assertEquals("http://www.server.example/files/clip.mp4", screen.video_url);
    }

    /** Types the text into the field and taps its end icon. */
    static void send(TextInputLayout field, String text) {
        // The end icon is found by the Material library's id, so this helper drives any
        // TextInputLayout that has an end icon.
        field.getEditText().setText(text);
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }
}
