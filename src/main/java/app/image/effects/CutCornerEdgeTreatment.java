package app.image.effects;

import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class CutCornerEdgeTreatment extends EdgeTreatment {

    public final float cutSize;
    public final float cutDepth;
    public final float cornerSize;
    public final float edgeOffset;

    public CutCornerEdgeTreatment(Resources resources) {
        // The sizes are 56, 12, 24 and 0 dp scaled for the screen.
        cutSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0F, resources.getDisplayMetrics());
        cutDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, resources.getDisplayMetrics());
        cornerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, resources.getDisplayMetrics());
        edgeOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, resources.getDisplayMetrics());
    }

    @Override
    public final void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        // A zero cut size draws a plain straight edge.
        if (cutSize == 0.0f) {
            shapePath.lineTo(length, 0.0f);
            return;
        }
        float cutH = cutSize;
        // radius is the notch circle's radius, made from half the cut plus one depth. For example, (56
        // + 24) / 2 gives 40 dp.
        float radius = (cutH + (this.cutDepth * 2)) / 2.0f;
        // interpolation scales the corner and offset sizes, so the notch shape changes with it.
        float scaledCorner = this.cornerSize * interpolation;
        float middle = center + 0.0f;
        float scaledOffset = interpolation * this.edgeOffset;
        float verticalOffset = (1.0F - interpolation) * radius + scaledOffset;
        float offsetRatio = verticalOffset / radius;
        // When verticalOffset is at least the radius, the circle would not cut into the edge, so a straight
        // line is drawn instead.
        if (offsetRatio >= 1.0f) {
            shapePath.lineTo(length, 0.0f);
            return;
        }
        // round notch around the center, joined to the edge by two rounded corners
        float xCuttingEdge = radius + scaledCorner;
        float xCornerOffset = verticalOffset + scaledCorner;
        // By Pythagoras, this is the horizontal distance from center to where each corner arc
        // meets the edge. The corner arcs' centres lie scaledCorner from the edge and radius +
        // scaledCorner from the notch centre.
        float crossEdgeThreshold = (float) Math.sqrt(
                xCuttingEdge * xCuttingEdge - xCornerOffset * xCornerOffset);
        float leftX = middle - crossEdgeThreshold;
        float rightX = middle + crossEdgeThreshold;
        // The corner arcs sweep this angle, and the notch arc sweeps the rest so the three arcs
        // join without a gap.
        float cornerAngle = (float) Math.toDegrees(Math.atan(crossEdgeThreshold / xCornerOffset));
        float cutoutAngle = 90.0f - cornerAngle + 0.0f;
        shapePath.lineTo(leftX, 0.0f);
        float arcTop = -scaledCorner * 2.0f;
        float sweep = -cornerAngle;
        shapePath.addArc(leftX - scaledCorner, arcTop, leftX + scaledCorner, 0.0f, -270.0f, sweep);
        shapePath.addArc(middle - radius, -radius + verticalOffset, middle + radius, radius + verticalOffset, 180.0f + cutoutAngle, 180.0f - cutoutAngle * 2.0f);
        shapePath.addArc(rightX - scaledCorner, arcTop, rightX + scaledCorner, 0.0f, cornerAngle + -270.0f, sweep);
        shapePath.lineTo(length, 0.0f);
    }
}
