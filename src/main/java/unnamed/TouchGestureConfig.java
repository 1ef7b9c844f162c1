/*
 * Holds the settings and the mutable tracking state of a touch gesture detector. The constructor
 * reads the device's scaled slop and fling limits from ViewConfiguration. The public fields for
 * focus points, down and up events and press flags are left for other code to update as events
 * arrive.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class TouchGestureConfig {
    public static final int TAP_TIMEOUT;
    public final int touchSlopSquare;
    public VelocityTracker velocityTracker;
    public final GestureCallback listener;
    public final GestureCallback doubleTapListener;
    public final GestureListener gestureHandler;
    public boolean stillDown;
    public boolean deferConfirm;
    public long longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public final int doubleTapSlopSquare;
    public final int minimumFlingVelocity;
    public final int maximumFlingVelocity;
    public float downFocusY;
    public float downFocusX;
    public MotionEvent currentDownEvent;
    public boolean isDoubleTapping;
    public boolean inLongPress;
    public float lastFocusY;
    public float lastFocusX;
    public boolean isLongpressEnabled;
    public MotionEvent previousUpEvent;
    public boolean hasPendingLongPress;
    public boolean hasMoved;

    public TouchGestureConfig(final Context context, final GestureCallback gestureCallback) {
        this.gestureHandler = new GestureListener(this, (byte)4);
        this.listener = gestureCallback;
        // The same callback serves as both the main listener and the double-tap listener.
        this.doubleTapListener = gestureCallback;
        if (context == null) {
            Logger5.error("Context must not be null");
            // Throwing null raises a NullPointerException after the error is logged.
            throw null;
        }
        this.isLongpressEnabled = true;
        final ViewConfiguration value = ViewConfiguration.get(context);
        final int scaledTouchSlop = value.getScaledTouchSlop();
        final int scaledDoubleTapSlop = value.getScaledDoubleTapSlop();
        this.minimumFlingVelocity = value.getScaledMinimumFlingVelocity();
        this.maximumFlingVelocity = value.getScaledMaximumFlingVelocity();
        // Slops are kept squared, so a scaled touch slop of 8 pixels is stored as 64.
        this.touchSlopSquare = scaledTouchSlop * scaledTouchSlop;
        this.doubleTapSlopSquare = scaledDoubleTapSlop * scaledDoubleTapSlop;
    }

    static {
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }
}
