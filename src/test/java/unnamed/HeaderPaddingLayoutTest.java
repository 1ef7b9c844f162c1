/*
 * Checks, under Robolectric, how HeaderPaddingLayout sizes itself around an array of CheckBoxCell
 * headers. A header is first measured at a fixed 40px height. Layouts in modes 0 and 1, and one
 * whose array holds only null, are then measured at exactly 100x100 and their heights compared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Cells.CheckBoxCell;

@RunWith(RobolectricTestRunner.class)
public class HeaderPaddingLayoutTest {

    /** The layout grows by the first header's last measured height plus 7dp, and not at all without a header. */
    @Test
    public void addsHeaderHeightPlusSevenDp() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        int exact100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        CheckBoxCell header = new CheckBoxCell(activity);
        // The header must be measured before the layout, so that the 40px height the expected sums
        // rely on is already set.
        header.measure(exact100, View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));

        HeaderPaddingLayout withHeader = new HeaderPaddingLayout(activity, new CheckBoxCell[] {header}, (byte) 0);
        withHeader.measure(exact100, exact100);
        assertEquals(100, withHeader.getMeasuredWidth());
        // With exact 100px specs the expected height is 100 + 40 + dp(7). dp depends on the
        // emulated screen density, so the sum is computed rather than written as a constant.
        assertEquals(100 + 40 + AndroidUtilities.dp(7), withHeader.getMeasuredHeight());

        HeaderPaddingLayout otherMode = new HeaderPaddingLayout(activity, new CheckBoxCell[] {header}, (byte) 1);
        otherMode.measure(exact100, exact100);
        assertEquals(100 + 40 + AndroidUtilities.dp(7), otherMode.getMeasuredHeight());

        // An array holding one null slot adds no height.
        HeaderPaddingLayout without = new HeaderPaddingLayout(activity, new CheckBoxCell[1], (byte) 0);
        without.measure(exact100, exact100);
        assertEquals(100, without.getMeasuredHeight());
    }
}
