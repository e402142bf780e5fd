/*
 * Tests the LED text screen and the display it starts. Empty text only shows a toast and starts
 * nothing. With text, two seek bar values and two picked colours set, the button passes them to
 * LedShowActivity as the extras "nr", "wzys", "bjys", "dx" and "sd". That same Intent then builds
 * LedShowActivity, which must take the background colour and stay open.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LedActivityTest extends AppTest {
    @Test
    public void showsTheTextWithItsColoursSizeAndSpeed() {
        LedActivity activity = open("LED字幕", LedActivity.class).get();
        activity.binding.button.performClick();
        assertEquals("输入不能为空", Tools.toast());
        // No Intent is started while the text is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("欢迎光临");
        activity.binding.seekbar1.setProgress(200);
        activity.binding.seekbar2.setProgress(30);
        // The first picker sets the text colour and the second sets the background, and the
        // preview view mv takes the background colour at once.
        Tools.pickColour(activity.binding.selectColor1, Color.RED);
        Tools.pickColour(activity.binding.selectColor2, Color.BLUE);
        assertEquals(Color.RED, ((ColorDrawable) activity.binding.textColor.getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) activity.binding.backColor.getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) activity.binding.mv.getBackground()).getColor());

        activity.binding.button.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("欢迎光临", show.getStringExtra("nr"));
        assertEquals(Color.RED, show.getIntExtra("wzys", 0));
        assertEquals(Color.BLUE, show.getIntExtra("bjys", 0));
        // The seek bars pass their progress unchanged: 200 as "dx" and 30 as "sd".
        assertEquals(200, show.getIntExtra("dx", 0));
        assertEquals(30, show.getIntExtra("sd", 0));
        LedShowActivity led = Robolectric.buildActivity(LedShowActivity.class, show).setup().get();
        assertEquals(Color.BLUE, ((ColorDrawable) led.binding.mv.getBackground()).getColor());
        // The display must stay open when it is given these extras.
        assertFalse(led.isFinishing());
    }
}
