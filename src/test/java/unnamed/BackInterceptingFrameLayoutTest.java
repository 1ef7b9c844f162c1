/*
 * Measures a BackInterceptingFrameLayout whose host is a ChatFragment3 subclass that counts
 * handleBackPress calls. It checks that the height is capped at 300dp and that only a first back
 * key press reaches the host. measuredHeight fixes the width at exactly 100px, so only the height
 * spec changes between calls. The minimum height is set far above the cap, so each measured height
 * shows the cap or the parent's limit rather than the content.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class BackInterceptingFrameLayoutTest {

    /**
     * Overrides handleBackPress to count calls without calling super, so the test can see how many
     * back events the layout forwards.
     */
    static final class Host extends ChatFragment3 {
        int backPresses;

        Host() {
            super(new Bundle());
        }

        @Override
        public void handleBackPress(boolean invoked) {
            backPresses++;
        }
    }

    private static int measuredHeight(BackInterceptingFrameLayout layout, int heightSpec) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), heightSpec);
        return layout.getMeasuredHeight();
    }

    /** Height is capped at 300dp (300dp also when the parent offers none); a first back press reaches the host. */
    @Test
    public void capsHeightAndPassesBackToHost() {
        Host host = new Host();
        BackInterceptingFrameLayout layout = new BackInterceptingFrameLayout(host, Robolectric.buildActivity(Activity.class).setup().get());
        layout.setMinimumHeight(100000);
        int cap = AndroidUtilities.dp(300);
        // An exact spec of three times the cap is clipped to the cap, while half the cap is
        // already below it and comes through unchanged.
        assertEquals(cap, measuredHeight(layout, View.MeasureSpec.makeMeasureSpec(cap * 3, View.MeasureSpec.EXACTLY)));
        assertEquals(cap / 2, measuredHeight(layout, View.MeasureSpec.makeMeasureSpec(cap / 2, View.MeasureSpec.EXACTLY)));
        assertEquals(cap, measuredHeight(layout, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
        // The cap is an upper bound only: with nothing to show it measures 0.
        layout.setMinimumHeight(0);
        assertEquals(0, measuredHeight(layout, View.MeasureSpec.makeMeasureSpec(cap * 3, View.MeasureSpec.EXACTLY)));

        // This constructor gives repeat count 0, so the event is a first press and is forwarded.
        layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, host.backPresses);
        // This back event carries repeat count 1, and the next event is Enter rather than back, so
        // neither reaches the host and the count stays at 1.
        layout.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, host.backPresses);
    }
}
