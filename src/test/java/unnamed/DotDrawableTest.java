/*
 * Checks DotDrawable's drawing on a 40x40 bitmap canvas: its two circles take their alpha scaled
 * by the drawable's own alpha, and drawing leaves the canvas matrix as it was. Each test sets
 * ApplicationLoader.applicationContext to the Robolectric application before building the
 * drawable. The expected colours are read through Theme.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class DotDrawableTest {

    /** The badge's two circles take the alpha set on the drawable (0..255), as its icon does. */
    @Test
    public void badgeCirclesFadeWithTheDrawable() {
        ApplicationLoader.applicationContext = RuntimeEnvironment.getApplication();
        DotDrawable badge = new DotDrawable();
        badge.setBounds(0, 0, 40, 40);
        // 51 is a fifth of the full 255.
        badge.setAlpha(51);
        ArrayList<Integer> alphas = new ArrayList<>();
        // Records the paint alpha of each drawCircle call, in order, instead of drawing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                alphas.add(Color.alpha(paint.getColor()));
            }
        };
        badge.draw(canvas);

        assertEquals(2, alphas.size());
        // The theme colour's alpha times 51, divided by 255 with integer division; a fully opaque
        // colour gives 255 * 51 / 255 = 51. The first circle uses the icon colour, the second the
        // background colour.
        assertEquals(Color.alpha(Theme.getColor(null, Theme.iconColorKey, false)) * 51 / 255, (int) alphas.get(0));
        assertEquals(Color.alpha(Theme.getColor(null, Theme.backgroundColorKey, false)) * 51 / 255, (int) alphas.get(1));
    }

    /** Drawing the badge leaves the caller's canvas as it found it, so what the caller draws next is not shifted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void badgeLeavesTheCanvasUnmoved() {
        ApplicationLoader.applicationContext = RuntimeEnvironment.getApplication();
        DotDrawable badge = new DotDrawable();
        badge.setBounds(0, 0, 40, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        badge.draw(canvas);

        // Any translation or scaling done while drawing has been undone, so the matrix is identity
        // again.
        assertTrue(canvas.getMatrix().isIdentity());
    }
}
