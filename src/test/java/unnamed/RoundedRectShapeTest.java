/*
 * Sets up a RoundedRectShape on a 100x60 rectangle with a bump on its left edge and rebuilds its
 * path with update. The path is then turned into a Region to test which points it fills. Native
 * graphics mode is used so Path and Region compute real geometry. Fields must be set before
 * update, since the checks read values that update derives: centerY, both offsets, shapeHash and
 * the path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.Region;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedRectShapeTest {

    private static RoundedRectShape leftEdge(float offset) {
        RoundedRectShape shape = new RoundedRectShape();
        shape.bounds.set(0, 0, 100, 60);
        Arrays.fill(shape.cornerRadii, 10f);
        shape.gravity = 0;
        shape.strokeWidth = 8f;
        shape.radius = 4f;
        shape.cornerRadius = 2f;
        shape.offset = offset;
        shape.update();
        return shape;
    }

    private static Region region(RoundedRectShape shape) {
        Region region = new Region();
        // The clip region is larger than the shape on every side, so no part of the path is cut
        // off.
        region.setPath(shape.path, new Region(-50, -50, 150, 150));
        return region;
    }

    /** The bump sits on the chosen side at the given offset, reaches the outer edge, and is kept clear of the corners. */
    @Test
    public void bumpFollowsTheOffsetOnItsSideAndStaysClearOfCorners() {
        RoundedRectShape shape = leftEdge(30f);
        assertEquals(30f, shape.centerY, 1e-4f);
        assertEquals(20f, shape.leftOffset, 1e-4f);
        assertEquals(20f, shape.rightOffset, 1e-4f);
        Region region = region(shape);
        assertEquals(new Rect(0, 0, 100, 60), region.getBounds());
        assertTrue(region.contains(1, 30));
        // Away from the bump the edge lies to the right of x = 1, so only the bump reaches the
        // outer bound at x = 0.
        assertFalse(region.contains(1, 15));
        assertTrue(region.contains(50, 30));

        // Offset 55 is not kept. centerY becomes 10 + 6 * 0.41421354 + 8, about 20.49, so an
        // offset out of range is replaced by this bound.
        float arcOffset = 6f * 0.41421354f + 8f;
        assertEquals(10f + arcOffset, leftEdge(55f).centerY, 1e-4f);
        // Equal inputs give an equal shapeHash, and a quarter-pixel change of offset changes it.
        assertEquals(shape.shapeHash, leftEdge(30f).shapeHash);
        assertNotEquals(shape.shapeHash, leftEdge(30.25f).shapeHash);

        // With gravity -1 and inset 5, the path shrinks by 5 on each side, giving bounds 5 to 95
        // by 5 to 55.
        shape.gravity = -1;
        shape.inset = 5;
        shape.update();
        assertEquals(new Rect(5, 5, 95, 55), region(shape).getBounds());
    }
}
