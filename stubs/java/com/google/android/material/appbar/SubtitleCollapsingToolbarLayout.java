// Stand-in for the subtitle-capable CollapsingToolbarLayout the layouts use (not served by a registry):
// Material's CollapsingToolbarLayout, with the subtitle shown by its Toolbar.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubtitle(CharSequence subtitle) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) ((Toolbar) child).setSubtitle(subtitle);
        }
    }

    public void setExpandedTitleTextColor(int color) {
        setExpandedTitleColor(color);
    }
}
