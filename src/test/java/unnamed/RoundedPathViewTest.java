/*
 * Measures a RoundedPathView at an exact 100-pixel width with an unspecified height, and checks
 * that the view picks 13dp as its own height.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class RoundedPathViewTest {

    /** The strip measures to its fixed 13dp height. */
    @Test
    public void measuresToFixedHeight() {
        RoundedPathView view = new RoundedPathView(RuntimeEnvironment.getApplication());
        // UNSPECIFIED leaves the height up to the view, so the measured height is the one the view
        // chose itself.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(AndroidUtilities.dp(13.0f), view.getMeasuredHeight());
    }
}
