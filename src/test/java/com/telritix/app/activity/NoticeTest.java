/*
 * Tests the notice tabs of a signed-in user and a notice's details screen. An expired token is
 * saved before the second home tab opens, so the first refresh is refused; the real token is then
 * restored, so the next refresh loads the list. Fragments are found by the tags "f1" and "f0". The
 * list loads ten rows first, and loading more adds the eleventh. The details screen shows the
 * notice's title and date in its toolbar and its text with pictures as ImageSpans.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.abrjh.app.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telritix.app.AppTest;
import com.telritix.app.fragment.HomeXianbaoFragment;
import com.telritix.app.fragment.InformListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Issue 4 (the 线报 tab) and issue 5, job 6: the notices of a signed-in user, page by page, and a notice's details. */
public class NoticeTest extends AppTest {
    @Test
    public void theNoticeTabsListTheNoticesOfASignInAndOpenOne() {
        MainActivity home = Launch.home();
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0);
        // The real token is kept so it can be put back once the refused request has been seen.
        String token = sp.getString("token", "");
        sp.edit().putString("token", "expired").commit();
        home.binding.tab.getTabAt(1).select();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("f1") != null);
        HomeXianbaoFragment notices = (HomeXianbaoFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("公告", notices.binding.tab.getTabAt(0).getText());
        assertEquals("更新", notices.binding.tab.getTabAt(1).getText());
        waitFor(() -> notices.getChildFragmentManager().findFragmentByTag("f0") != null);
        InformListFragment list = (InformListFragment) notices.getChildFragmentManager().findFragmentByTag("f0");
        SmartRefreshLayout srl = list.binding.srl;
        // a refresh is taken once the last one has ended: the server refused the old sign-in, so nothing shows
        sp.edit().putString("token", token).commit();
        // waitFor keeps calling autoRefresh until it returns true, that is, until a new refresh is
        // accepted.
        waitFor(srl::autoRefresh);
        assertNull(list.binding.rv.getAdapter());
        // 公告 has 11 notices: ten, then one more
        RecyclerView rv = rows(list.binding.rv, 10);
        // Loading more is retried the same way until it is accepted, and the list then grows from
        // 10 rows to 11.
        waitFor(srl::autoLoadMore);
        rows(rv, 11);
        row(rv, 0).performClick();

        InformDetailsActivity details = Launch.next(InformDetailsActivity.class);
        TextView rtv = details.findViewById(R.id.rtv);
        waitFor(() -> rtv.getText().length() > 0);
        assertEquals("欢迎使用示例工具箱", ((CollapsingToolbarLayout) details.findViewById(R.id.ctl)).getTitle().toString());
        // The subtitle is read by reflection from the layout's field "subtitle", and
        // String.valueOf lets a null value fail the comparison instead of throwing.
        assertEquals("2024-05-01", String.valueOf(ReflectionHelpers.<CharSequence>getField(details.findViewById(R.id.ctl), "subtitle")));
        assertEquals("感谢使用示例工具箱。", rtv.getText().toString().substring(0, 10));
        ImageSpan[] pictures = ((Spanned) rtv.getText()).getSpans(0, rtv.length(), ImageSpan.class);
        // A positive intrinsic width shows that the first picture was loaded into its span.
        assertTrue(pictures[0].getDrawable().getIntrinsicWidth() > 0);
    }
}
