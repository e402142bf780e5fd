/*
 * Mutable settings for a shadowed, rounded shape: stroke and shadow colours with alphas,
 * per-corner radii, elevation, ambient and spot colours, and padding.
 */
package app.shadow.style;

import android.graphics.Color;

import app.util.DisplayUtils;

public final class ShadowStyle {
    public boolean enabled;
    public int strokeAlpha;
    public int strokeColor;
    public int shadowAlpha;
    public int shadowColor;
    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRadius;
    public float elevation;
    public int ambientColor;
    public int spotColor;
    public int padding;

    public ShadowStyle() {
        topLeftRadius = topRightRadius = bottomRadius = DisplayUtils.dpToPx(8.0F);
        ambientColor = Color.parseColor("#8C18171C");
        spotColor = Color.parseColor("#8C6C6D72");
        padding = 0;
    }

    /**
     * A positive cornerRadius wins; otherwise half the top-left radius is used, so with the
     * defaults it is dpToPx(8) / 2.
     */
    public float getEffectiveRadius() {
        return cornerRadius > 0 ? cornerRadius : topLeftRadius / 2;
    }
}
