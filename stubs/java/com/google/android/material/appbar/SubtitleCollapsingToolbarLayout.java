// Stand-in for the subtitle-capable CollapsingToolbarLayout the layouts use (not served by a registry):
// Material's CollapsingToolbarLayout, with the subtitle drawn under the expanded title.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private final TextPaint subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence subtitle;

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // the subtitle's line at the bottom, the title above it
        setExpandedTitleMarginBottom((int) (subtitlePaint.getTextSize() * 2.5f));
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        invalidate();
    }

    public void setExpandedTitleTextColor(int color) {
        setExpandedTitleColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (subtitle == null || !isTitleEnabled()) return;
        // in the title's colour, fading out as the title collapses into the toolbar
        subtitlePaint.setColor(collapsingTextHelper.getExpandedTextColor().getDefaultColor());
        subtitlePaint.setAlpha((int) (255 * (1 - collapsingTextHelper.getExpansionFraction())));
        canvas.drawText(subtitle, 0, subtitle.length(), getExpandedTitleMarginStart(),
                getHeight() - subtitlePaint.getTextSize(), subtitlePaint);
    }
}
