/*
 * Covers the wallpaper tools. Still wallpapers are browsed by category and by search, 30 a page,
 * through each screen's SmartRefreshLayout, and video wallpapers are previewed, saved and set as
 * the live wallpaper. Every save goes through saves, which confirms the titled dialog and checks
 * that the path named in the final toast holds data. The local-video screen plays a picked clip
 * and keeps the sound setting as an unmute marker file in the wallpaper directory.
 */
package com.telritix.app.activity;

import static com.telritix.app.activity.ShortVideoTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telritix.app.AppTest;
import com.telritix.app.videowallpaper.VideoLiveWallpaper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.image.effects.AppUtils;
import util.FileUtils;
import xyz.doikki.videoplayer.player.VideoView;

/** Wallpapers by category and by search, 30 a page, saved when picked; video wallpapers previewed and set. */
public class WallpaperTest extends AppTest {

    @Test
    public void aCategoryPagesItsWallpapersAndSavesAPick() {
        WallpaperOneActivity categories = open("手机壁纸", WallpaperOneActivity.class).get();
        rows(categories.binding.rv, 3);
        // The first of the three categories is 風景's row, passed on to the next screen as the bt
        // extra.
        row(categories.binding.rv, 0).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals("风景", intent.getStringExtra("bt"));
        pause();
        WallpaperTwoActivity wallpapers = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        // 风景 has 40: the first page of 30, then the last 10 appended
        rows(wallpapers.binding.rv, 30);
        pause();
        // The observer records each insert as start, then count, so one append of the last ten
        // reads [30, 10]; a reload through notifyDataSetChanged would leave the list empty.
        List<Integer> inserted = new ArrayList<>();
        wallpapers.binding.rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
                inserted.add(count);
            }
        });
        // autoLoadMore triggers the footer load as a pull-up would, fetching the second page.
        wallpapers.binding.srl.autoLoadMore();
        rows(wallpapers.binding.rv, 40);
        assertEquals(Arrays.asList(30, 10), inserted);
        row(wallpapers.binding.rv, 39).performClick();
        saves("保存图片");
    }

    @Test
    public void aSearchNeedsAKeywordPagesAndStartsOverOnTheNext() throws IOException {
        WallpaperSearchActivity search = open("壁纸搜索", WallpaperSearchActivity.class).get();
        send(search.binding.textInputLayout, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        send(search.binding.textInputLayout, "山");
        // 山 has 40 results, so the first page shows 30 and loading more brings the rest.
        rows(search.binding.rv, 30);
        pause();
        search.binding.srl.autoLoadMore();
        rows(search.binding.rv, 40);
        pause();
        // A new keyword starts over at its first page: 猫 shows 12 rows in place of the 40 above.
        send(search.binding.textInputLayout, "猫");
        rows(search.binding.rv, 12);
        // a picture saved at this time of day on an earlier day is kept
        // (the row is scrolled in first, so that the tap follows at once)
        row(search.binding.rv, 11);
        // The file takes the HH-mm-ss name that a save made in this second would use, and it is
        // left empty. After the save its length must still be 0, so the save has to write
        // elsewhere rather than overwrite it.
        File earlier = new File(Environment.getExternalStorageDirectory(), "示例工具箱/图片/Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
        earlier.getParentFile().mkdirs();
        earlier.createNewFile();
        row(search.binding.rv, 11).performClick();
        saves("保存图片");
        assertEquals(0, earlier.length());
    }

    /** Pulled up before a first page shows (no search yet, or its request dropped as a repeat): the load ends, nothing is added. */
    @Test
    public void loadingMoreBeforeAFirstPageAddsNothing() {
        WallpaperSearchActivity search = open("壁纸搜索", WallpaperSearchActivity.class).get();
        loadsNothingMore(search.binding.srl, search.binding.rv);
        // Calling isFastClick records a click, so the category screen's first request, made right
        // after, is dropped as a repeat.
        AppUtils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WallpaperTwoActivity wallpapers = Robolectric.buildActivity(WallpaperTwoActivity.class,
                new Intent().putExtra("id", "1").putExtra("bt", "风景")).setup().get();
        pause();
        loadsNothingMore(wallpapers.binding.srl, wallpapers.binding.rv);
    }

    private static void loadsNothingMore(SmartRefreshLayout srl, RecyclerView rv) {
        srl.autoLoadMore();
        // the time a reply would take to come
        long end = System.nanoTime() + 1_000_000_000L;
        waitFor(() -> System.nanoTime() > end && srl.getState() == RefreshState.None);
        // A null adapter shows that no page was ever bound to the list.
        assertNull(rv.getAdapter());
    }

    @Test
    public void aVideoWallpaperPreviewsSavesAndIsSet() {
        VideoWallpaperOneActivity categories = open("视频壁纸", VideoWallpaperOneActivity.class).get();
        rows(categories.binding.rv, 3);
        row(categories.binding.rv, 1).performClick();
        pause();
        VideoWallpaperTwoActivity videos = Robolectric.buildActivity(VideoWallpaperTwoActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        rows(videos.binding.rv, 6);
        // The sixth video is picked; its preview plays to completion before the save and set
        // buttons are used.
        row(videos.binding.rv, 5).performClick();
        VideoWallpaperPlayerActivity preview = Robolectric.buildActivity(VideoWallpaperPlayerActivity.class,
                shadowOf(videos).getNextStartedActivity()).setup().get();
        waitFor(() -> preview.binding.videoview.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED);
        preview.binding.button1.performClick();
        saves("保存视频");
        File wallpaper = new File(FileUtils.getWallpaperDir(), "file.mp4");
        // Deleting file.mp4 first means its later length can only come from this set action.
        wallpaper.delete();
        preview.binding.button2.performClick();
        // Once the next started activity exists, setting has finished, and the copy in the
        // wallpaper directory must be as long as the served clip.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(new File("stubs/server/data/clip.mp4").length(), wallpaper.length());
        assertSetsLiveWallpaper(shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void aPickedLocalVideoPlaysWithItsSoundSwitched() {
        VideoWallpaperActivity screen = open("桌面视频壁纸", VideoWallpaperActivity.class).get();
        screen.binding.button2.performClick();
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());
        screen.binding.button1.performClick();
        File clip = new File("stubs/server/data/clip.mp4");
        // the gallery answers with a content Uri, which the screen reads twice
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        Uri uri = Uri.parse("content://media/external/video/media/7");
        // registerInputStreamSupplier opens a fresh stream on each request, which the two reads
        // need; a single registered stream would be used up by the first.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(clip);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> screen.binding.videoview.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED);
        File unmute = new File(FileUtils.getWallpaperDir(), "unmute");
        assertTrue(unmute.exists());
        // After playback the unmute marker exists; b2 deletes it and broadcasts music=false, and
        // b1 creates it again.
        screen.binding.b2.performClick();
        assertTrue(!unmute.exists());
        List<Intent> told = shadowOf(screen.getApplication()).getBroadcastIntents();
        // The default true makes a broadcast without the music extra fail the check.
        assertEquals(false, told.get(told.size() - 1).getBooleanExtra("music", true));
        screen.binding.b1.performClick();
        assertTrue(unmute.exists());
    }

    private static void assertSetsLiveWallpaper(Intent intent) {
        // The intent must be the platform's live-wallpaper change action, naming
        // VideoLiveWallpaper as the component.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        assertEquals(VideoLiveWallpaper.class.getName(), ((ComponentName) intent
                .getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());
    }

    /** The save dialog with this title is shown; 保存 downloads the file to the phone's storage. */
    static void saves(String title) {
        // Only the latest dialog is read, so the save dialog must be the last one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到："));
        // The toast reads 已保存到： followed by the path; substring(5) drops those five characters to
        // reach the file.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(5)).length() > 0);
    }
}
