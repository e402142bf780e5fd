package listener;

import com.telritix.app.activity.FontSizeActivity;

public final class ResetFontScaleListener extends ApplyFontScaleListener {
    public ResetFontScaleListener(FontSizeActivity activity, int kind) {
        super(activity, kind);
    }
}
