package com.telritix.app.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.abrjh.app.R;
import com.telritix.app.AppTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.image.effects.AppUtils;

/** Works a tool's views: its search field and its dialogs. */
public abstract class ToolCase extends AppTest {
    static Activity home() {
        // A plain AppCompatActivity, set up to resumed, serves as the parent for tools opened
        // through DialogHelper.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Types into the search field and taps its search icon. */
    static void search(Activity a, String text) {
        ((TextView) a.findViewById(R.id.textInputEditText)).setText(text);
        // Material's end icon sits inside the TextInputLayout, so it is looked up there.
        a.findViewById(R.id.textInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    static void idle() {
        // Runs only the main looper's tasks due now; delayed ones wait until the clock is moved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The message of the dialog with this title, once it shows. */
    static String message(String title) {
        // Other dialogs may be latest until the wanted one shows, and some have no title view, so
        // that is checked for null first.
        waitFor(() -> latest().findViewById(androidx.appcompat.R.id.alertTitle) != null
                && text(latest(), androidx.appcompat.R.id.alertTitle).equals(title));
        return text(latest(), android.R.id.message);
    }

    /** A loading dialog left open would outlive this test's looper. */
    @After
    public void closeLoading() {
        AppUtils.loadingDialog.dismiss();
    }
}
