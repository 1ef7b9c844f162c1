/*
 * Stores a named array of points together with their centroid, the mean x and y computed once in
 * the constructor.
 */
package unnamed;

import android.graphics.PointF;

public final class NamedPointSet {
    public final String name;
    public final PointF[] points;
    public final float centerX;
    public final float centerY;

    public NamedPointSet(String name, PointF[] points) {
        this.name = name;
        this.points = points;
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (int i = 0; i < points.length; i++) {
            PointF pointF = points[i];
            sumX += pointF.x;
            sumY += pointF.y;
        }
        // The array is kept by reference and the center is never recomputed; an empty array gives
        // NaN from 0/0.
        float centerX = sumX / points.length;
        float centerY = sumY / points.length;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
