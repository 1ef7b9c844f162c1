package unnamed;

/**
 * The shadow step that goes with a straight line of a shape's outline, from (startX, startY) to
 * the end point.
 */
public final class LineOperation {
    public final LinePoint end;
    public final float startX;
    public final float startY;

    public LineOperation(LinePoint end, float startX, float startY) {
        this.end = end;
        this.startX = startX;
        this.startY = startY;
    }

    /** The line's angle in degrees. */
    public final float getHeading() {
        return (float) Math.toDegrees(Math.atan((end.y - startY) / (end.x - startX)));
    }
}
