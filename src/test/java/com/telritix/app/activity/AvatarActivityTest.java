/*
 * Opens the avatar screen and waits for its three category tabs. It drives the first tab's list
 * through a refresh, blocked and failed loads, a load more and a second refresh, then picks an
 * avatar on the second tab and checks the save flow. page finds each tab's fragment by the tag "f"
 * plus its position and returns that fragment's binding.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;

import com.telritix.app.AppTest;
import com.telritix.app.databinding.FragmentAvatarBinding;
import com.telritix.app.fragment.AvatarFragament;

import org.junit.Test;

/** Avatars: a tab per category, each paging 30 at a time; a picked avatar is saved. */
public class AvatarActivityTest extends AppTest {

    @Test
    public void eachCategoryPagesItsAvatarsAndSavesAPick() {
        AvatarActivity avatars = open("头像大全", AvatarActivity.class).get();
        waitFor(() -> avatars.binding.tabs.getTabCount() == 3);
        // 卡通 has 35: refresh shows the first 30, load more appends 5, refresh starts over
        FragmentAvatarBinding first = page(avatars, 0);
        rows(first.rv, 30);
        pause();
        // This leaves page two pending, so the load more below still asks for it.
        blockedAndFailedLoadsEnd(first.srl);
        first.srl.autoLoadMore();
        // 30 plus the last 5 of the 35 cartoon avatars.
        rows(first.rv, 35);
        pause();
        first.srl.autoRefresh();
        // The refresh drops back to page one's 30.
        rows(first.rv, 30);
        pause();
        avatars.binding.tabs.getTabAt(1).select();
        assertEquals("情侣", avatars.binding.tabs.getTabAt(1).getText().toString());
        FragmentAvatarBinding second = page(avatars, 1);
        // The 情侣 category has 10 avatars; row 9 is its last.
        rows(second.rv, 10);
        row(second.rv, 9).performClick();
        WallpaperTest.saves("保存图片");
    }

    private static FragmentAvatarBinding page(AvatarActivity activity, int position) {
        // A tab's fragment exists only after the pager has created it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return ((AvatarFragament) activity.getSupportFragmentManager().findFragmentByTag("f" + position)).binding;
    }
}
