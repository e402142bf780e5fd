/*
 * Checks the watermark screen. Saving is refused until a file that decodes as a picture is picked.
 * The preview stays identical to the source until text is entered and alpha is raised, and then
 * follows the colour, angle and alpha controls. The saved file must decode to exactly the bitmap
 * last previewed.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.telritix.app.AppTest;

import org.junit.Test;

import java.io.File;

public class PictureWaterActivityTest extends AppTest {
    /**
     * Reads the bitmap shown in the preview ImageView; the cast throws if the drawable is not a
     * BitmapDrawable.
     */
    private static Bitmap preview(PictureWaterActivity activity) {
        return ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
    }

    /**
     * Scans every pixel column by column and returns on the first exact ARGB match, so a 200 × 200
     * picture takes at most 40,000 getPixel calls.
     */
    private static boolean shows(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) if (bitmap.getPixel(x, y) == colour) return true;
        }
        return false;
    }

    @Test
    public void marksThePictureWithTheChosenTextColourAngleAndAlpha() throws Exception {
        PictureWaterActivity activity = open("图片加水印", PictureWaterActivity.class).get();
        activity.binding.button2.performClick();
        assertEquals("请选择图片", Tools.toast());
        // a file that is no picture: nothing to save yet
        File text = File.createTempFile("picked", ".txt");
        activity.binding.button1.performClick();
        Tools.pick(activity, text);
        activity.binding.button2.performClick();
        assertEquals("请选择图片", Tools.toast());

        // A uniform dark-grey source, so any pure red pixel can only come from the watermark text.
        File picture = Tools.picture(200, (x, y) -> Color.DKGRAY);
        Bitmap source = BitmapFactory.decodeFile(picture.getPath());
        activity.binding.button1.performClick();
        Tools.pick(activity, picture);
        assertEquals("请输入水印内容", String.valueOf(activity.binding.textInputLayout.getError()));
        assertTrue(preview(activity).sameAs(source));

        activity.binding.textInputEditText.setText("水印");
        // With seekbar3 at 255 the mark is drawn opaque, so its pixels can equal Color.RED
        // exactly; at 0 below, the preview matches the source again.
        activity.binding.seekbar3.setProgress(255);
        Tools.pickColour(activity.binding.selectColor, Color.RED);
        Bitmap level = preview(activity);
        assertTrue(shows(level, Color.RED));
        activity.binding.seekbar2.setProgress(45);
        // Moving only seekbar2 must redraw the mark, so the new preview has to differ from the one
        // at angle 0.
        assertFalse(preview(activity).sameAs(level));
        activity.binding.seekbar3.setProgress(0);
        assertTrue(preview(activity).sameAs(source));

        activity.binding.seekbar3.setProgress(200);
        Bitmap marked = preview(activity);
        activity.binding.button2.performClick();
        File saved = Tools.saved();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "示例应用/图片"), saved.getParentFile());
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(marked));
    }
}
