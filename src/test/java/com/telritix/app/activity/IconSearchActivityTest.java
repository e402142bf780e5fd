/*
 * Tests the icon search screen. An empty query, reached by pulling the list down, only shows a
 * toast and leaves the list without an adapter. The query "星" gives one row, and tapping it saves
 * a 512-pixel picture of the icon, which is decoded and checked pixel by pixel.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import com.abrjh.app.R;
import com.telritix.app.AppTest;

import org.junit.Test;

import java.io.File;

public class IconSearchActivityTest extends AppTest {
    @Test
    public void findsIconsAndSavesTheTappedOne() {
        IconSearchActivity activity = open("图标搜索", IconSearchActivity.class).get();
        // pulling the list down searches too
        activity.binding.srl.autoRefresh();
        // The refresh runs asynchronously, so the toast is polled rather than read at once.
        waitFor(() -> Tools.toast().equals("请输入关键词"));
        assertNull(activity.binding.rv.getAdapter());

        activity.binding.textInputEditText.setText("星");
        activity.binding.button.performClick();
        waitFor(() -> activity.binding.rv.getChildCount() > 0);
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        assertEquals("星星", ((TextView) activity.binding.rv.getChildAt(0).findViewById(R.id.title)).getText().toString());

        activity.binding.rv.getChildAt(0).performClick();
        // Tools.saved gives the file the tap wrote, and the toast must name that exact path.
        File saved = Tools.saved();
        assertEquals("已保存到：" + saved, Tools.toast());
        Bitmap icon = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(512, icon.getWidth());
        // the star fills the picture: black in the middle and at its top point, the corners clear
        assertEquals(Color.BLACK, icon.getPixel(256, 256));
        assertEquals(Color.BLACK, icon.getPixel(256, 50));
        // Alpha 0 at (5, 5) means the corners stay transparent rather than being filled.
        assertEquals(0, Color.alpha(icon.getPixel(5, 5)));
    }
}
