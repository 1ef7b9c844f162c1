/*
 * Builds a 3x2 RgbLuminanceSource from ARGB ints and checks the luminance matrix, the row reads
 * with given or replaced buffers, and the failure on a pixel array too short for width times
 * height.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RgbLuminanceSourceTest {

    @Test
    public void pixelsBecomeGreenWeightedLuminanceReadRowByRow() {
        // Pixels are listed row by row, three per row.
        int[] pixels = {
                0xFFFFFFFF, 0xFF000000, 0xFFFF0000,
                0xFF00FF00, 0xFF0000FF, 0xFF102030,
        };
        RgbLuminanceSource source = new RgbLuminanceSource(3, 2, pixels);
        // (R + 2G + B) / 4: white 255, black 0, red 63, green 127, blue 63, (16 + 64 + 48) / 4 = 32.
        byte[] expected = {(byte) 255, 0, 63, 127, 63, 32};
        assertArrayEquals(expected, source.getMatrix());
        // getMatrix hands back one stored array each time, not a fresh copy.
        assertSame(source.getMatrix(), source.getMatrix());

        byte[] reused = new byte[3];
        // A buffer at least as long as the width is filled in place and returned.
        assertSame(reused, source.getRow(1, reused));
        assertArrayEquals(new byte[] {127, 63, 32}, reused);
        // A buffer shorter than the width is replaced by a new array of the row's length.
        assertArrayEquals(new byte[] {(byte) 255, 0, 63}, source.getRow(0, new byte[1]));
        // Rows outside 0 to height - 1 give null rather than throwing.
        assertNull(source.getRow(2, null));
        assertNull(source.getRow(-1, null));

        try {
            // Five ints for 3x2 pixels is one short; the failure surfaces as NullPointerException.
            new RgbLuminanceSource(3, 2, new int[5]);
            fail();
        } catch (NullPointerException expectedShortArray) {
        }
    }
}
