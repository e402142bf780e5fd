/*
 * A gauge view: setPointerDecibel stores a level, requests a redraw and notifies an optional
 * listener, and onDraw draws a grey arc, a red needle at the clamped level and the raw level as
 * text.
 */
package com.telritix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound-meter dial: a 240° scale from 0 to 120 dB with a pointer at the current level and the
 * level written in its middle.
 */
public class CompassServant extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ServantListener servantListener;
    private int decibel;

    public interface ServantListener {
        void onPointerChanged();
    }

    public CompassServant(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(48);
    }

    public void setServantListener(ServantListener servantListener) {
        this.servantListener = servantListener;
    }

    public void setPointerDecibel(int decibel) {
        this.decibel = decibel;
        invalidate();
        // The listener runs right after invalidate, before the new frame is actually drawn.
        if (servantListener != null) {
            servantListener.onPointerChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves a 16 px margin inside the shorter half-side of the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 16;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        // Canvas angles run clockwise from 3 o'clock, so sweeping from 150° through 240° gives an
        // arc that is open at the bottom.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 150, 240, false, paint);
        // Each dB turns the needle 2°, so 120 dB spans the whole arc; for example 60 dB gives
        // 270°, which points straight up. Only the needle is clamped to 0–120, while the text
        // shows the raw value.
        double angle = Math.toRadians(150 + Math.max(0, Math.min(decibel, 120)) * 2);
        paint.setColor(Color.RED);
        canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(decibel + " dB", cx, cy + r / 2, paint);
    }
}
