/*
 * Checks CenterCropDrawer: setSize and setBitmap build a matrix that scales the bitmap to cover
 * the view and centres it, drawBitmap paints it into a given rect, and a zero size or null bitmap
 * leaves nothing to draw.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CenterCropDrawerTest {

    /** The bitmap is scaled by the larger ratio and centred; drawing moves it to the rect without touching the stored matrix. */
    @Test
    public void scalesToCoverTheViewCentredAndDrawsAtTheGivenOffset() {
        Bitmap source = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        // The left 50 columns are red above row 25 and green below; the right half stays blue.
        for (int x = 0; x < 50; x++) for (int y = 0; y < 50; y++) source.setPixel(x, y, y < 25 ? Color.RED : Color.GREEN);

        CenterCropDrawer drawer = new CenterCropDrawer();
        drawer.setSize(200, 200);
        drawer.setBitmap(source);
        float[] values = new float[9];
        drawer.matrix.getValues(values);
        // The scale is the larger of 200/100 and 200/50, so 4; the scaled width of 400 centred in
        // 200 gives an x shift of (200 - 400) / 2 = -100, and the scaled height of 200 fits, so y
        // shifts 0.
        assertArrayEquals(new float[] {4, 0, -100, 0, 4, 0, 0, 0, 1}, values, 1e-4f);

        Bitmap target = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        drawer.drawBitmap(10, 20, 210, 220, canvas);
        drawer.drawBitmap(10, 20, 210, 220, canvas);
        // Pixel 50,110 is 40,90 inside the rect; undoing the matrix gives source x (40 + 100) / 4
        // = 35 and y 90 / 4 = 22.5, the red block, while 50,130 gives y 27.5, green, and 160,120
        // gives x 62.5, blue.
        assertEquals(Color.RED, target.getPixel(50, 110));
        assertEquals(Color.GREEN, target.getPixel(50, 130));
        assertEquals(Color.BLUE, target.getPixel(160, 120));
        assertEquals(0, target.getPixel(5, 5));
        drawer.matrix.getValues(values);
        assertEquals(-100f, values[2], 1e-4f);

        // A zero height resets the matrix to identity, and a null bitmap removes the paint's
        // shader, after which drawing leaves the bitmap transparent.
        drawer.setSize(200, 0);
        assertTrue(drawer.matrix.isIdentity());
        drawer.setBitmap(null);
        assertNull(drawer.paint.getShader());
        Bitmap untouched = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawer.drawBitmap(0, 0, 10, 10, new Canvas(untouched));
        assertEquals(0, untouched.getPixel(5, 5));
    }
}
