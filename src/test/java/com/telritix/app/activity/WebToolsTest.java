/*
 * Opens three web tools from the home grid through Launch.tool. The website list filters its rows
 * by name, leaves the shared FirstActivity.web list unchanged, and opens a pick in the hidden
 * browser. The page-source tool must show exactly the body the address serves. The game search
 * turns the HTML that the site serves into result cards; fetch reads that HTML as UTF-8, and the
 * test hands it to the WebView's getSource.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telritix.app.AppTest;
import com.telritix.app.databinding.ItemGameSearchBinding;
import com.telritix.app.widget.KWebView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Issue 5, jobs 2-4: the websites, a page's source and the mini games, each from the home grid. */
public class WebToolsTest extends AppTest {
    @Test
    public void theWebsitesFilterOnTheirNameAndOpenThePickedOne() {
        WebActivity web = Launch.tool("资源网站", WebActivity.class);
        // A copy taken before filtering, so the shared list can be compared afterwards.
        List<HashMap<String, Object>> sites = new ArrayList<>(FirstActivity.web);
        // Unfiltered, both configured sites are listed.
        RecyclerView rv = rows(web.binding.rv, 2);
        // Text that matches no name empties the list, while 示例 keeps one row.
        web.binding.textInputEditText.setText("无此网站");
        rows(rv, 0);
        web.binding.textInputEditText.setText("示例");
        rows(rv, 1);
        // filtering leaves the config's list as it was
        assertEquals(sites, FirstActivity.web);
        rv.getChildAt(0).performClick();
        assertEquals("http://www.server.example/", Launch.loaded(Launch.next(BrowserHideActivity.class)));
    }

    @Test
    public void thePageSourceToolShowsTheBodyOfTheAddressGiven() throws IOException {
        WebCodeActivity code = Launch.tool("网页获源", WebCodeActivity.class);
        code.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("输入不能为空", Tools.toast());
        code.binding.textInputEditText.setText("http://www.server.example/");
        code.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The expected text is the same body fetched directly, so the screen must show the body
        // unchanged.
        String page = fetch("http://www.server.example/");
        waitFor(() -> code.binding.text.getText().toString().equals(page));
    }

    @Test
    public void theGameSearchShowsTheCardsOfTheSitesPageAndOpensThePickedGame() throws IOException {
        GameSearchActivity games = Launch.tool("小霸王游戏", GameSearchActivity.class);
        View search = games.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        search.performClick();
        assertEquals("输入不能为空", Tools.toast());
        RecyclerView rv = games.binding.rv;
        // The screen's WebView is a private field, so it is read by reflection.
        KWebView page = ReflectionHelpers.getField(games, "webView");
        games.binding.textInputEditText.setText("无此游戏");
        search.performClick();
        // a WebView runs no page here: what the page's script would hand over is the page the site serves
        page.getSource(fetch(shadowOf(page).getLastLoadedUrl()));
        rows(rv, 0);
        games.binding.textInputEditText.setText("方块");
        search.performClick();
        // The keyword goes into the search URL's name parameter, percent-encoded as UTF-8.
        assertEquals("https://www.yikm.net/search?name=%E6%96%B9%E5%9D%97", shadowOf(page).getLastLoadedUrl());
        page.getSource(fetch(shadowOf(page).getLastLoadedUrl()));
        rows(rv, 3);
        // ItemGameSearchBinding.bind reads the title view out of the second row.
        assertEquals("方块消除", ItemGameSearchBinding.bind(row(rv, 1)).title.getText().toString());
        row(rv, 1).performClick();
        assertEquals("https://www.yikm.net/play?id=4&from=search", Launch.loaded(Launch.next(GameBrowserActivity.class)));
        // the next search's rows are parsed off the UI thread, out of the rows on screen
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        games.binding.textInputEditText.setText("无此游戏");
        search.performClick();
        page.getSource(fetch(shadowOf(page).getLastLoadedUrl()));
        rows(rv, 0);
        assertEquals(3, shown.getItemCount());
    }

    private static String fetch(String url) throws IOException {
        // try-with-resources closes the stream; readAllBytes reads the whole body before it is
        // decoded.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
