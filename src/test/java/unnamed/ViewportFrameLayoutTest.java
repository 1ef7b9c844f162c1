/*
 * Measures a ViewportFrameLayout under Robolectric in three settings: alone, inside a cell of a
 * RecyclerView, and with a viewport view set. Its height must come from the viewport's measured
 * height less that view's vertical padding, while its width takes the spec's full size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewportFrameLayoutTest {

    private static int atMost(int size) { return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST); }

    /** Height becomes the inner height of the set view or else of the nearest RecyclerView ancestor; width is always exact. */
    @Test
    public void heightFollowsTheViewportsInnerHeight() {
        Context context = RuntimeEnvironment.getApplication();
        ViewportFrameLayout layout = new ViewportFrameLayout(context);
        layout.measure(atMost(300), atMost(50));
        assertEquals(300, layout.getMeasuredWidth());
        // With neither a set view nor a RecyclerView ancestor the height is 0, below the 50 the
        // spec allows.
        assertEquals(0, layout.getMeasuredHeight());

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setPadding(0, 16, 0, 16);
        FrameLayout cell = new FrameLayout(context);
        list.addView(cell);
        cell.addView(layout);
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        layout.measure(atMost(300), atMost(50));
        // The list's 800 less 16 top and 16 bottom padding gives 768, above the spec's limit of
        // 50.
        assertEquals(768, layout.getMeasuredHeight());

        View other = new View(context);
        other.setPadding(0, 10, 0, 0);
        other.measure(MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(110, MeasureSpec.EXACTLY));
        layout.setViewportView(other);
        layout.measure(atMost(300), atMost(50));
        // 110 less 10 top padding gives 100, so the set view wins over the RecyclerView ancestor
        // that is still above the layout.
        assertEquals(100, layout.getMeasuredHeight());
    }
}
