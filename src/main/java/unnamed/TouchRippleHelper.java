/*
 * Turns touches inside a set of rectangles over a view into a pressed ripple, a click and a
 * delayed long press, and draws the rectangles' shape. Callers add rectangles with a, pass
 * MotionEvents to b and paint with c. Drawing with c also sets the ripple's bounds from the same
 * rectangles. The pressed flag carries state from down through move to up or cancel. The
 * long-press task is queued on the UI thread on down and removed on up or cancel.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class TouchRippleHelper {

    public static final int[] ENABLED_PRESSED_STATES = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public final MaskRippleDrawable background;
    public final CornerPathEffect cornerEffect;
    public final Paint drawPaint;
    public final Paint fillPaint;
    public final DispatchRunnable12 longPressTask;
    /**
     * Pool of RectF objects; only the first rectCount entries are live, and the rest are kept for
     * reuse.
     */
    public final ArrayList rects = new ArrayList<>();
    public int rectCount;
    /**
     * When pathDirty is true, path already holds the merged rects and is drawn as is; roundRect
     * makes a single rect draw as a pill.
     */
    public boolean pressed, longPressable, pathDirty, roundRect;
    public MergedRectPath path;
    public Runnable clickRunnable, longPressRunnable;
    public final View view;

    public TouchRippleHelper(View view) {
        Paint paint = new Paint(1);
        this.fillPaint = paint;
        Paint paint2 = new Paint(1);
        this.drawPaint = paint2;
        DispatchRunnable12 task = new DispatchRunnable12(this, (byte) 15);
        this.longPressTask = task;
        float cornerRadius = AndroidUtilities.dp(12.0f);
        this.view = view;
        CornerPathEffect cornerPathEffect = new CornerPathEffect(cornerRadius);
        this.cornerEffect = cornerPathEffect;
        paint.setPathEffect(cornerPathEffect);
        paint2.setFilterBitmap(true);
        paint2.setPathEffect(new CornerPathEffect(AndroidUtilities.dp(12.0f)));
        paint2.setColor(-1);
        Paint paint3 = new Paint(1);
        paint3.setFilterBitmap(true);
        paint3.setColor(-1);
        // The ripple uses one color for every state: the theme ripple color with its alpha ANDed
        // with 0x19, so alpha is at most 25 of 255.
        ColorStateList colors = new ColorStateList(new int[][]{StateSet.WILD_CARD},
                new int[]{Theme.getColor(null, Theme.RIPPLE_COLOR_KEY, false) & 0x19ffffff});
        RippleLayerFactory rippleLayerFactory = new RippleLayerFactory(this, paint3);
        MaskRippleDrawable ripple = new MaskRippleDrawable(colors, null, rippleLayerFactory);
        this.background = ripple;
        // With the view as callback, the ripple can invalidate the view while it animates.
        ripple.setCallback(view);
    }

    /**
     * Copies rectF into the next slot. The list grows only when rectCount passes its size, so with
     * three pooled rects and rectCount 1 the call reuses the second RectF.
     */
    public final void a(RectF rectF) {
        int i = this.rectCount + 1;
        this.rectCount = i;
        ArrayList arrayList = this.rects;
        if (i > arrayList.size()) {
            arrayList.add(new RectF());
        }
        ((RectF) arrayList.get(this.rectCount - 1)).set(rectF);
    }

    /**
     * Returns whether a press is active after the event. A down outside every rect leaves pressed
     * unchanged and returns it.
     */
    public final boolean b(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int action = motionEvent.getAction();
        View view = this.view;
        Runnable runnable = this.longPressTask;
        int i2 = 0;
        Drawable drawable = this.background;
        // Action 0 is ACTION_DOWN. The first rect containing the point, tested with int-truncated
        // coordinates, starts the press.
        if (action == 0) {
            for (; i2 < this.rectCount; i2++) {
                RectF rectF = (RectF) this.rects.get(i2);
                float touchX = x;
                float touchY = y;
                if (rectF.contains(touchX, touchY)) {
                    this.pressed = true;
                    if (drawable != null) {
                        drawable.setHotspot(touchX, touchY);
                        drawable.setState(ENABLED_PRESSED_STATES);
                    }
                    // Any earlier long-press task is removed before a new one is queued, so at
                    // most one is pending.
                    AndroidUtilities.cancelRunOnUIThread(runnable);
                    if (this.longPressable) {
                        AndroidUtilities.runOnUIThread(runnable, ViewConfiguration.getLongPressTimeout());
                    }
                    view.invalidate();
                    return true;
                }
            }
        } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
            if (motionEvent.getAction() == 2 && this.pressed && drawable != null) {
                drawable.setHotspot(x, y);
            }
        } else {
            if (this.pressed) {
                // Only UP runs clickRunnable; CANCEL just clears the ripple state.
                if (motionEvent.getAction() == 1) {
                    Runnable runnable2 = this.clickRunnable;
                    if (runnable2 != null) {
                        runnable2.run();
                    }
                }
                view.playSoundEffect(0);
                if (drawable != null) {
                    drawable.setState(StateSet.NOTHING);
                }
                this.pressed = false;
                view.invalidate();
            }
            // The long-press task is removed on every UP or CANCEL, whether or not a press was
            // active.
            AndroidUtilities.cancelRunOnUIThread(runnable);
        }
        return this.pressed;
    }

    /**
     * Draws the live rects with the caller's paint. With zero rects nothing is drawn and the
     * ripple bounds stay as they were.
     */
    public final void c(Canvas canvas, Paint paint) {
        int i2 = this.rectCount;
        CornerPathEffect cornerPathEffect = this.cornerEffect;
        Drawable drawable = this.background;
        int i3 = 0;
        ArrayList arrayList = this.rects;
        if (i2 > 1) {
            // The merged path is rebuilt only while pathDirty is false and is then marked true, so
            // later calls redraw the cached path until pathDirty is set back to false.
            if (!this.pathDirty) {
                MergedRectPath mergedRectPath = this.path;
                if (mergedRectPath == null) {
                    this.path = new MergedRectPath(0);
                } else {
                    mergedRectPath.rewind();
                }
                int i4 = 0;
                int i5 = 0;
                int i6 = 0;
                int i7 = 0;
                while (true) {
                    int count = this.rectCount;
                    if (i3 >= count) {
                        break;
                    }
                    int next = i3 + 1;
                    // Snap nearly equal right edges of neighbouring rects to the same value
                    if (next < count) {
                        float f = ((RectF) arrayList.get(i3)).right;
                        float f2 = ((RectF) arrayList.get(next)).right;
                        // At 4 px for dp(4), right edges 100 and 103 both become 103, so
                        // neighbouring rects line up in the merged path.
                        if (Math.abs(f - f2) < AndroidUtilities.dp(4.0f)) {
                            float max = Math.max(f, f2);
                            ((RectF) arrayList.get(i3)).right = max;
                            ((RectF) arrayList.get(next)).right = max;
                        }
                    }
                    // i4, i5, i6 and i7 build up the top, left, right and bottom of the union of
                    // all rects, each taken from rect 0 first and truncated to int.
                    if (i3 == 0 || ((RectF) arrayList.get(i3)).bottom > i7) {
                        i7 = (int) ((RectF) arrayList.get(i3)).bottom;
                    }
                    if (i3 == 0 || ((RectF) arrayList.get(i3)).right > i6) {
                        i6 = (int) ((RectF) arrayList.get(i3)).right;
                    }
                    if (i3 == 0 || ((RectF) arrayList.get(i3)).left < i5) {
                        i5 = (int) ((RectF) arrayList.get(i3)).left;
                    }
                    if (i3 == 0 || ((RectF) arrayList.get(i3)).top < i4) {
                        i4 = (int) ((RectF) arrayList.get(i3)).top;
                    }
                    this.path.addRect((RectF) arrayList.get(i3), Path.Direction.CCW);
                    if (drawable != null) {
                        // Bounds are set again on each pass with the union so far, so after the
                        // loop the ripple covers every rect.
                        drawable.setBounds(i5, i4, i6, i7);
                    }
                    i3 = next;
                }
                this.path.flushMergedRects();
                this.pathDirty = true;
            }
            // The corner effect is set again on each draw because the single-rect pill branch
            // clears it from the same paint.
            paint.setPathEffect(cornerPathEffect);
            MergedRectPath mergedRectPath2 = this.path;
            if (mergedRectPath2 != null) {
                canvas.drawPath(mergedRectPath2, paint);
            }
        } else if (i2 == 1) {
            if (drawable != null) {
                drawable.setBounds((int) ((RectF) arrayList.get(0)).left, (int) ((RectF) arrayList.get(0)).top, (int) ((RectF) arrayList.get(0)).right, (int) ((RectF) arrayList.get(0)).bottom);
            }
            if (this.roundRect) {
                paint.setPathEffect(null);
                // Half the shorter side gives a pill, so a 200x40 rect gets radius 20; the path
                // effect is cleared first so the corners are not rounded twice.
                float min = Math.min(((RectF) arrayList.get(0)).width(), ((RectF) arrayList.get(0)).height()) / 2.0f;
                canvas.drawRoundRect((RectF) arrayList.get(0), min, min, paint);
                return;
            }
            // A single rect that is not a pill is drawn square and gets its rounding from the
            // corner effect.
            paint.setPathEffect(cornerPathEffect);
            canvas.drawRoundRect((RectF) arrayList.get(0), 0.0f, 0.0f, paint);
        }
    }
}
