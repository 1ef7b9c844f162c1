/*
 * Euclidean distance between two points, in float or int coordinates, computed in double and then
 * narrowed; (0,0) to (3,4) gives 5.
 */
package unnamed;

public abstract class GeometryUtils {
    public static float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt((dy * dy) + (dx * dx));
    }

    public static float distance(int x1, int y1, int x2, int y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt((dy * dy) + (dx * dx));
    }
}
