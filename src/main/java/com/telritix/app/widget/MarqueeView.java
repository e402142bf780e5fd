package com.telritix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * LED subtitle: the text runs from right to left across the view, by the speed in pixels a frame,
 * and comes in again from the right edge once it has left.
 */
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    /**
     * At the default of 0 the text stays still.
     */
    private int speed;
    private float offset;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    // the size is in sp
    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextSpeed(int speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        offset -= speed;
        // The text restarts at the right edge once its end has passed the left edge. For text 300
        // px wide in a 1080 px view, the offset runs from 1080 down past -300, then back to 1080.
        if (offset < -paint.measureText(content)) {
            offset = getWidth();
        }
        // The ascent is negative, so this baseline centres the text vertically.
        canvas.drawText(content, offset, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
        // Asks for the next frame on every draw, so the text keeps moving for as long as the view
        // is drawn.
        postInvalidateOnAnimation();
    }
}
