package app.shadow.config;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;

/**
 * Mutable shadow settings. Each instance gets its own ShadowOffset, so changing one instance's
 * offset leaves the others unchanged.
 */
public final class ShadowOptions {

    public String text;
    public ShadowOffset offset;
    public int alpha;
    public float textSize;
    public Paint.Style style;
    @ColorInt
    public int textColor;

    public ShadowOptions(String text) {
        this.text = text;
        // Defaults are an alpha value of 50, a size of 20.0, a black fill and a zero offset.
        this.alpha = 50;
        this.textSize = 20.0f;
        this.textColor = Color.BLACK;
        this.style = Paint.Style.FILL;
        this.offset = new ShadowOffset();
    }
}
