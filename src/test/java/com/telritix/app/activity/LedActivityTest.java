package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LedActivityTest extends AppTest {
    // picks a colour in the dialog the swatch opens, as a drag on the picker does, and selects it
    private static void pickColour(View swatch, int colour) {
        swatch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("DBG " + dialog + " " + dialog.isShowing() + " " + ShadowDialog.getShownDialogs().size());
        ColorPickerView cp = (ColorPickerView) find(dialog.getWindow().getDecorView(), v -> v instanceof ColorPickerView);
        cp.setColor(colour, true);
        System.out.println("DBG2 " + Integer.toHexString(cp.getColor()) + " " + dialog.getWindow().getDecorView().findFocus());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheTextWithItsColoursSizeAndSpeed() {
        LedActivity activity = Tools.open("LED字幕", LedActivity.class).get();
        activity.binding.button.performClick();
        assertEquals("输入不能为空", Tools.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("欢迎光临");
        activity.binding.seekbar1.setProgress(200);
        activity.binding.seekbar2.setProgress(30);
        pickColour(activity.binding.selectColor1, Color.RED);
        pickColour(activity.binding.selectColor2, Color.BLUE);
        assertEquals(Color.RED, ((ColorDrawable) activity.binding.textColor.getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) activity.binding.backColor.getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) activity.binding.mv.getBackground()).getColor());

        activity.binding.button.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("欢迎光临", show.getStringExtra("nr"));
        assertEquals(Color.RED, show.getIntExtra("wzys", 0));
        assertEquals(Color.BLUE, show.getIntExtra("bjys", 0));
        assertEquals(200, show.getIntExtra("dx", 0));
        assertEquals(30, show.getIntExtra("sd", 0));
        LedShowActivity led = Robolectric.buildActivity(LedShowActivity.class, show).setup().get();
        assertEquals(Color.BLUE, ((ColorDrawable) led.binding.mv.getBackground()).getColor());
        assertFalse(led.isFinishing());
    }
}
