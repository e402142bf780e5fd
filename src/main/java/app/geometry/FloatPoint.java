/*
 * An immutable pair of float coordinates, x and y.
 */
package app.geometry;

public class FloatPoint {
    public final float x;
    public final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
