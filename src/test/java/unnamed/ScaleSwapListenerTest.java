/*
 * Drives a ScaleSwapListener from a ValueAnimator set to fixed fractions and watches an ImageView
 * subclass that records each resource set on it. Scale falls linearly from 1 to 0.75 over the
 * first half and rises back over the second half. At the midpoint the listener sets a resource and
 * a color filter and marks the shared AtomicBoolean, which stops any second swap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleSwapListenerTest {

    /** Records the resource the listener sets. */
    static final class Icon extends ImageView {
        int resource;
        Icon(android.content.Context context) { super(context); }
        @Override public void setImageResource(int resId) { resource = resId; }
    }

    /** The icon shrinks to 0.75 at the midpoint, swaps once there by the flag read then, and grows back without swapping again. */
    @Test
    public void swapsTheIconOnceAtTheMidpoint() {
        Icon icon = new Icon(RuntimeEnvironment.getApplication());
        boolean[] expanded = {true};
        AtomicBoolean swapped = new AtomicBoolean();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A null interpolator makes the animation linear, so scale follows the fraction directly:
        // at 0.25, 1 - 0.25 * 0.5 = 0.875.
        animator.setInterpolator(null);
        animator.addUpdateListener(new ScaleSwapListener(icon, swapped, expanded, null, (byte) 1));

        animator.setCurrentFraction(0.25f);
        assertEquals(0.875f, icon.getScaleX(), 1e-4f);
        assertEquals(0.875f, icon.getScaleY(), 1e-4f);
        // Before the midpoint nothing is swapped: the resource stays 0 and no filter is set.
        assertEquals(0, icon.resource);
        assertNull(icon.getColorFilter());

        animator.setCurrentFraction(0.5f);
        assertEquals(0.75f, icon.getScaleX(), 1e-4f);
        assertTrue(swapped.get());
        assertEquals(2131233276, icon.resource);
        assertTrue(icon.getColorFilter() != null);

        // The flag is flipped after the swap; since swapped is already true, the resource stays as
        // set.
        expanded[0] = false;
        animator.setCurrentFraction(1.0f);
        assertEquals(1.0f, icon.getScaleY(), 1e-4f);
        assertEquals(2131233276, icon.resource);
    }
}
