/*
 * Compares MatrixArrays.toGlMatrix against android.graphics.Matrix under Robolectric by mapping
 * one point both ways.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatrixArraysTest {

    /** The column-major matrix must move a point where the Android matrix does, rotation and translation alike. */
    @Test
    public void glMatrixMapsAPointLikeTheAndroidMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRotate(90.0f);
        matrix.postTranslate(10.0f, 20.0f);
        float[] point = {1.0f, 0.0f};
        matrix.mapPoints(point);

        float[] gl = MatrixArrays.toGlMatrix(matrix);
        // In the column-major 4x4 layout, x = m[0]*px + m[4]*py + m[12], so entries 12 and 13
        // carry the translation. The 90 degree turn sends (1,0) to (0,1), and the shift then gives
        // (10,21).
        float x = gl[0] * 1.0f + gl[4] * 0.0f + gl[12];
        float y = gl[1] * 1.0f + gl[5] * 0.0f + gl[13];

        assertEquals(point[0], x, 1e-4f);
        assertEquals(point[1], y, 1e-4f);
    }
}
