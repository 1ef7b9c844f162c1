/*
 * Holds five tone-curve levels on a 0–100 scale, turns them into a Catmull-Rom spline through
 * fixed inputs 0, 0.25, 0.5, 0.75 and 1, and serializes them. buildCurvePoints returns the spline
 * as flat x,y pairs and, as a side effect, refills lookupTable, so the table is only current after
 * that call. readParams and writeParams use the same field order, so a round trip restores every
 * level.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.NativeByteBuffer;

public final class CurveSettings {
    public float blackPoint = 0.0f;
    public float shadowPoint = 25.0f;
    public float midPoint = 50.0f;
    public float highlightPoint = 75.0f;
    public float whitePoint = 100.0f;
    /**
     * Filled by buildCurvePoints with 200 outputs in 0..1, 50 per segment; null until that method
     * has run.
     */
    public float[] lookupTable;

    /**
     * Builds the curve points for the LUT.
     * 
     * @return the curve points array
     */
    public final float[] buildCurvePoints() {
        // Define control points for the curve (input, output pairs)
        float[] controlPoints = {
            -0.001f, blackPoint / 100.0f,       // Black point extended
             0.0f,   blackPoint / 100.0f,       // Black point
             0.25f,  shadowPoint / 100.0f,      // Shadows
             0.5f,   midPoint / 100.0f,         // Midtones
             0.75f,  highlightPoint / 100.0f,   // Highlights
             1.0f,   whitePoint / 100.0f,       // White point
             1.001f, whitePoint / 100.0f        // White point extended
        };

        // Generate smooth curve using spline interpolation
        ArrayList<Float> lutValues = new ArrayList<>(100);
        ArrayList<Float> curvePointsList = new ArrayList<>(100);

        // The output starts and ends with the extended anchors that sit just outside 0 and 1.
        curvePointsList.add(controlPoints[0]);
        curvePointsList.add(controlPoints[1]);

        // Seven control points give i = 1..4, which is four segments. Each segment is drawn
        // between points i and i+1, with i-1 and i+2 as neighbours, so the extended anchors only
        // shape the end tangents. For i = 1 the segment runs from x 0 to 0.25.
        for (int i = 1; i < controlPoints.length / 2 - 2; i++) {
            int baseIdx = (i - 1) << 1;
            float p0 = controlPoints[baseIdx];
            float v0 = controlPoints[baseIdx + 1];
            int baseIdx1 = i << 1;
            float p1 = controlPoints[baseIdx1];
            float v1 = controlPoints[baseIdx1 + 1];
            int baseIdx2 = (i + 1) << 1;
            float p2 = controlPoints[baseIdx2];
            float v2 = controlPoints[baseIdx2 + 1];
            int baseIdx3 = (i + 2) << 1;
            float p3 = controlPoints[baseIdx3];
            float v3 = controlPoints[baseIdx3 + 1];

            // t runs from 0.01 to 0.99; each segment's end point is added separately after the
            // loop, so no point is duplicated.
            for (int j = 1; j < 100; j++) {
                float t = j * 0.01f;
                float t2 = t * t;
                float t3 = t2 * t;

                // Catmull-Rom spline evaluation
                float interpolatedX = ((3.0f * p1 - p0 - 3.0f * p2 + p3) * t3
                        + ((4.0f * p2 + (2.0f * p0 - 5.0f * p1) - p3) * t2
                        + MathUtil.interpolate(p2, p0, t, 2.0f * p1))) * 0.5f;

                float interpolatedY = ((3.0f * v1 - v0 - 3.0f * v2 + v3) * t3
                        + ((4.0f * v2 + (2.0f * v0 - 5.0f * v1) - v3) * t2
                        + MathUtil.interpolate(v2, v0, t, 2.0f * v1))) * 0.5f;

                // Output is clamped to 0..1 because the spline can overshoot between control
                // points of unequal height.
                interpolatedY = Math.max(0.0f, Math.min(1.0f, interpolatedY));

                if (interpolatedX > p0) {
                    curvePointsList.add(interpolatedX);
                    curvePointsList.add(interpolatedY);
                }

                // Only odd j (1, 3, ..., 99) feed the table, which gives 50 samples per segment.
                if ((j - 1) % 2 == 0) {
                    lutValues.add(interpolatedY);
                }
            }

            curvePointsList.add(p2);
            curvePointsList.add(v2);
        }

        curvePointsList.add(controlPoints[controlPoints.length - 2]);
        curvePointsList.add(controlPoints[controlPoints.length - 1]);

        // Convert to float array
        lookupTable = new float[lutValues.size()];
        for (int idx = 0; idx < lookupTable.length; idx++) {
            lookupTable[idx] = lutValues.get(idx);
        }

        float[] result = new float[curvePointsList.size()];
        for (int idx = 0; idx < result.length; idx++) {
            result[idx] = curvePointsList.get(idx);
        }

        return result;
    }

    /**
     * Checks if settings are identity (no adjustment).
     * 
     * @return true if identity, false otherwise
     */
    public final boolean isIdentity() {
        // True when each level is within 1e-5 of its default 0, 25, 50, 75 and 100, which is the
        // straight-line curve.
        return Math.abs(blackPoint - 0.0f) < 1.0E-5 &&
               Math.abs(shadowPoint - 25.0f) < 1.0E-5 &&
               Math.abs(midPoint - 50.0f) < 1.0E-5 &&
               Math.abs(highlightPoint - 75.0f) < 1.0E-5 &&
               Math.abs(whitePoint - 100.0f) < 1.0E-5;
    }

    /**
     * Reads parameters from a byte buffer.
     * 
     * @param buffer the byte buffer
     */
    public final void readParams(NativeByteBuffer buffer) {
        // Read order must match writeParams: black, shadow, mid, highlight, white.
        blackPoint = buffer.readFloat(true);
        shadowPoint = buffer.readFloat(true);
        midPoint = buffer.readFloat(true);
        highlightPoint = buffer.readFloat(true);
        whitePoint = buffer.readFloat(true);
    }

    /**
     * Writes parameters to a byte buffer.
     * 
     * @param buffer the byte buffer
     */
    public final void writeParams(NativeByteBuffer buffer) {
        buffer.writeFloat(blackPoint);
        buffer.writeFloat(shadowPoint);
        buffer.writeFloat(midPoint);
        buffer.writeFloat(highlightPoint);
        buffer.writeFloat(whitePoint);
    }
}
