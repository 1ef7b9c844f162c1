/*
 * Declares static JNI entry points: a gesture arbiter kept behind a native handle, an in-place
 * bitmap pixel filter, and a path stat that returns raw bytes.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;

final class WidgetClientNative {
    /**
     * The returned long is the handle every other arbiter method takes, and arbiterDestroy ends
     * its use.
     */
    public static native long arbiterCreate();
    public static native void arbiterDestroy(long arbiter);
    public static native int arbiterDown(long arbiter, double x, double y, double timestamp,
                                  boolean touch, boolean longPressHandler, boolean horizontal,
                                  boolean vertical, int edgeSlop);
    public static native int arbiterMove(long arbiter, double x, double y, double timestamp);
    public static native int arbiterUp(long arbiter, double x, double y, double timestamp);
    public static native void arbiterCancel(long arbiter);
    public static native int arbiterTick(long arbiter, double timestamp);
    public static native double arbiterHoldDeadline(long arbiter);

    public static native void filterPixels(Bitmap bitmap, int[] left, float[] middle, float[] right,
                                    float[] weights, int[] mode, float drop);
    public static native byte[] statPath(String path, int followLinks, int modeOffset, int mtimeOffset,
                                  int[] fields);
}
