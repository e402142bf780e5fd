package app.shadow.config;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;

/**
 * Mutable shadow settings. Each instance gets its own ShadowOffset, so changing one instance's
 * offset leaves the others unchanged.
 */
public final class ShadowOptions {

    public String name;
    public ShadowOffset offset;
    public int blurRadius;
    public float spreadDistance;
    public Paint.Style style;
    @ColorInt
    public int shadowColor;

    public ShadowOptions(String name) {
        this.name = name;
        // Defaults are a blur radius of 50, a spread of 20.0, a black fill and a zero offset.
        this.blurRadius = 50;
        this.spreadDistance = 20.0f;
        this.shadowColor = Color.BLACK;
        this.style = Paint.Style.FILL;
        this.offset = new ShadowOffset();
    }
}
