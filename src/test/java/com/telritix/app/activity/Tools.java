package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.telritix.app.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.IntBinaryOperator;

/** What the tool tests share: a picture the user picks, what is saved, shown or copied. */
final class Tools {
    private Tools() {
    }

    /** A PNG file of size × size pixels, each coloured by colour(x, y). */
    static File picture(int size, IntBinaryOperator colour) throws IOException {
        // ARGB_8888 keeps each colour exactly, and PNG is lossless whatever the quality, so the
        // file decodes to these pixels.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) bitmap.setPixel(x, y, colour.applyAsInt(x, y));
        }
        File file = File.createTempFile("picked", ".png");
        // Removed when the JVM exits, so runs leave no pictures behind.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker the screen launched, as the gallery does: with a content Uri of the file, or nothing (null). */
    static void pick(Activity activity, File file) throws IOException {
        // Fails unless the screen has just launched a picker, so call this right after the pick
        // button.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent result = null;
        if (file != null) {
            // The Uri is named after the temp file, so each picked file gets its own Uri.
            Uri uri = Uri.parse("content://media/external/images/media/" + file.getName());
            // One stream serves one read. A screen that reads the Uri twice needs a supplier
            // instead, as the local video test uses.
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
            result = new Intent().setData(uri);
        }
        // A null file answers RESULT_CANCELED with no data, as backing out of the gallery does.
        shadowOf(activity).receiveResult(picker, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    /** Picks a colour in the dialog the swatch opens, as a drag on the picker does, and selects it. */
    static void pickColour(View swatch, int colour) {
        swatch.performClick();
        // Lets the dialog show before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPickerView) AppTest.find(dialog.getWindow().getDecorView(), v -> v instanceof ColorPickerView)).setColor(colour, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the selection posts, so the preview has redrawn before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one picture saved and handed to the media scanner, once it is written. */
    static File saved() {
        // Waits for exactly one scanned path, so a second save in the same test would never match.
        AppTest.waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 1);
        return new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so comparisons fail instead of
        // throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String clipboard() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Throws when nothing was copied, as there is then no primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
