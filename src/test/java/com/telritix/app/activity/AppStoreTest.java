package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.abrjh.app.R;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telritix.app.AppTest;
import com.telritix.app.databinding.ItemAppListBinding;
import com.telritix.app.databinding.ItemDownloadBinding;
import com.telritix.app.fragment.AppListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Issue 5, job 1 (and 5 from the details): the app store's category lists, its search, an app's details and its download. */
public class AppStoreTest extends AppTest {
    @Test
    public void aCategoryTabListsItsAppsPageByPageWithTheirLabels() {
        MainActivity home = Launch.home();
        // Tab 2 is the 工具 category; its fragment is looked up by the tag "f2", which is only there
        // once the pager has created it.
        home.binding.tab.getTabAt(2).select();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("f2") != null);
        AppListFragment tools = (AppListFragment) home.getSupportFragmentManager().findFragmentByTag("f2");
        // 工具 has 11 apps (101..111); page one shows the first ten last first
        RecyclerView rv = rows(tools.binding.rv, 10);
        assertLabels(rv, 0, "翻译官", "VIP", null);
        // Rows 8 and 9 show the two corner-badge cases, 置顶 and 今日, against row 0, which has none.
        assertLabels(rv, 8, "计算器", "免费", "置顶");
        assertLabels(rv, 9, "手电筒", "免费", "今日");
        SmartRefreshLayout srl = tools.binding.srl;
        pause();
        // This leaves page two as the one the next load more asks for, so a failed page is fetched
        // again rather than skipped.
        blockedAndFailedLoadsEnd(srl);
        // autoLoadMore returns false while the layout is still busy, so it is retried until one
        // starts.
        waitFor(srl::autoLoadMore);
        // Page two holds the one remaining app: 11 apps minus the 10 already shown.
        rows(rv, 11);
        assertLabels(rv, 10, "清理大师", "免费", null);
        row(rv, 10).performClick();
        // Row 10 is app 111, the only one on page two.
        assertEquals("111", Launch.intent(AppDetailsActivity.class).getStringExtra("appid"));
        pause();
        // A refresh returns the list to page one, so the 11 rows drop back to 10.
        waitFor(srl::autoRefresh);
        rows(rv, 10);
        ItemAppListBinding.bind(row(rv, 0)).materialbutton1.performClick();
        // Page one runs last first, 110 down to 101, so row 0 is 110; its button opens the same
        // details as a row tap.
        assertEquals("110", Launch.intent(AppDetailsActivity.class).getStringExtra("appid"));
    }

    @Test
    public void aLoadMoreBeforeTheFirstPageAddsNothing() {
        MainActivity home = Launch.home();
        AppListFragment[] tools = new AppListFragment[1];
        // the first page fails to load: the list opened its header and closed it
        offline(() -> home.binding.tab.getTabAt(2).select(), () -> (tools[0] = (AppListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("f2")) != null && ReflectionHelpers.<Long>getField(tools[0].binding.srl, "mLastOpenTime") > 0
                && tools[0].binding.srl.getState() == RefreshState.None);
        SmartRefreshLayout srl = tools[0].binding.srl;
        pause();
        // No page has loaded yet, so this load more has nothing to follow on from.
        srl.autoLoadMore();
        waitFor(() -> srl.getState() == RefreshState.None);
        pause();
        waitFor(srl::autoRefresh);
        // Exactly 10 rows after the refresh shows that the earlier load more added none.
        rows(tools[0].binding.rv, 10);
    }

    /**
     * Checks a row's name and VIP text. corner null means the badge view st must be GONE;
     * otherwise it must be visible and hold that text in its field named text.
     */
    private static void assertLabels(RecyclerView rv, int row, String name, String vip, String corner) {
        ItemAppListBinding item = ItemAppListBinding.bind(row(rv, row));
        assertEquals(name, item.name.getText().toString());
        assertEquals(vip, item.vip.getText().toString());
        assertEquals(corner == null ? View.GONE : View.VISIBLE, item.st.getVisibility());
        if (corner != null) assertEquals(corner, ReflectionHelpers.getField(item.st, "text"));
    }

    @Test
    public void theSearchFindsAnAppWhoseDetailsDownloadIt() {
        // as on a device where the app is installed and allowed to store its downloads, with room for them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers 1000 blocks total, free and available on external storage, so the download
        // finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        Toolbar toolbar = Launch.home().binding.toolbar;
        // The toolbar's first menu item opens the search screen.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        SearchActivity search = Launch.next(SearchActivity.class);
        TextInputLayout field = search.findViewById(R.id.textInputLayout);
        RecyclerView rv = search.findViewById(R.id.rv);
        View fab = search.findViewById(R.id.fab);
        // An empty keyword sets the field's error instead of searching.
        fab.performClick();
        assertEquals("请输入关键字", String.valueOf(field.getError()));
        field.getEditText().setText("无此应用");
        // Typing clears the error.
        assertFalse(field.isErrorEnabled());
        fab.performClick();
        // A keyword that matches nothing gives an empty list.
        rows(rv, 0);
        pause();
        field.getEditText().setText("计算");
        fab.performClick();
        // 计算 matches only 计算器; tapping its row opens its details.
        rows(rv, 1).getChildAt(0).performClick();

        AppDetailsActivity details = Launch.next(AppDetailsActivity.class);
        waitFor(() -> "计算器".equals(String.valueOf(details.binding.ctl.getTitle())));
        // The subtitle combines the app's size and date, separated by two spaces.
        assertEquals("2.5 MB  2024-04-20", String.valueOf(ReflectionHelpers.<CharSequence>getField(details.binding.ctl, "subtitle")));
        // a description longer than 100 characters is cut, until its 展开 link shows it all
        CharSequence cut = details.binding.content.getText();
        // 103 characters are the first 100 of the description plus the three characters of "…展开".
        assertEquals(103, cut.length());
        assertTrue(cut.toString().startsWith("科学计算与单位换算。") && cut.toString().endsWith("…展开"));
        ((Spanned) cut).getSpans(0, cut.length(), ClickableSpan.class)[0].onClick(details.binding.content);
        // The full description is 125 characters long.
        waitFor(() -> details.binding.content.getText().length() == 125);
        // The related list has 4 rows, and its first row opens app 101.
        row(rows(details.binding.rv, 4), 0).performClick();
        Intent related = Launch.intent(AppDetailsActivity.class);
        assertEquals("101", related.getStringExtra("appid"));
        details.binding.download.performClick();
        // Download opens the download screen, where the single task must finish as 计算器.apk.
        finished(rows(Launch.next(DownloadActivity.class).binding.recycerView, 1), "计算器.apk");

        // a second app, downloaded after the first, has a row of its own
        AppDetailsActivity other = Robolectric.buildActivity(AppDetailsActivity.class, related).setup().get();
        waitFor(() -> "手电筒".equals(String.valueOf(other.binding.ctl.getTitle())));
        other.binding.download.performClick();
        // Both tasks are listed, each on its own row.
        RecyclerView tasks = rows(Launch.next(DownloadActivity.class).binding.recycerView, 2);
        finished(tasks, "计算器.apk");
        finished(tasks, "手电筒.apk");
        // a long press cancels the task; the row goes when Aria tells of the cancel
        tasks.getChildAt(0).performLongClick();
        rows(tasks, 1);
    }

    /** The task's row, once it shows the whole file written where the app saves downloads. */
    private static void finished(RecyclerView tasks, String name) {
        // The app writes downloads here, under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "示例工具箱/下载/" + name);
        // Resolved against the test's working directory; every download is this one served file.
        File served = new File("stubs/server/data/app.apk");
        waitFor(() -> {
            for (int i = 0; i < tasks.getChildCount(); i++) {
                ItemDownloadBinding row = ItemDownloadBinding.bind(tasks.getChildAt(i));
                if (row.name.getText().toString().equals(name)) {
                    // The state text pairs the percentage with the byte count as a decimal
                    // followed by b, so a 2048-byte file reads "100%  2048.0b".
                    return row.progress.getProgress() == 100 && row.state.getText().toString().equals("100%  " + served.length() + ".0b");
                }
            }
            // A row not laid out yet counts as unfinished, so waitFor keeps running the looper.
            return false;
        });
        // The written file must be exactly as long as the served one.
        assertEquals(served.length(), file.length());
    }
}
