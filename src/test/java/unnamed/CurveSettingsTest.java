package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CurveSettingsTest {

    /**
     * The LUT holds 200 values, the odd steps of four segments; with the default levels the two middle segments
     * (evenly spaced points) are straight and the whole LUT rises; moved levels move the LUT's ends and middle.
     */
    @Test
    public void defaultLevelsGiveAStraightMiddleLutAndMovedLevelsBendIt() {
        CurveSettings c = new CurveSettings();
        assertTrue(c.isIdentity());
        float[] points = c.buildCurvePoints();
        assertEquals(200, c.lookupTable.length);
        for (int k = 50; k < 150; k++) {
            float x = 0.25f * (k / 50) + 0.0025f * (2 * (k % 50) + 1);
            assertEquals("lut " + k, x, c.lookupTable[k], 1e-4f);
        }
        for (int k = 1; k < 200; k++) {
            assertTrue("lut " + k, c.lookupTable[k] >= c.lookupTable[k - 1]);
        }
        assertEquals(-0.001f, points[0], 0f);
        assertEquals(1.001f, points[points.length - 2], 0f);
        assertEquals(1f, points[points.length - 1], 0f);

        c.whitePoint = 50f;
        c.blackPoint = 10f;
        assertFalse(c.isIdentity());
        c.buildCurvePoints();
        assertEquals(0.1f, c.lookupTable[0], 0.01f);
        assertEquals(0.5f, c.lookupTable[199], 0.02f);
        assertEquals(0.5f, c.lookupTable[99], 0.01f);
    }
}
