package parser;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Tells the user that a reply could not be read. */
public final class ParseErrorHelper {
    private ParseErrorHelper() {
    }

    public static void showErrorTip(View view) {
        // Snackbar.make needs the view to be in a layout where it can find a parent.
        Snackbar.make(view, "解析出错", Snackbar.LENGTH_SHORT).show();
    }
}
