/*
 * Measures and lays out a RoundedFrameLayout at 40x20, then draws it into a bitmap canvas of that
 * size. The test passes as long as drawing throws nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundedFrameLayoutTest {

    /** A laid-out layout that draws itself paints its rounded rectangle without throwing. */
    @Test
    public void drawsItsRoundedRectangle() {
        RoundedFrameLayout layout = new RoundedFrameLayout(RuntimeEnvironment.getApplication(), (byte) 0);
        // Clears the will-not-draw flag so that draw runs the layout's own drawing and not just
        // its children.
        layout.setWillNotDraw(false);
        layout.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        // Laying out after measuring gives the view nonzero bounds, so the rounded rectangle has a
        // size to draw.
        layout.layout(0, 0, 40, 20);
        layout.draw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
    }
}
