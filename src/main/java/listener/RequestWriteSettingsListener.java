/*
 * On click, calls FontSizeActivity.requestWriteSettings with the activity it was built with and
 * the clicked view, whatever the kind.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.FontSizeActivity;

public final class RequestWriteSettingsListener implements View.OnClickListener {
    public final FontSizeActivity activity;
    public final int kind;

    public RequestWriteSettingsListener(FontSizeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FontSizeActivity.requestWriteSettings(activity, view);
    }
}
