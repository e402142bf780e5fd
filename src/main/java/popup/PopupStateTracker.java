/*
 * Holds an AutoCompleteTextView and a showing flag, false until set.
 */
package popup;

import android.widget.AutoCompleteTextView;

public class PopupStateTracker {
    public AutoCompleteTextView popup;
    public boolean showing;

    public void onPopupVisibilityChanged(boolean showing) {
    }
}
