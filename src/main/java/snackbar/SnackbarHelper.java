/*
 * Shows a short Snackbar with the fixed text 授权成功, placed using the given view.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static void showSnackbar(View view) {
        Snackbar.make(view, "授权成功", Snackbar.LENGTH_SHORT).show();
    }
}
