package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.IntBinaryOperator;

import dialog.DialogHelper;

/** What the tool tests share: opening a tool as the home grid does, and a picture the user picks. */
final class Tools {
    private Tools() {
    }

    /** The screen DialogHelper.openTool opens for this title, started with its Intent. */
    static <T extends Activity> ActivityController<T> open(String title, Class<T> type) {
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogHelper.openTool(home, title);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A PNG file of size × size pixels, each coloured by colour(x, y). */
    static File picture(int size, IntBinaryOperator colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) bitmap.setPixel(x, y, colour.applyAsInt(x, y));
        }
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker the screen launched, as the gallery does: with a content Uri of the file, or nothing (null). */
    static void pick(Activity activity, File file) throws IOException {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent result = null;
        if (file != null) {
            Uri uri = Uri.parse("content://media/external/images/media/" + file.getName());
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
            result = new Intent().setData(uri);
        }
        shadowOf(activity).receiveResult(picker, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    static String clipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
