/*
 * Draws a zoom slider with a minus icon at one end, a plus icon at the other, and a track filled
 * up to a thumb, keeping zoom as a fraction from 0 to 1. It lies horizontally when wider than tall
 * and vertically otherwise. onDraw recomputes the end and track coordinates in pixels and stores
 * them in fields that onTouchEvent hit-tests against, so touches rely on an earlier draw. Touches
 * can drag the thumb, tap the track to jump, or tap an icon to animate a quarter step, and each
 * change is reported to the delegate.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ZoomSlider extends View {
    /**
     * min/max are the track's ends and start/end are the icon centres, in view pixels; all stay 0
     * until the first onDraw.
     */
    public int minX, minY, maxX, maxY;
    /**
     * While dragging, these hold the finger's offset from the thumb centre; for a track tap they
     * hold the down coordinate instead.
     */
    public float downX, downY;
    public int startX, startY;
    public int endX, endY;
    /**
     * dragging enables move handling and the pressed thumb; touchActive only keeps the gesture
     * consumed until ACTION_UP.
     */
    public boolean dragging, touchActive;
    public ZoomListener delegate;
    public boolean enabled = true;
    public float zoom;
    // Target value of the running zoom animation
    public float animatedZoom;
    public AnimatorSet zoomAnimator;
    /**
     * Passed to ObjectAnimator as the property that animateZoom drives.
     */
    public final ZoomProperty zoomProperty = new ZoomProperty(this);

    public final Drawable thumbPressedDrawable;
    public final Drawable thumbDrawable;
    public final Drawable trackDrawable;
    public final Drawable trackFillDrawable;
    public final Drawable incrementDrawable;
    public final Drawable decrementDrawable;

    public ZoomSlider(Context context) {
        super(context);
        decrementDrawable = context.getResources().getDrawable(2131233330);
        incrementDrawable = context.getResources().getDrawable(2131233331);
        trackDrawable = context.getResources().getDrawable(2131233334);
        trackFillDrawable = context.getResources().getDrawable(2131233335);
        thumbDrawable = context.getResources().getDrawable(2131233332);
        thumbPressedDrawable = context.getResources().getDrawable(2131233333);
    }

    public final boolean animateZoom(float value) {
        // Out-of-range targets are refused with false, which lets the icon taps skip haptic
        // feedback; stepping down from 0, for example, asks for -0.25.
        if (value < 0.0f || value > 1.0f) return false;
        
        // Cancelling first keeps a single animation running, and animatedZoom records its end
        // value for getZoom.
        if (zoomAnimator != null) zoomAnimator.cancel();
        animatedZoom = value;
        
        zoomAnimator = new AnimatorSet();
        zoomAnimator.playTogether(ObjectAnimator.ofFloat(this, zoomProperty, value));
        zoomAnimator.setDuration(180);
        zoomAnimator.addListener(new ListenerAdapter3(this, (byte) 6));
        zoomAnimator.start();
        return true;
    }

    public final void setZoom(boolean notify, float value) {
        // The equality check runs before clamping, so repeating the current value does nothing,
        // while an out-of-range value is clamped into 0..1 before it is stored.
        if (value == this.zoom) return;
        if (value < 0.0f) value = 0.0f;
        else if (value > 1.0f) value = 1.0f;
        this.zoom = value;
        if (notify && delegate != null) delegate.onZoomChanged(value);
        invalidate();
    }

    public float getZoom() {
        // While an animator is set, this reports the target rather than the mid-flight zoom, so
        // quick repeated icon taps step on from where the last one will land.
        if (zoomAnimator != null) return animatedZoom;
        return zoom;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int halfWidth = getMeasuredWidth() / 2;
        final int halfHeight = getMeasuredHeight() / 2;
        final boolean horizontal = getMeasuredWidth() > getMeasuredHeight();
        
        if (horizontal) {
            // Icons sit 41dp in from each end and the track starts 18dp further in; the cross
            // coordinates stay on the view's centre line.
            startX = AndroidUtilities.dp(41);
            startY = halfHeight;
            endX = getMeasuredWidth() - AndroidUtilities.dp(41);
            endY = halfHeight;
            minX = startX + AndroidUtilities.dp(18);
            minY = halfHeight;
            maxX = endX - AndroidUtilities.dp(18);
            maxY = halfHeight;
        } else {
            startX = halfWidth;
            startY = AndroidUtilities.dp(41);
            endX = halfWidth;
            endY = getMeasuredHeight() - AndroidUtilities.dp(41);
            minX = halfWidth;
            minY = startY + AndroidUtilities.dp(18);
            maxX = halfWidth;
            maxY = endY - AndroidUtilities.dp(18);
        }
        
        Drawable decrement = decrementDrawable;
        decrement.setBounds(startX - AndroidUtilities.dp(7), startY - AndroidUtilities.dp(7), startX + AndroidUtilities.dp(7), startY + AndroidUtilities.dp(7));
        decrement.draw(canvas);
        
        Drawable increment = incrementDrawable;
        increment.setBounds(endX - AndroidUtilities.dp(7), endY - AndroidUtilities.dp(7), endX + AndroidUtilities.dp(7), endY + AndroidUtilities.dp(7));
        increment.draw(canvas);
        
        // Linear position along the track: with minX 100, maxX 300 and zoom 0.25, the thumb is at
        // x 150. On the other axis min equals max, so the thumb stays on the centre line.
        int thumbX = (int) ((maxX - minX) * zoom + minX);
        int thumbY = (int) ((maxY - minY) * zoom + minY);
        
        Drawable track = trackDrawable;
        Drawable fill = trackFillDrawable;
        
        if (horizontal) {
            track.setBounds(minX, minY - AndroidUtilities.dp(3), maxX, minY + AndroidUtilities.dp(3));
            fill.setBounds(minX, minY - AndroidUtilities.dp(3), thumbX, minY + AndroidUtilities.dp(3));
        } else {
            // The vertical track is laid out horizontally and drawn on a rotated canvas
            track.setBounds(minY, 0, maxY, AndroidUtilities.dp(6));
            fill.setBounds(minY, 0, thumbY, AndroidUtilities.dp(6));
            // Rotating 90 degrees maps drawing x onto screen y, and translating by -minX - 3dp
            // places the 6dp-thick strip from minX - 3dp to minX + 3dp on screen x.
            canvas.save();
            canvas.rotate(90.0f);
            canvas.translate(0, -minX - AndroidUtilities.dp(3));
        }
        
        track.draw(canvas);
        fill.draw(canvas);
        
        // Restoring before drawing the thumb keeps it in unrotated view coordinates.
        if (!horizontal) canvas.restore();
        
        Drawable thumb = dragging ? thumbPressedDrawable : thumbDrawable;
        // Half the intrinsic width is used on both axes, so the thumb is a square centred on
        // thumbX, thumbY.
        int thumbSize = thumb.getIntrinsicWidth() / 2;
        thumb.setBounds(thumbX - thumbSize, thumbY - thumbSize, thumbX + thumbSize, thumbY + thumbSize);
        thumb.draw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return false;
        
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        boolean horizontal = getMeasuredWidth() > getMeasuredHeight();
        
        boolean consumed = false;
        
        // Down and up events are hit-tested in order: a 40 by 50dp box around the thumb, a 32dp
        // square around each icon, then the track between min and max.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int thumbX = (int) ((maxX - minX) * zoom + minX);
            int thumbY = (int) ((maxY - minY) * zoom + minY);
            
            if (x >= thumbX - AndroidUtilities.dp(20) && x <= thumbX + AndroidUtilities.dp(20) && y >= thumbY - AndroidUtilities.dp(25) && y <= thumbY + AndroidUtilities.dp(25)) {
                // Action 0 is ACTION_DOWN; storing the grab offset keeps the thumb from jumping to
                // the finger when the move begins.
                if (action == 0) {
                    dragging = true;
                    downX = x - thumbX;
                    downY = y - thumbY;
                    invalidate();
                }
                consumed = true;
            } else if (x >= startX - AndroidUtilities.dp(16) && x <= startX + AndroidUtilities.dp(16) && y >= startY - AndroidUtilities.dp(16) && y <= startY + AndroidUtilities.dp(16)) {
                // Step down to the previous quarter
                if (action == 1 && animateZoom((float) Math.ceil(getZoom() / 0.25f) * 0.25f - 0.25f)) {
                    // The step-down target: with zoom 0.6, ceil(2.4) = 3 gives 0.75 - 0.25 = 0.5,
                    // and an exact quarter such as 0.5 goes to 0.25.
                    try {
                        if (!PlusSettings.hapticFeedbackDisabled) performHapticFeedback(3);
                    } catch (Exception e) {
                        // haptic feedback is optional
                    }
                } else {
                    // Reached on a down over the icon, or when the step was refused at the end of
                    // the range.
                    touchActive = true;
                }
                consumed = true;
            } else if (x >= endX - AndroidUtilities.dp(16) && x <= endX + AndroidUtilities.dp(16) && y >= endY - AndroidUtilities.dp(16) && y <= endY + AndroidUtilities.dp(16)) {
                // Step up to the next quarter
                if (action == 1 && animateZoom((float) Math.floor(getZoom() / 0.25f) * 0.25f + 0.25f)) {
                    // The step-up target: with zoom 0.6, floor(2.4) = 2 gives 0.5 + 0.25 = 0.75;
                    // at 1.0 the target 1.25 is refused.
                    try {
                        if (!PlusSettings.hapticFeedbackDisabled) performHapticFeedback(3);
                    } catch (Exception e) {
                        // haptic feedback is optional
                    }
                } else {
                    touchActive = true;
                }
                consumed = true;
            } else if (horizontal) {
                // A track tap sets zoom directly, without animation, only if the up lands within
                // 10dp of the down, so a longer slide is ignored; the vertical branch follows the
                // same rule on y.
                if (x >= minX && x <= maxX) {
                    if (action == 0) {
                        downX = x;
                        touchActive = true;
                    } else if (Math.abs(downX - x) <= AndroidUtilities.dp(10)) {
                        zoom = (x - minX) / (maxX - minX);
                        if (delegate != null) delegate.onZoomChanged(zoom);
                        invalidate();
                    }
                    consumed = true;
                }
            } else if (y >= minY && y <= maxY) {
                if (action == 0) {
                    downY = y;
                    touchActive = true;
                } else if (Math.abs(downY - y) <= AndroidUtilities.dp(10)) {
                    zoom = (y - minY) / (maxY - minY);
                    if (delegate != null) delegate.onZoomChanged(zoom);
                    invalidate();
                }
                consumed = true;
            }
        } else if (action == 2 && dragging) {
            if (horizontal) {
                // Subtracting the grab offset keeps the thumb under the same point of the finger,
                // and the result is then clamped to 0..1.
                zoom = (x - downX - minX) / (maxX - minX);
            } else {
                zoom = (y - downY - minY) / (maxY - minY);
            }
            
            if (zoom < 0.0f) {
                zoom = 0.0f;
            } else if (zoom > 1.0f) {
                zoom = 1.0f;
            }
            
            if (delegate != null) delegate.onZoomChanged(zoom);
            invalidate();
        }
        
        // An up event always ends the gesture, whichever region was hit.
        if (action == MotionEvent.ACTION_UP) {
            touchActive = false;
            dragging = false;
            invalidate();
        }
        
        // Returning true while a gesture is active keeps its later events coming to this view.
        return consumed || touchActive || dragging || super.onTouchEvent(event);
    }

    public void setDelegate(ZoomListener delegate) {
        this.delegate = delegate;
    }
}
