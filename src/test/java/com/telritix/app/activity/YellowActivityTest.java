/*
 * Tests the 福利 screen. Its first tab lists video sites and its second lists live platforms; both
 * need the remote config, which loadConfig fetches through the splash screen. A free site opens
 * category tabs whose list refreshes and pages four at a time. A members site refuses until the
 * user preference is set, and a live platform lists rooms that play live. page finds a screen's
 * fragment by type, and plays runs a player intent to the end.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telritix.app.AppTest;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentVideoListBinding;
import com.telritix.app.fragment.VideoListFragment;
import com.telritix.app.fragment.YellowOneFragment;
import com.telritix.app.fragment.YellowTwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import app.image.effects.AppUtils;

import xyz.doikki.videoplayer.player.VideoView;

/** 福利: the video sites (with the 会员 rule), their category tabs and paging, and the live platforms; picks play. */
public class YellowActivityTest extends AppTest {

    @Test
    public void aFreeSitePagesItsCategoriesAndPlaysAPick() {
        YellowActivity yellow = openYellow();
        row(page(yellow, YellowOneFragment.class).binding.rv, 0).performClick();
        Intent intent = shadowOf(yellow).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity videos = controller.get();
        // The category tabs come from the network, so their count is awaited.
        waitFor(() -> videos.binding.tabs.getTabCount() == 3);
        assertEquals("电视剧", videos.binding.tabs.getTabAt(1).getText().toString());
        FragmentVideoListBinding list = page(videos, VideoListFragment.class).binding;
        // 电影 has five videos, four a page: refresh shows the first page, load more appends the second
        rows(list.rv, 4);
        pause();
        blockedAndFailedLoadsEnd(list.srl);
        list.srl.autoLoadMore();
        // The second page holds only the fifth video, appended after the first four.
        rows(list.rv, 5);
        row(list.rv, 4).performClick();
        assertEquals("白鸟之歌", shadowOf(videos).getNextStartedActivity().getStringExtra("title"));
        pause();
        // This asks for a page past the last; once the footer state ends, the list must still hold
        // 5.
        list.srl.autoLoadMore();
        pause();
        waitFor(() -> !list.srl.getState().isFooter);
        assertEquals("a page past the end adds nothing", 5, list.rv.getAdapter().getItemCount());
        pause();
        list.srl.autoRefresh();
        rows(list.rv, 4);
        row(list.rv, 0).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("http://www.server.example/hls/1-1.m3u8", play.getStringExtra("url"));
        // The default true makes a missing flag fail, so false here is explicit: not a live
        // stream.
        assertEquals(false, play.getBooleanExtra("islive", true));
        plays(play);
        // the screen is left while its list reloads: the reply finds the list gone
        VideoListFragment fragment = page(videos, VideoListFragment.class);
        pause();
        // The refresh listener is read by reflection and called directly to start a reload. The
        // activity is then destroyed before the reply comes, and the fragment's listmap must end
        // empty.
        ReflectionHelpers.<OnRefreshListener>getField(list.srl, "mRefreshListener").onRefresh(list.srl);
        controller.pause().stop().destroy();
        waitFor(fragment.listmap::isEmpty);
    }

    @Test
    public void aMembersSiteNeedsMembership() {
        YellowActivity yellow = openYellow();
        RecyclerView sites = page(yellow, YellowOneFragment.class).binding.rv;
        row(sites, 1).performClick();
        assertNull(shadowOf(yellow).getNextStartedActivity());
        assertEquals("请开通会员后使用", ShadowToast.getTextOfLatestToast());
        // Setting user to "true" in the sp preferences unlocks the members site; commit writes at
        // once, so the next tap sees it.
        yellow.getSharedPreferences("sp", Activity.MODE_PRIVATE).edit().putString("user", "true").commit();
        row(sites, 1).performClick();
        assertEquals("会员影视", shadowOf(yellow).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void aLivePlatformListsItsRoomsAndARoomPlaysLive() {
        YellowActivity yellow = openYellow();
        yellow.binding.tabs.getTabAt(1).select();
        RecyclerView platforms = page(yellow, YellowTwoFragment.class).binding.rv;
        // Two platforms; the second one's url extra is the address of its room list.
        rows(platforms, 2);
        row(platforms, 1).performClick();
        Intent intent = shadowOf(yellow).getNextStartedActivity();
        assertEquals("http://www.server.example/live/p2.txt", intent.getStringExtra("url"));
        pause();
        LiveListActivity rooms = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        rows(rooms.binding.rv, 2);
        row(rooms.binding.rv, 1).performClick();
        Intent play = shadowOf(rooms).getNextStartedActivity();
        assertEquals("主播乙", play.getStringExtra("title"));
        assertTrue(play.getBooleanExtra("islive", false));
        plays(play);
    }

    @Test
    public void aBlockedLoadOfThePlatformsLeavesNoLoadingDialog() {
        YellowActivity yellow = openYellow();
        // A recent isFastClick makes the platforms' load count as a repeat; once the tab's
        // fragment is resumed, no loading dialog may be left showing.
        AppUtils.isFastClick();
        yellow.binding.tabs.getTabAt(1).select();
        waitFor(() -> yellow.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof YellowTwoFragment && f.isResumed()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing());
    }

    private static YellowActivity openYellow() {
        loadConfig();
        YellowActivity yellow = open("限时福利", YellowActivity.class).get();
        rows(page(yellow, YellowOneFragment.class).binding.rv, 2);
        return yellow;
    }

    /** The splash screen loads the remote config (FirstActivity.config and the lists taken from it). */
    static void loadConfig() {
        // Clearing the map first means the wait below sees only keys from this load.
        FirstActivity.config = new HashMap<>();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> FirstActivity.config.containsKey("福利直播"));
        // The splash timer is cancelled once the config is in, so it does not fire during the
        // test.
        first.timer.cancel();
    }

    @SuppressWarnings("unchecked")
    private static <F extends BaseFragment<?>> F page(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the given type; if there is none, the test fails with the
        // type's name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The player screen that the intent opens plays its address to the end. */
    static void plays(Intent intent) {
        // The player is built from the intent as it was started, and then waited on until playback
        // completes.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> player.binding.videoview.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED);
    }
}
