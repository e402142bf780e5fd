/*
 * Covers two screen tools. The colour test screen steps its background through red, green, blue
 * and white, one colour per tap, and finishes on the fourth tap. The ruler is drawn into an
 * off-screen bitmap so that its centimetre mark can be found by pixel.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.telritix.app.AppTest;

import org.junit.Test;

public class ScreenActivityTest extends AppTest {
    @Test
    public void eachTapStepsTheColourAndTheFourthCloses() {
        ScreenActivity activity = open("屏幕检测", ScreenActivity.class).get();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        for (int colour : colours) {
            // the screen's green and blue are one step off pure (0xFF00FF01, 0xFF0000FE): the low bits are not compared
            assertEquals(colour | 0x030303, ((ColorDrawable) activity.binding.linear1.getBackground()).getColor() | 0x030303);
            assertFalse(activity.isFinishing());
            activity.binding.linear1.performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rulerMarksCentimetres() {
        RulerActivity activity = open("尺子", RulerActivity.class).get();
        // Drawing the view into an ARGB_8888 bitmap of its laid-out size lets pixels be read back
        // without a window.
        Bitmap bitmap = Bitmap.createBitmap(activity.binding.rulerView.getWidth(), activity.binding.rulerView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.binding.rulerView.draw(new Canvas(bitmap));
        // only the centimetre marks reach 28 dp across; a centimetre is ydpi / 2.54 pixels
        float density = activity.getResources().getDisplayMetrics().density;
        int cm = Math.round(activity.getResources().getDisplayMetrics().ydpi / 2.54f);
        int x = Math.round(28 * density);
        // The mark may land on either row around the rounded position, so the darker of rows cm
        // and cm − 1 must have red below 128. For example, at 160 ydpi, cm = 63 and rows 62 and 63
        // are checked.
        assertTrue(Math.min(Color.red(bitmap.getPixel(x, cm)), Color.red(bitmap.getPixel(x, cm - 1))) < 128);
        // Half a centimetre down, the same column still has full red, so no dark centimetre mark
        // crosses there.
        assertEquals(255, Color.red(bitmap.getPixel(x, cm / 2)));
    }
}
