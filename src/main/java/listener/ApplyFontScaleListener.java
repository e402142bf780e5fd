/*
 * One listener class serves two buttons of FontSizeActivity: onClick passes the stored activity
 * and the clicked view to one of its static handlers, picked by the kind fixed at construction.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.FontSizeActivity;

/** Kind 2 resets the font scale, any other kind applies the chosen one. */
public class ApplyFontScaleListener implements View.OnClickListener {
    public final FontSizeActivity activity;
    public final int kind;

    public ApplyFontScaleListener(FontSizeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            FontSizeActivity.resetFontScale(activity, view);
        } else {
            FontSizeActivity.applyFontScale(activity, view);
        }
    }
}
