package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;

public class AnchorInfoTest {

    /** Layout geometry along one axis: padding-bounded start/end, total space, one child. */
    static final class Axis extends f63 {
        int start, end, total, childStart, childEnd;
        Axis(int previousTotal, int start, int end, int childStart, int childEnd) {
            this.a = previousTotal;
            this.start = start;
            this.end = end;
            this.total = end - start;
            this.childStart = childStart;
            this.childEnd = childEnd;
        }
        public int a(View view) { return childEnd; }
        public int b(View view) { return childEnd - childStart; }
        public int d(View view) { return childStart; }
        public int f() { return end; }
        public int j() { return start; }
        public int k() { return total; }
    }

    private static int anchor(boolean fromEnd, Axis axis) {
        AnchorInfo info = new AnchorInfo();
        info.a = axis;
        info.layoutFromEnd = fromEnd;
        info.b(4, null);
        assertEquals(4, info.position);
        return info.coordinate;
    }

    /** A grown space follows the child; a shrunk one pulls the child back in view, by at most its old margin. */
    @Test
    public void anchorKeepsTheChildVisibleWhenSpaceShrinks() {
        assertEquals(30, anchor(false, new Axis(Integer.MIN_VALUE, 0, 800, 30, 200)));
        assertEquals(300, anchor(true, new Axis(700, 0, 800, 30, 200)));

        assertEquals(50, anchor(false, new Axis(1000, 0, 800, 100, 850)));
        assertEquals(0, anchor(false, new Axis(1000, 0, 800, 100, 950)));
        assertEquals(750, anchor(true, new Axis(1000, 0, 800, 150, 900)));
        assertEquals(800, anchor(true, new Axis(1000, 0, 800, 50, 900)));

        AnchorInfo info = new AnchorInfo();
        info.a = new Axis(800, 16, 784, 0, 0);
        info.layoutFromEnd = true;
        info.a();
        assertEquals(784, info.coordinate);
        info.c();
        assertEquals(-1, info.position);
        assertEquals(Integer.MIN_VALUE, info.coordinate);
        assertFalse(info.layoutFromEnd);
    }
}
