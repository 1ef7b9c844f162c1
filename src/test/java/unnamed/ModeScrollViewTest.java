/*
 * Measures and lays out ModeScrollView under Robolectric. It checks the height cap that each mode
 * applies, and how mode 4 handles focus and child rectangle requests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class ModeScrollViewTest {

    /**
     * Measures a view of the given mode at 500 pixels wide, holding a 5000-pixel child. The child
     * alone would ask for far more height than any cap allows.
     */
    private static int measuredHeight(int mode, int heightSpec) {
        ModeScrollView view = new ModeScrollView(RuntimeEnvironment.getApplication(), (byte) mode);
        View tall = new View(view.getContext());
        tall.setMinimumHeight(5000);
        view.addView(tall);
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), heightSpec);
        return view.getMeasuredHeight();
    }

    /** Each mode caps the height: 35% of the screen or 400dp, 320dp, 360dp, 260dp; mode 4 leaves it. */
    @Test
    public void capsHeightByMode() {
        int exact = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        AndroidUtilities.dp(1);
        // screenSize is global. It is copied here and restored after the screen-based cases so
        // that later checks and tests see the real size.
        Point saved = new Point(AndroidUtilities.screenSize);
        AndroidUtilities.screenSize.y = 1000;
        // With a 1000-pixel screen, 35% is 350, which is below the 400dp cap.
        assertEquals(350, measuredHeight(0, exact));
        AndroidUtilities.screenSize.y = 4000;
        // At 4000 pixels, 35% would be 1400, so the 400dp limit applies instead.
        assertEquals(AndroidUtilities.dp(400), measuredHeight(0, exact));
        AndroidUtilities.screenSize.set(saved.x, saved.y);

        assertEquals(AndroidUtilities.dp(320), measuredHeight(1, exact));
        assertEquals(AndroidUtilities.dp(360), measuredHeight(2, exact));
        assertEquals(AndroidUtilities.dp(260), measuredHeight(3, exact));
        // Mode 5 is expected to share mode 3's 260dp cap.
        assertEquals(AndroidUtilities.dp(260), measuredHeight(5, exact));
        // Mode 4 has no cap, so the exact 2000 spec stands.
        assertEquals(2000, measuredHeight(4, exact));
        // A smaller parent size wins over the cap.
        assertEquals(100, measuredHeight(1, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)));
    }

    /** Mode 4 keeps focus out of its children and pushes a requested rectangle 20dp/50dp further down. */
    @Test
    public void modeFourFocusAndRectangle() {
        ModeScrollView four = new ModeScrollView(RuntimeEnvironment.getApplication(), (byte) 4);
        View child = new View(four.getContext());
        child.setFocusableInTouchMode(true);
        child.setMinimumHeight(10);
        four.addView(child);
        // Laid out, so a plain scroll view would hand focus to the child.
        four.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        four.layout(0, 0, 500, 500);
        assertFalse(four.onRequestFocusInDescendants(View.FOCUS_DOWN, null));

        Rect rect = new Rect(0, 10, 50, 30);
        four.requestChildRectangleOnScreen(child, rect, true);
        // The top moves down by 20dp and the bottom by 50dp, so the rectangle grows by 30dp as
        // well as shifting.
        assertEquals(new Rect(0, 10 + AndroidUtilities.dp(20), 50, 30 + AndroidUtilities.dp(50)), rect);
        Rect plain = new Rect(0, 10, 50, 30);
        // Mode 0 leaves the rectangle exactly as it was passed.
        new ModeScrollView(four.getContext(), (byte) 0).requestChildRectangleOnScreen(child, plain, true);
        assertEquals(new Rect(0, 10, 50, 30), plain);
    }
}
