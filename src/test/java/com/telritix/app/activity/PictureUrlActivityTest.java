/*
 * Drives the picture-to-link screen end to end. An upload tap with nothing picked only toasts, and
 * a cancelled pick keeps the preview card hidden. A real PNG shows the card and is uploaded, and
 * the returned link is then put on the clipboard by the copy button.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.telritix.app.AppTest;

import org.junit.Test;

import java.io.File;

public class PictureUrlActivityTest extends AppTest {
    @Test
    public void uploadsThePickedPictureAndCopiesItsLink() throws Exception {
        PictureUrlActivity activity = open("图片转链接", PictureUrlActivity.class).get();
        activity.binding.button2.performClick();
        assertEquals("请选择图片", Tools.toast());
        activity.binding.button1.performClick();
        // A null file answers the picker with RESULT_CANCELED, so the card must stay GONE.
        Tools.pick(activity, null);
        assertEquals(View.GONE, activity.binding.card.getVisibility());

        File picture = Tools.picture(64, (x, y) -> Color.rgb(x * 4, y * 4, 128));
        activity.binding.button1.performClick();
        Tools.pick(activity, picture);
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        activity.binding.button2.performClick();
        // The upload finishes asynchronously, so waitFor polls until link text appears.
        waitFor(() -> activity.binding.textview.length() > 0);
        String link = activity.binding.textview.getText().toString();
        assertTrue(link, link.matches("http://pic\\.sogou\\.com/pic/upload/\\d+\\.png"));
        activity.binding.copy.performClick();
        assertEquals(link, Tools.clipboard());
    }
}
