package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandedTouchDelegateTest {

    static final class Target extends View {
        final List<String> seen = new ArrayList<>();

        Target(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            seen.add(ev.getAction() + "@" + (int) ev.getX() + "," + (int) ev.getY());
            return true;
        }
    }

    private static boolean send(ExpandedTouchDelegate delegate, int action, int x, int y) {
        return delegate.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A gesture starting in the hit area is forwarded, shifted into the view or pinned to its centre, until cancelled. */
    @Test
    public void forwardsGesturesThatStartInTheHitArea() {
        Target target = new Target(RuntimeEnvironment.getApplication());
        target.layout(0, 0, 60, 40);
        ExpandedTouchDelegate delegate = new ExpandedTouchDelegate(new Rect(0, 0, 100, 100), new Rect(40, 10, 140, 110), target);

        assertFalse(send(delegate, MotionEvent.ACTION_DOWN, 150, 150));
        assertTrue(send(delegate, MotionEvent.ACTION_DOWN, 50, 30));
        // Just outside the hit area but inside the slop, and left of the offset rect: pinned to the centre.
        assertTrue(send(delegate, MotionEvent.ACTION_MOVE, -3, 50));
        // Beyond the slop: shifted by the offset rect's corner.
        assertTrue(send(delegate, MotionEvent.ACTION_MOVE, 300, 300));
        assertTrue(send(delegate, MotionEvent.ACTION_CANCEL, 50, 30));
        assertFalse(send(delegate, MotionEvent.ACTION_MOVE, 50, 30));
        assertFalse(send(delegate, MotionEvent.ACTION_UP, 50, 30));

        assertEquals(List.of("0@10,20", "2@30,20", "2@260,290", "3@10,20"), target.seen);
    }

    /** After a forwarded gesture ends, a new gesture that starts outside the hit area is not forwarded. */
    @Test
    public void aGestureStartingOutsideIsNotForwardedAfterAnEndedOne() {
        Target target = new Target(RuntimeEnvironment.getApplication());
        target.layout(0, 0, 60, 40);
        ExpandedTouchDelegate delegate = new ExpandedTouchDelegate(new Rect(0, 0, 100, 100), new Rect(40, 10, 140, 110), target);

        assertTrue(send(delegate, MotionEvent.ACTION_DOWN, 50, 30));
        assertTrue(send(delegate, MotionEvent.ACTION_UP, 50, 30));
        assertFalse(send(delegate, MotionEvent.ACTION_DOWN, 150, 150));
        assertFalse(send(delegate, MotionEvent.ACTION_MOVE, 50, 30));
        assertFalse(send(delegate, MotionEvent.ACTION_UP, 50, 30));

        assertEquals(List.of("0@10,20", "1@10,20"), target.seen);
    }
}
