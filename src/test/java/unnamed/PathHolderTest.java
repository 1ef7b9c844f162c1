/*
 * Checks PathHolder.setPathData. The first call stores a copy of the caller's nodes, a later call
 * with the same command shape updates the held nodes in place, and a call with a different node
 * count replaces them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.core.graphics.PathParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathHolderTest {

    private static PathHolder holder() {
        return new PathHolder() {};
    }

    @Test
    public void setPathDataCopiesNewStructuresAndUpdatesMatchingOnesInPlace() {
        PathHolder holder = holder();
        // Two nodes, M and L; node 1 is the L node with params 10, 10.
        PathParser.PathDataNode[] line = PathParser.createNodesFromPathData("M0,0 L10,10");
        holder.setPathData(line);
        PathParser.PathDataNode[] held = holder.getPathData();
        assertNotSame(line, held);
        line[1].getParams()[0] = 99; // the caller's nodes stay its own
        assertEquals(10f, held[1].getParams()[0], 0f);

        holder.setPathData(PathParser.createNodesFromPathData("M1,1 L20,30"));
        // Same two-command shape, so the same array is kept and now ends the line at 20, 30.
        assertSame(held, holder.getPathData());
        assertArrayEquals(new float[] {20, 30}, held[1].getParams(), 0f);

        holder.setPathData(PathParser.createNodesFromPathData("M0,0 L5,5 L6,6"));
        // Three nodes cannot be updated in place, so a new array of length 3 is held.
        assertEquals(3, holder.getPathData().length);
    }
}
