package com.telritix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A ruler down the left edge in real length: unit type 1 is centimetres, any other inches; each
 * unit has ten ticks, the fifth longer, and a number at the unit.
 */
public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unitType;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity follows the user's font-size setting, so the numbers scale with it.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // ydpi is pixels per inch along the height, split into ten ticks per unit. At 400 ydpi, a
        // centimetre tick is 400 / 2.54 / 10 ≈ 15.7 px, and an inch tick is 40 px. The ruler is
        // only as true as the ydpi the device reports.
        float tick = metrics.ydpi / (unitType == 1 ? 2.54f : 1f) / 10;
        for (int i = 0; i * tick <= getHeight(); i++) {
            float y = i * tick;
            // Lengths in dp: 32 at each unit, 24 at the half and 14 elsewhere.
            float length = (i % 10 == 0 ? 32 : i % 5 == 0 ? 24 : 14) * metrics.density;
            canvas.drawLine(0, y, length, y, paint);
            if (i % 10 == 0) {
                // The number counts units from 0 at the top edge. Moving it down half the text
                // size lines it up with its tick.
                canvas.drawText(String.valueOf(i / 10), length + 4 * metrics.density, y + paint.getTextSize() / 2, paint);
            }
        }
    }
}
