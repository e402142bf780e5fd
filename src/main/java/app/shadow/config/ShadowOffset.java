/*
 * Mutable holder for a shadow's distance, angle and percentage x and y offsets.
 */
package app.shadow.config;

public final class ShadowOffset {

    public double distance;
    public double angle;
    public double offsetPercentX;
    public double offsetPercentY;

    public ShadowOffset() {
        distance = 0.0;
    }
}
