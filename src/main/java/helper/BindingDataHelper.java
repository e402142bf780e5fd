package helper;

import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

/** Small view helpers the screens share: the bar under a toolbar, and a map value into a TextView. */
public class BindingDataHelper {
    /**
     * Protected, so only subclasses or classes in this package can create an instance.
     */
    protected BindingDataHelper() {
    }

    // places the status bar above the toolbar, in the given colour
    public static ImmersionBar applyToolbar(ImmersionBar bar, View toolbar, int color) {
        return bar.titleBar(toolbar).statusBarColor(color);
    }

    public static void bindText(Map<String, Object> item, String key, TextView view) {
        // A missing key or a null value shows the text "null".
        view.setText(String.valueOf(item.get(key)));
    }
}
