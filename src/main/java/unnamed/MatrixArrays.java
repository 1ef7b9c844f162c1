/*
 * Helpers for 4x4 float matrices in column-major order, the layout OpenGL uses: converting an
 * android.graphics.Matrix, building a 2D orthographic projection and multiplying two matrices.
 */
package unnamed;

import android.graphics.Matrix;

public abstract class MatrixArrays {
    /**
     * getValues fills row-major [scaleX, skewX, transX, skewY, scaleY, transY, persp0, persp1,
     * persp2]. The affine part goes into columns, with translation at indices 12 and 13, and the
     * perspective row is dropped.
     */
    public static float[] toGlMatrix(Matrix matrix) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return new float[]{matrixValues[0], matrixValues[3], 0.0f, 0.0f, matrixValues[1], matrixValues[4], 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, matrixValues[2], matrixValues[5], 0.0f, 1.0f};
    }

    /**
     * Maps x over 0..left and y over 0..right onto -1..1. Example: left 200 gives scale 0.01 and
     * offset -1, so x 0 maps to -1 and x 200 to 1. A zero argument divides by zero.
     */
    public static float[] orthoMatrix(float left, float right) {
        float width = left - 0.0f;
        float height = right - 0.0f;
        return new float[]{2.0f / width, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f / height, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, (-(left + 0.0f)) / width, (-(right + 0.0f)) / height, -0.0f, 1.0f};
    }

    /**
     * Returns a times b: element [col*4+row] is the sum over k of a[k*4+row] * b[col*4+k].
     */
    public static float[] multiplyMatrices(float[] a, float[] b) {
        return new float[]{a[12] * b[3] + (a[8] * b[2] + (a[4] * b[1] + a[0] * b[0])), a[13] * b[3] + (a[9] * b[2] + (a[5] * b[1] + a[1] * b[0])), a[14] * b[3] + (a[10] * b[2] + (a[6] * b[1] + a[2] * b[0])), b[3] * a[15] + (b[2] * a[11] + (b[1] * a[7] + b[0] * a[3])), a[12] * b[7] + (a[8] * b[6] + (a[4] * b[5] + a[0] * b[4])), a[13] * b[7] + (a[9] * b[6] + (a[5] * b[5] + a[1] * b[4])), a[14] * b[7] + (a[10] * b[6] + (a[6] * b[5] + a[2] * b[4])), b[7] * a[15] + (b[6] * a[11] + (b[5] * a[7] + b[4] * a[3])), a[12] * b[11] + (a[8] * b[10] + (a[4] * b[9] + a[0] * b[8])), a[13] * b[11] + (a[9] * b[10] + (a[5] * b[9] + a[1] * b[8])), a[14] * b[11] + (a[10] * b[10] + (a[6] * b[9] + a[2] * b[8])), b[11] * a[15] + (b[10] * a[11] + (b[9] * a[7] + b[8] * a[3])), a[12] * b[15] + (a[8] * b[14] + (a[4] * b[13] + a[0] * b[12])), a[13] * b[15] + (a[9] * b[14] + (a[5] * b[13] + a[1] * b[12])), a[14] * b[15] + (a[10] * b[14] + (a[6] * b[13] + a[2] * b[12])), a[15] * b[15] + (a[11] * b[14] + (a[7] * b[13] + a[3] * b[12]))};
    }
}
