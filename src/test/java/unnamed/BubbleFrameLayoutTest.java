/*
 * Lays out three bubbles in a BubbleHost at 200px wide and draws each into its own bitmap to check
 * corner rounding by pixel alpha. A transparent corner pixel means that corner was rounded away.
 * Only the top-left of the first bubble and the bottom-left of the last come out transparent.
 * Native graphics mode makes the drawing produce real pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleFrameLayoutTest {

    /** Alpha of the bubble's drawn pixel at its top-left and bottom-left corners. */
    private static int[] cornerAlphas(BubbleFrameLayout bubble) {
        // The bitmap has the bubble's own laid-out size, so pixels (0, 0) and (0, height - 1) are
        // its top-left and bottom-left corners.
        Bitmap bitmap = Bitmap.createBitmap(bubble.getWidth(), bubble.getHeight(), Bitmap.Config.ARGB_8888);
        bubble.draw(new Canvas(bitmap));
        return new int[] {Color.alpha(bitmap.getPixel(0, 0)), Color.alpha(bitmap.getPixel(0, bitmap.getHeight() - 1))};
    }

    @Test
    public void onlyTheOuterCornersOfTheColumnAreRounded() {
        BubbleHost host = new BubbleHost(RuntimeEnvironment.getApplication(), null);
        BubbleFrameLayout first = host.addBubble("one");
        BubbleFrameLayout middle = host.addBubble("two");
        BubbleFrameLayout last = host.addBubble("three");
        // An UNSPECIFIED height lets the host take its content height, which layout then uses as
        // the bottom edge.
        host.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        host.layout(0, 0, 200, host.getMeasuredHeight());

        int[] top = cornerAlphas(first);
        assertEquals(0, top[0]);
        assertNotEquals(0, top[1]);
        int[] inner = cornerAlphas(middle);
        assertNotEquals(0, inner[0]);
        assertNotEquals(0, inner[1]);
        int[] bottom = cornerAlphas(last);
        assertNotEquals(0, bottom[0]);
        assertEquals(0, bottom[1]);
    }
}
