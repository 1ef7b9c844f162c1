/*
 * Drives AnchorInfo.assignFromViewAndKeepVisibleRect through a real vertical OrientationHelper
 * whose geometry comes from a stub LayoutManager. The anchor coordinate therefore depends on the
 * child's decorated edges, the padding bounds and the change in total space since the last
 * recorded layout. axis() can record a previous total space through onLayoutComplete before it
 * sets the current height. anchor() returns the coordinate after checking that the position is
 * kept. The cases cover no previous layout, grown space, and shrunk space from each end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnchorInfoTest {

    /** Layout geometry along one axis: padding-bounded start/end, total space, one child. */
    static final class Axis extends RecyclerView.LayoutManager {
        /**
         * The test sets these fields directly; the measured height is derived from the two child
         * edges, so it always agrees with them.
         */
        int start, height, childStart, childEnd;
        public RecyclerView.LayoutParams generateDefaultLayoutParams() { return new RecyclerView.LayoutParams(0, 0); }
        public int getHeight() { return height; }
        public int getPaddingTop() { return start; }
        public int getPaddingBottom() { return 0; }
        public int getDecoratedTop(View view) { return childStart; }
        public int getDecoratedBottom(View view) { return childEnd; }
        public int getDecoratedMeasuredHeight(View view) { return childEnd - childStart; }
    }

    /** The vertical helper over that axis; a previous layout's total space is recorded unless it is Integer.MIN_VALUE. */
    static OrientationHelper axis(int previousTotal, int start, int end, int childStart, int childEnd) {
        Axis manager = new Axis();
        // The helper queries the manager on each call, so fields set after it is created still
        // take effect.
        OrientationHelper helper = OrientationHelper.createVerticalHelper(manager);
        manager.start = start;
        if (previousTotal != Integer.MIN_VALUE) {
            // onLayoutComplete records the total space as height minus both paddings, so setting
            // the height to start plus previousTotal makes the recorded value previousTotal.
            manager.height = start + previousTotal;
            helper.onLayoutComplete();
        }
        manager.height = end;
        manager.childStart = childStart;
        manager.childEnd = childEnd;
        return helper;
    }

    private static int anchor(boolean fromEnd, OrientationHelper axis) {
        AnchorInfo info = new AnchorInfo();
        info.orientationHelper = axis;
        info.layoutFromEnd = fromEnd;
        View child = new View(RuntimeEnvironment.getApplication());
        child.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        // The position 4 is passed through and checked unchanged on the next line.
        info.assignFromViewAndKeepVisibleRect(4, child);
        assertEquals(4, info.position);
        return info.coordinate;
    }

    /** A grown space follows the child; a shrunk one pulls the child back in view, by at most its old margin. */
    @Test
    public void anchorKeepsTheChildVisibleWhenSpaceShrinks() {
        // With no previous layout recorded, the anchor from the start is just the child's top, 30.
        assertEquals(30, anchor(false, axis(Integer.MIN_VALUE, 0, 800, 30, 200)));
        // From the end, the anchor is the child's bottom shifted by the space change: 200 plus the
        // 100 gained from 700 to 800 gives 300.
        assertEquals(300, anchor(true, axis(700, 0, 800, 30, 200)));

        // Space shrank from 1000 to 800; the child's bottom at 850 is 50 past the end, so its top
        // of 100 moves back by 50.
        assertEquals(50, anchor(false, axis(1000, 0, 800, 100, 850)));
        // Here the overshoot is 150, but the child had only 100 before the start, so the shift is
        // capped and the anchor stops at 0.
        assertEquals(0, anchor(false, axis(1000, 0, 800, 100, 950)));
        // From the end, the bottom 900 shifts by minus 200 to 700, which leaves the top at minus
        // 50; it is pulled back 50 to 750, within the old end margin of 1000 minus 900.
        assertEquals(750, anchor(true, axis(1000, 0, 800, 150, 900)));
        // The pull-back needed here is 150, but the old end margin is 100, so the anchor stops at
        // 700 plus 100, which is 800.
        assertEquals(800, anchor(true, axis(1000, 0, 800, 50, 900)));

        AnchorInfo info = new AnchorInfo();
        info.orientationHelper = axis(800, 16, 784, 0, 0);
        info.layoutFromEnd = true;
        // From the end, the coordinate is the padded end, the height 784 minus a bottom padding of
        // 0; the top padding of 16 does not enter.
        info.assignCoordinateFromPadding();
        assertEquals(784, info.coordinate);
        info.reset();
        assertEquals(-1, info.position);
        assertEquals(Integer.MIN_VALUE, info.coordinate);
        assertFalse(info.layoutFromEnd);
    }
}
