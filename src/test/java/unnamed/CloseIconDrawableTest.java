/*
 * Checks that CloseIconDrawable, switched to checked and drawn again after the system clock moves
 * on 35 ms, still paints a visible shape while its arrows turn.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloseIconDrawableTest {

    /** While the arrows turn round they are mirrored part way, not flattened to nothing. */
    @Test
    public void arrowsStayVisibleWhileTurning() {
        CloseIconDrawable drawable = new CloseIconDrawable(new View(RuntimeEnvironment.getApplication()));
        drawable.setBounds(0, 0, 24, 24);
        // A first draw in the unchecked state gives the animation a starting frame.
        drawable.draw(new Canvas(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));

        drawable.checked = true;
        drawable.draw(new Canvas(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
        // Robolectric's clock only moves when advanced, so this puts the next draw 35 ms into the
        // turn.
        ShadowSystemClock.advanceBy(Duration.ofMillis(35));
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));

        int drawn = 0;
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 24; x++) {
                // The unsigned shift extracts the alpha byte without sign extension. Only pixels
                // above alpha 64 count, and at least 6 of them are required.
                if ((bitmap.getPixel(x, y) >>> 24) > 64) {
                    drawn++;
                }
            }
        }
        assertTrue("pixels drawn mid-turn: " + drawn, drawn >= 6);
    }
}
