/*
 * Parses a move-and-two-lines path with 0f as the second argument and draws it with 1f onto a
 * 20x20 bitmap canvas. The test passes if nothing throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorphPathTest {

    /** A parsed frame draws without throwing. */
    @Test
    public void parsedFrameDraws() {
        MorphPath path = new MorphPath();
        path.parsePath("M 0 0 L 10 0 L 10 10", 0f);
        path.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)), new Paint(), 1f);
    }
}
