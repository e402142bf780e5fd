/*
 * Tests the font size screen, which shows the system font_scale as one of five toggle buttons,
 * writes the picked scale when button1 is pressed, and writes 1.0 when button2 is pressed. SCALES
 * and BUTTONS are parallel arrays in which index i pairs a scale with its button. The second test
 * denies write-settings access through the AppOpsManager shadow and checks that the permission
 * card appears and blocks the write. It then checks that the card hides again once access is
 * allowed and the settings page returns a result.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.abrjh.app.R;
import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FontSizeActivityTest extends AppTest {
    /**
     * Parallel to BUTTONS: SCALES[i] is the scale that button BUTTONS[i] applies.
     */
    private static final float[] SCALES = {0.70f, 0.85f, 1.0f, 1.15f, 1.30f};
    private static final int[] BUTTONS = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5};

    @Test
    public void eachStepIsPreselectedAndApplied() throws Exception {
        for (int i = 0; i < 5; i++) {
            // The scale is stored before the screen opens, so the preselected button must come
            // from the stored setting.
            Settings.System.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), "font_scale", SCALES[i]);
            FontSizeActivity activity = open("字体大小调节", FontSizeActivity.class).get();
            assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
            assertEquals(BUTTONS[i], activity.binding.toggle.getCheckedButtonId());
            // the next step, applied
            activity.findViewById(BUTTONS[(i + 1) % 5]).performClick();
            activity.binding.button1.performClick();
            assertEquals(SCALES[(i + 1) % 5], Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0);
            activity.binding.button2.performClick();
            // button2 writes 1.0 whichever step was applied before it.
            assertEquals(1.0f, Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0);
        }
    }

    @Test
    public void withoutWriteSettingsTheCardAsksForIt() throws Exception {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // MODE_ERRORED denies this app's uid the right to write settings, so the screen shows the
        // card.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), "com.abrjh.app", AppOpsManager.MODE_ERRORED);
        FontSizeActivity activity = open("字体大小调节", FontSizeActivity.class).get();
        // The stored scale is set to 1.0 here so that the refused write below can be seen to leave
        // it unchanged.
        Settings.System.putFloat(activity.getContentResolver(), "font_scale", 1.0f);
        assertEquals(View.VISIBLE, activity.binding.qxCard.getVisibility());
        activity.binding.b5.performClick();
        activity.binding.button1.performClick();
        assertEquals("请授予相关权限后才能够使用", Tools.toast());
        assertEquals(1.0f, Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0);

        // the card opens the system's page; the user allows it there and comes back
        activity.binding.qx.performClick();
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), "com.abrjh.app", AppOpsManager.MODE_ALLOWED);
        // The result code is RESULT_CANCELED, so the card can only hide if the screen checks
        // access again itself.
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        // The b5 pick made before access was allowed is still held, so pressing button1 now writes
        // 1.30.
        assertEquals(1.30f, Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0);
    }
}
