package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

public final class LayoutHelper {
    private LayoutHelper() {
    }

    // animates the change the caller makes next inside the root
    public static void animateNextChange(View root) {
        // The cast throws ClassCastException unless root is a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) root, new AutoTransition());
    }
}
