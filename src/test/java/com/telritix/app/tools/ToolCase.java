package com.telritix.app.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.abrjh.app.R;
import com.telritix.app.AppTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.image.effects.AppUtils;
import dialog.DialogHelper;

/** Opens a tool as the home grid does (DialogHelper.openTool on a screen) and works its views. */
public abstract class ToolCase extends AppTest {
    static ActivityController<? extends Activity> screen;

    static Activity home() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The screen openTool starts for this title. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String title) throws ClassNotFoundException {
        Activity home = home();
        DialogHelper.openTool(home, title);
        Intent intent = shadowOf(home).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return (T) screen.get();
    }

    /** Types into the search field and taps its search icon. */
    static void search(Activity a, String text) {
        ((TextView) a.findViewById(R.id.textInputEditText)).setText(text);
        a.findViewById(R.id.textInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    /** The list, once it holds n rows. */
    static RecyclerView rows(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && (n == 0 ? rv.getChildCount() == 0 : rv.getChildCount() > 0));
        return rv;
    }

    static void idle() {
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
