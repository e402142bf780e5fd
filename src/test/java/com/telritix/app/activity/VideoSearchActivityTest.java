/*
 * Follows video search into the details screen. An empty query only toasts, and a keyword gives
 * one result whose tap starts the details activity, which is built here from that intent. There
 * the second source tab lists episodes. Tapping one loads its play page in the shared
 * WebPageLoader, and the stream address the page requests is passed on as the next intent's url
 * extra. An episode whose page requests nothing is given up with a failure toast.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;

import webloader.WebPageLoader;

/** Video search, then the details page: its sources as tabs, an episode's address sniffed from its page. */
public class VideoSearchActivityTest extends AppTest {

    @Test
    public void aSearchOpensDetailsWhoseEpisodeAddressIsSniffed() {
        VideoSearchActivity search = open("视频搜索", VideoSearchActivity.class).get();
        ShortVideoTest.send(search.binding.textInputLayout, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        ShortVideoTest.send(search.binding.textInputLayout, "雾城");
        rows(search.binding.rv, 1);
        row(search.binding.rv, 0).performClick();
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        rows(details.binding.rv, 6);
        assertEquals("线路二", details.binding.tabs.getTabAt(1).getText().toString());
        details.binding.tabs.getTabAt(1).select();
        // Idling the main looper lets the tab switch swap in that source's episode rows before row
        // 2 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        row(details.binding.rv, 2).performClick();
        assertEquals("正在解析视频播放地址", ShadowToast.getTextOfLatestToast());
        WebView page = WebPageLoader.instance.agentWeb.getWebView();
        assertEquals("https://www.chok8.com/play/6-2-3.html", shadowOf(page).getLastLoadedUrl());
        // the WebView runs no page here: the test makes the page's own request for its stream
        String stream = "http://www.server.example/hls/6-3.m3u8";
        // A dynamic proxy implements WebResourceRequest: every method call on it returns the
        // stream Uri, so getUrl yields that address.
        WebPageLoader.instance.webClient.shouldInterceptRequest(page, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(stream)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stream, shadowOf(details).getNextStartedActivity().getStringExtra("url"));
        // an episode whose page shows no stream within 50 s is given up
        row(details.binding.rv, 0).performClick();
        // idleFor advances the looper clock 50 s without real waiting, which lets the page's
        // timeout fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }
}
