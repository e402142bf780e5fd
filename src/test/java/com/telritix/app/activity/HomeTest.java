/*
 * Tests the home screen that Launch.home opens: its tab labels, the banner link, every tool name
 * in the grid, and the tool search. GRID gathers the seven title arrays of HomeTwoFragment, so the
 * grid test taps every listed name and the search test counts them all. A tap either starts an
 * Activity, whose collapsing toolbar title must equal the name, or shows a dialog whose title must
 * equal it. assertShowsTitles draws the toolbar layout into a bitmap and counts bands of light
 * pixels to check that a title and a subtitle are both drawn.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.abrjh.app.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telritix.app.AppTest;
import com.telritix.app.fragment.HomeTwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 4, jobs 3-4: the home screen's tabs and banner, the tool grid and the tool search. */
public class HomeTest extends AppTest {
    /**
     * Seven arrays whose summed lengths are the row count the search screen shows for an empty
     * query.
     */
    private static final String[][] GRID = {HomeTwoFragment.title1, HomeTwoFragment.title2, HomeTwoFragment.title3,
            HomeTwoFragment.title4, HomeTwoFragment.title5, HomeTwoFragment.title6, HomeTwoFragment.title7};

    @Test
    public void homeHasATabPerConfigCategoryAndTheBannerOpensItsLink() {
        MainActivity home = Launch.home();
        List<String> tabs = new ArrayList<>();
        // String.valueOf turns each tab's CharSequence into a String, so the list can equal the
        // list of expected strings.
        for (int i = 0; i < home.binding.tab.getTabCount(); i++) tabs.add(String.valueOf(home.binding.tab.getTabAt(i).getText()));
        assertEquals(Arrays.asList("首页", "线报", "工具", "影音", "游戏"), tabs);
        // The banner fills in later, so the test waits until a MaterialCardView exists under it
        // before tapping.
        waitFor(() -> find(home.binding.banner, v -> v instanceof MaterialCardView) != null);
        find(home.binding.banner, v -> v instanceof MaterialCardView).performClick();
        assertEquals("http://www.server.example/", Launch.loaded(Launch.next(BrowserActivity.class)));
    }

    @Test
    public void eachNameOfTheGridOpensTheScreenOfThatTitleOrItsRootDialog() throws ClassNotFoundException {
        View grid = Launch.home().getWindow().getDecorView();
        for (String[] names : GRID) {
            for (String name : names) {
                Launch.tap(grid, name);
                // A null Intent means the tap started no screen, so the name must belong to a
                // dialog.
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent == null) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    assertEquals(name, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
                    // The dialog is closed before the next name is tapped.
                    dialog.dismiss();
                    continue;
                }
                // The started screen is built from the Intent's class name and from the Intent
                // itself, so it receives the extras the grid sent.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                View ctl = find(screen.get().getWindow().getDecorView(), v -> v instanceof CollapsingToolbarLayout);
                // 尺子 and 屏幕检测 are full screen, without a title
                if (ctl != null) {
                    assertEquals(name, String.valueOf(((CollapsingToolbarLayout) ctl).getTitle()));
                    assertShowsTitles((CollapsingToolbarLayout) ctl);
                }
                // Tearing the screen down and clearing the started activities keeps the next
                // name's Intent apart from anything left by this one.
                screen.pause().stop().destroy();
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            }
        }
    }

    /** Under the toolbar, the header draws two lines of light text on the bar: its title, and under it its subtitle. */
    private static void assertShowsTitles(CollapsingToolbarLayout ctl) {
        // The whole layout is drawn into a bitmap of its own size, and rows are scanned from the
        // toolbar's bottom edge down.
        Bitmap bitmap = Bitmap.createBitmap(ctl.getWidth(), ctl.getHeight(), Bitmap.Config.ARGB_8888);
        ctl.draw(new Canvas(bitmap));
        int lines = 0;
        boolean inLine = false;
        for (int y = ctl.findViewById(R.id.toolbar).getBottom(); y < ctl.getHeight(); y++) {
            boolean light = false;
            for (int x = 0; x < bitmap.getWidth() && !light; x++) {
                int c = bitmap.getPixel(x, y);
                // A pixel is light only when red, green and blue all exceed 200: white at 255
                // counts, while grey at 150 does not.
                light = Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200;
            }
            // A line is counted on each change from a dark row to a light row, so title rows, a
            // gap and subtitle rows give 2.
            if (light && !inLine) lines++;
            inLine = light;
        }
        // The title is the failure message, so a failure names the screen whose header drew the
        // wrong number of lines.
        assertEquals(String.valueOf(ctl.getTitle()), 2, lines);
    }

    @Test
    public void theToolSearchFiltersTheNamesAsYouTypeAndOpensThePickedOne() {
        Launch.tap(Launch.home().getWindow().getDecorView(), "搜索功能");
        SearchToolActivity search = Launch.next(SearchToolActivity.class);
        // The sum of the seven arrays' lengths, which is every tool name.
        int all = Arrays.stream(GRID).mapToInt(names -> names.length).sum();
        RecyclerView rv = rows(search.binding.rv, all);
        // Each text change must filter the list again: "led" leaves one row, an unknown name
        // leaves none, and an empty box brings back all.
        search.binding.textInputEditText.setText("led");
        rows(rv, 1);
        search.binding.textInputEditText.setText("无此工具");
        rows(rv, 0);
        search.binding.textInputEditText.setText("");
        rows(rv, all);
        search.binding.textInputEditText.setText("网页");
        // "网页" matches one row, and tapping it opens WebCodeActivity.
        rows(rv, 1).getChildAt(0).performClick();
        Launch.intent(WebCodeActivity.class);
    }
}
