/*
 * Builds a rounded corner as one quarter-circle arc in a MorphPath. The path is reset and an arc
 * from 180° sweeping 90° is drawn inside a square whose side is radius·2·sweepAngle. A shadow step
 * built from the same arc is recorded. The heading and last point are then left at the arc's end.
 */
package unnamed;

import java.util.ArrayList;

public final class ArcShapeDrawer extends CornerPathBase {
    @Override
    public final void buildCornerPath(MorphPath morphPath, float sweepAngle, float radius) {
        morphPath.reset(radius * sweepAngle, 180.0f, 90.0f);
        float diameter = radius * 2.0f * sweepAngle;
        ArcPathOperation arcPathOperation = new ArcPathOperation(0.0f, 0.0f, diameter, diameter);
        arcPathOperation.startAngle = 180.0f;
        arcPathOperation.sweepAngle = 90.0f;
        morphPath.frames.add(arcPathOperation);
        ArcOperation shadowStep = new ArcOperation(arcPathOperation);
        // The heading is turned to 180° before the shadow step is queued and only then set to
        // 270°, which is the direction at the end of a 90° sweep starting from 180°.
        morphPath.turnTo(180.0f);
        ((ArrayList) morphPath.output).add(shadowStep);
        morphPath.heading = 270.0f;
        float center = (0.0f + diameter) * 0.5f;
        float halfSize = (diameter - 0.0f) / 2.0f;
        // The end point is the 270° position on the circle inscribed in the square. For example,
        // radius 4 and sweepAngle 1 give diameter 8, center 4 and half size 4, so lastX ≈ 4 and
        // lastY ≈ 0, the top middle of the box.
        morphPath.lastX = (float) Math.cos(Math.toRadians(270.0)) * halfSize + center;
        morphPath.lastY = halfSize * (float) Math.sin(Math.toRadians(270.0)) + center;
    }
}
