/*
 * Drives ProgressCircleDrawable's draw on a bitmap canvas and checks how progress moves per frame.
 * Without an image view, draw leaves progress unchanged. With a view and spinning set, each draw
 * moves progress by the time since lastFrameTime and reverses direction at 1.0 and 0.5, tracked by
 * shrinking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressCircleDrawableTest {

    private static void drawAfterLongGap(ProgressCircleDrawable drawable, Canvas canvas) {
        // Backdating by 100 ms exceeds the 17 ms cap, so every step is exactly 17/2000 = 0.0085.
        drawable.lastFrameTime = SystemClock.elapsedRealtime() - 100;
        drawable.draw(canvas);
    }

    /** While spinning, each frame (capped at 17 ms) moves the pulse by 1/2000 per ms, turning at 1.0 and at 0.5. */
    @Test
    public void spinningPulsesBetweenHalfAndFull() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
        ProgressCircleDrawable drawable = new ProgressCircleDrawable();
        drawable.progress = 0.5f;
        drawable.draw(canvas);
        assertEquals(0.5f, drawable.progress, 0f);

        drawable.imageView = new ImageView(RuntimeEnvironment.getApplication());
        drawable.spinning = true;
        drawable.progress = 0.99f;
        drawAfterLongGap(drawable, canvas);
        // 0.99 + 0.0085 = 0.9985, still under 1.0, so the direction does not change.
        assertEquals(0.9985f, drawable.progress, 1e-5f);
        assertFalse(drawable.shrinking);
        drawAfterLongGap(drawable, canvas);
        // 0.9985 + 0.0085 would pass 1.0, so progress is held at 1.0 and shrinking turns on.
        assertEquals(1.0f, drawable.progress, 0f);
        assertTrue(drawable.shrinking);
        drawAfterLongGap(drawable, canvas);
        // Now shrinking: 1.0 - 0.0085 = 0.9915.
        assertEquals(0.9915f, drawable.progress, 1e-5f);

        drawable.progress = 0.505f;
        drawAfterLongGap(drawable, canvas);
        // 0.505 - 0.0085 = 0.4965 falls below 0.5, so progress is held at 0.5 and shrinking turns
        // off.
        assertEquals(0.5f, drawable.progress, 0f);
        assertFalse(drawable.shrinking);
    }
}
