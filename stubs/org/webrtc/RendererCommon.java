/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls.
 */
package org.webrtc;

import android.graphics.Matrix;
import android.graphics.Point;

public class RendererCommon {
    /** Callbacks a video renderer gives about the frames it draws. */
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /** How a frame is fitted into its view: whole (fit), cropped (fill), or in between. */
    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /**
     * The display size for a frame of the given aspect ratio inside maxDisplayWidth x
     * maxDisplayHeight when at least minVisibleFraction of the frame must stay visible; a zero
     * fraction or ratio takes the whole space.
     */
    public static Point getDisplaySize(float minVisibleFraction, float videoAspectRatio, int maxDisplayWidth, int maxDisplayHeight) {
        if (minVisibleFraction == 0 || videoAspectRatio == 0) {
            return new Point(maxDisplayWidth, maxDisplayHeight);
        }
        int width = Math.min(maxDisplayWidth, Math.round(maxDisplayHeight / minVisibleFraction * videoAspectRatio));
        int height = Math.min(maxDisplayHeight, Math.round(maxDisplayWidth / minVisibleFraction / videoAspectRatio));
        return new Point(width, height);
    }

    /**
     * The 3x3 android.graphics.Matrix as a column-major 4x4 OpenGL matrix (z passes through
     * unchanged).
     */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[] {
            values[0], values[3], 0, values[6],
            values[1], values[4], 0, values[7],
            0, 0, 1, 0,
            values[2], values[5], 0, values[8],
        };
    }
}
