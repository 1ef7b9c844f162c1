package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorAdjusterTest {

    /** Adjusts an HSV colour and returns {saturation, value} of the result. */
    private static float[] adjust(float s, float v, boolean dark) {
        float[] hsv = new float[3];
        Color.colorToHSV(ColorAdjuster.adjustColor(Color.HSVToColor(new float[] {200f, s, v}), dark), hsv);
        return new float[] {hsv[1], hsv[2]};
    }

    private static void assertSV(float s, float v, float[] actual) {
        assertEquals("saturation", s, actual[0], 0.03f); // 8-bit channels quantize dark colours coarsely
        assertEquals("value", v, actual[1], 0.015f);
    }

    @Test
    public void brightnessShiftsWithinBoundsAndSaturationIsPulledTowardTheMiddle() {
        assertSV(0.5f, 0.57f, adjust(0.3f, 0.5f, false));   // light: +0.07, low saturation +0.2
        assertSV(0.5f, 0.45f, adjust(0.9f, 0.5f, true));    // dark: -0.05, high saturation -0.4
        assertSV(0.6f, 0.85f, adjust(0.6f, 0.82f, false));  // value capped at 0.85, mid saturation kept
        assertSV(0.7f, 0.15f, adjust(0.7f, 0.18f, true));   // value floored at 0.15
        assertSV(0.05f, 0.6f, adjust(0.05f, 0.53f, false)); // near-grey kept
        assertSV(0.98f, 0.6f, adjust(0.98f, 0.65f, true));  // near-full kept

        // Edge colours are sampled in the middle column at 10% and 90% of the height.
        Bitmap bitmap = Bitmap.createBitmap(4, 20, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(2, 2, Color.HSVToColor(new float[] {0f, 0.6f, 0.5f}));
        bitmap.setPixel(2, 18, Color.HSVToColor(new float[] {120f, 0.6f, 0.5f}));
        int[] edges = ColorAdjuster.sampleEdgeColors(bitmap, false);
        assertEquals(ColorAdjuster.adjustColor(bitmap.getPixel(2, 2), false), edges[0]);
        assertEquals(ColorAdjuster.adjustColor(bitmap.getPixel(2, 18), false), edges[1]);
    }
}
