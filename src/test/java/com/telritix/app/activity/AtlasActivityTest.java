/*
 * Checks the Douyin and Kuaishou album screens opened from their tool titles. An empty input gives
 * a toast; a share text whose link belongs to that screen's service fills the list with the
 * album's pictures; and tapping one leads to the save flow that WallpaperTest.saves checks. The
 * Kuaishou screen given a Douyin link ends with an empty list.
 */
package com.telritix.app.activity;

import static com.telritix.app.activity.ShortVideoTest.send;
import static org.junit.Assert.assertEquals;

import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Picture albums: the link inside a share text lists the album's pictures; a picked one is saved. */
public class AtlasActivityTest extends AppTest {

    @Test
    public void aDouyinAlbumListsItsPicturesAndSavesAPick() {
        AtlasDouyinActivity album = open("抖音图集提取", AtlasDouyinActivity.class).get();
        send(album.binding.textInputLayout, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        send(album.binding.textInputLayout, "旅行相册 https://v.douyin.com/at001/ 复制此链接，打开抖音");
        // The Douyin album at001 lists 6 pictures; row 5 is the last.
        rows(album.binding.rv, 6);
        row(album.binding.rv, 5).performClick();
        WallpaperTest.saves("保存图片");
    }

    @Test
    public void aKuaishouAlbumListsItsPicturesAndOtherLinksNone() {
        AtlasKuaishouActivity album = open("快手图集提取", AtlasKuaishouActivity.class).get();
        send(album.binding.textInputLayout, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        send(album.binding.textInputLayout, "https://v.douyin.com/at001/");
        waitFor(() -> album.binding.rv.getAdapter() != null);
        // A Douyin link on the Kuaishou screen leaves an adapter with no rows.
        rows(album.binding.rv, 0);
        // The next send would otherwise be taken for a repeated tap.
        pause();
        send(album.binding.textInputLayout, "美食图集 https://v.kuaishou.com/at002/");
        rows(album.binding.rv, 4);
        row(album.binding.rv, 3).performClick();
        WallpaperTest.saves("保存图片");
    }
}
