/*
 * Checks the view properties CrossfadeListener sets on each animation frame. It drives a
 * ValueAnimator from 0 to 2 over 1000 ms with linear timing and seeks it to a chosen animated
 * value. animate builds a fresh TwoViewAnimator per case and passes the listener an offset of 40.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossfadeListenerTest {

    private static TwoViewAnimator animate(int direction, float value) {
        TwoViewAnimator pair = new TwoViewAnimator();
        pair.firstView = new View(RuntimeEnvironment.getApplication());
        pair.secondView = new View(RuntimeEnvironment.getApplication());
        // Range 0..2 over 1000 ms with a null (linear) interpolator makes play time value * 500
        // land on that value; for example, 0.5 is 250 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 2f);
        animator.setDuration(1000);
        animator.setInterpolator(null);
        animator.addUpdateListener(new CrossfadeListener(pair, direction, 40f));
        // Seeking fires the update listener at once, so the pair is already updated on return.
        animator.setCurrentPlayTime((long) (value * 500));
        return pair;
    }

    /** Direction 1 slides and fades the first view out while the second fades and grows in; the other direction swaps the roles, never fading below 0. */
    @Test
    public void crossFadesThePair() {
        TwoViewAnimator forward = animate(1, 0.5f);
        // With offset 40, value 0.5 moves the first view by 20 (half the offset) and leaves it at
        // alpha 0.5.
        assertEquals(20f, forward.firstView.getTranslationX(), 0.01f);
        assertEquals(0.5f, forward.firstView.getAlpha(), 0.01f);
        assertEquals(0.5f, forward.secondView.getAlpha(), 0.01f);
        assertEquals(0.975f, forward.secondView.getScaleX(), 0.001f);
        assertEquals(0.975f, forward.secondView.getScaleY(), 0.001f);

        TwoViewAnimator back = animate(0, 1.5f);
        // Value 1.5 moves the second view by 40 * 1.5 = 60; its alpha stays at 0 and does not go
        // negative.
        assertEquals(60f, back.secondView.getTranslationX(), 0.01f);
        assertEquals(0f, back.secondView.getAlpha(), 0.001f);
        assertEquals(1.025f, back.firstView.getScaleX(), 0.001f);
        assertEquals(0f, back.firstView.getTranslationX(), 0.001f);
    }
}
