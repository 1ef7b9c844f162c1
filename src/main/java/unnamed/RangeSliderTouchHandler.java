/*
 * Touch handling for a two-ended range slider whose selection is startFraction to endFraction,
 * kept in [0, 1] by the clamps. handleTouchEvent captures up to two TouchPointers in pointers,
 * with slot 0 as the primary and slot 1 as the secondary, according to which rect was hit.
 * moveThumb turns horizontal movement into fraction changes through scale, clamps them and
 * notifies the controller. onPointerUp releases pointers and turns a short tap outside the rects
 * into an animated recentring of the range. The rects, controller and scale must be set, and
 * pointers needs at least two slots, before any call.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.telegram.messenger.AndroidUtilities;

public final class RangeSliderTouchHandler {
    public ValueAnimator animator;
    public SliderController controller;

    /**
     * downX, downY and downTime record a touch that hit no rect but lies strictly between
     * trackRect's top and bottom. onPointerUp uses them to detect a tap.
     */
    public float downX;
    /**
     * Set from such a down until pointer 0 goes up. While it is set, moveThumb ignores movement.
     */
    public boolean dragging;
    public float downY;
    public long downTime;
    public float endFraction;

    public Rect endThumbRect;
    /**
     * A kind 1 pointer moves startFraction, kind 2 moves endFraction, and kind 4 moves both
     * together.
     */
    public TouchPointer[] pointers;
    /**
     * Smallest allowed difference between endFraction and startFraction while one end is dragged.
     */
    public float minGap;
    /**
     * Pixels for the whole range: moving scale pixels shifts a fraction by 1.
     */
    public float scale;
    public float startFraction;

    public Rect startThumbRect;
    public Rect trackRect;

    /**
     * Type 0 handles a primary down and type 1 a secondary one; any other type returns false.
     */
    public final boolean handleTouchEvent(int x, int y, int type) {
        Rect startThumb = this.startThumbRect;
        Rect track = this.trackRect;
        TouchPointer[] captured = this.pointers;
        ValueAnimator anim;
        TouchPointer pointer;
        if (type != 0) {
            TouchPointer first;
            if (type != 1) {
                return false;
            } else {
                first = captured[0];
                // A second pointer is taken only when a primary is already captured and that
                // primary is not a kind 4 whole-range drag.
                if (first == null) {
                    return false;
                } else if (first.kind == 4) {
                    return false;
                } else if (track.contains(x, y) && captured[0].kind != 1) {
                    pointer = new TouchPointer(this, 1);
                    captured[1] = pointer;
                    pointer.startValue = this.startFraction;
                    pointer.touchX = x;
                    pointer.start();
                    anim = this.animator;
                    if (anim == null) {
                        return true;
                    } else {
                        // Cancelling stops a running recentring animation while the range is being
                        // dragged by hand.
                        anim.cancel();
                        return true;
                    }
                } else if (startThumb.contains(x, y) && captured[0].kind != 2) {
                    pointer = new TouchPointer(this, 2);
                    captured[1] = pointer;
                    pointer.endValue = this.endFraction;
                    pointer.touchX = x;
                    pointer.start();
                    anim = this.animator;
                    if (anim == null) {
                        return true;
                    } else {
                        anim.cancel();
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } else {
            if (track.contains(x, y)) {
                // A new primary touch on trackRect or startThumbRect moves an existing pointer to
                // slot 1 instead of dropping it. A hit on endThumbRect overwrites slot 0 and
                // leaves slot 1 as it is.
                if (captured[0] != null) {
                    captured[1] = captured[0];
                }

                pointer = new TouchPointer(this, 1);
                captured[0] = pointer;
                pointer.startValue = this.startFraction;
                pointer.touchX = x;
                pointer.start();
                anim = this.animator;
                if (anim != null) {
                    anim.cancel();
                    return true;
                }
            } else if (startThumb.contains(x, y)) {
                if (captured[0] != null) {
                    captured[1] = captured[0];
                }

                pointer = new TouchPointer(this, 2);
                captured[0] = pointer;
                pointer.endValue = this.endFraction;
                pointer.touchX = x;
                pointer.start();
                anim = this.animator;
                if (anim != null) {
                    anim.cancel();
                    return true;
                }
            } else if (this.endThumbRect.contains(x, y)) {
                pointer = new TouchPointer(this, 4);
                captured[0] = pointer;
                // Both fractions are recorded so the pair can be shifted by the same amount.
                pointer.endValue = this.endFraction;
                pointer.startValue = this.startFraction;
                pointer.touchX = x;
                pointer.start();
                anim = this.animator;
                if (anim != null) {
                    anim.cancel();
                    return true;
                }
            } else {
                // Touches outside every rect count only if they fall strictly inside the vertical
                // band of trackRect. Such touches start tap tracking rather than a drag.
                if (y >= track.bottom || y <= track.top) {
                    return false;
                }

                this.dragging = true;
                this.downX = (float) x;
                this.downY = (float) y;
                this.downTime = System.currentTimeMillis();
                anim = this.animator;
                if (anim != null) {
                    // If the recentring animation is still running, the controller gets jumpTo
                    // with the current fractions before the animation is cancelled.
                    if (anim.isRunning()) {
                        this.controller.jumpTo(this.startFraction, this.endFraction, true);
                    }

                    this.animator.cancel();
                    return true;
                }
            }
        }

        // Reached when a rect or the band was hit but there was no animator to cancel.
        return true;
    }

    /**
     * Returns false while a tap is tracked or when the slot is empty. Otherwise it returns true,
     * even when the pointer's kind changes nothing.
     */
    public final boolean moveThumb(int x, int index) {
        if (this.dragging) {
            return false;
        } else {
            TouchPointer pointer = this.pointers[index];
            if (pointer == null) {
                return false;
            } else {
                byte kind = pointer.kind;
                float start = pointer.startValue;
                float end = pointer.endValue;
                int touchX = pointer.touchX;
                boolean changed = false;
                float currentX = (float) x;
                float pointerX = (float) touchX;
                float value = this.scale;
                float fraction;
                if (kind == 1) {
                    // For example, with startValue 0.2, a touch that started at x 300 and is now
                    // at 250, and scale 500, the result is 0.2 - 50 / 500 = 0.1.
                    fraction = start - (pointerX - currentX) / value;
                    this.startFraction = fraction;
                    if (fraction < 0.0F) {
                        this.startFraction = 0.0F;
                        fraction = 0.0F;
                    }

                    start = this.endFraction;
                    value = this.minGap;
                    // This keeps startFraction at least minGap below endFraction. For example,
                    // with end 0.5, gap 0.1 and a fraction of 0.45, the start becomes 0.4.
                    if (start - fraction < value) {
                        this.startFraction = start - value;
                    }

                    changed = true;
                }

                if (kind == 2) {
                    // value still holds scale here, because the kind 1 branch that reassigns it
                    // did not run for this pointer.
                    fraction = end - (pointerX - currentX) / value;
                    this.endFraction = fraction;
                    if (fraction > 1.0F) {
                        this.endFraction = 1.0F;
                        fraction = 1.0F;
                    }

                    start = this.startFraction;
                    value = this.minGap;
                    if (fraction - start < value) {
                        this.endFraction = start + value;
                        changed = true;
                    } else {
                        changed = true;
                    }
                }

                if (kind == 4) {
                    // Both ends shift by the same amount, and clamping at 0 or 1 keeps the width
                    // end - start. For example, start 0.7 and end 0.9 moved right by 0.2 gives end
                    // 1.1, which clamps to 1.0, with start set to 0.8.
                    value = (pointerX - currentX) / value;
                    fraction = start - value;
                    this.startFraction = fraction;
                    value = end - value;
                    this.endFraction = value;
                    if (fraction < 0.0F) {
                        this.startFraction = 0.0F;
                        value = end - start;
                        this.endFraction = value;
                    }

                    if (value > 1.0F) {
                        this.endFraction = 1.0F;
                        this.startFraction = 1.0F - (end - start);
                    }

                    changed = true;
                }

                if (changed) {
                    this.controller.onRangeChanged(true, false, false);
                }

                return true;
            }
        }
    }

    /**
     * Index 0 ends a tap-tracked touch, or releases slot 0 and moves slot 1 into it. Any other
     * index releases slot 1. Returns true only on the tap path.
     */
    public final boolean onPointerUp(MotionEvent event, int pointerIndex) {
        TouchPointer[] captured = this.pointers;
        TouchPointer pointer;
        if (pointerIndex == 0) {
            if (this.dragging) {
                this.dragging = false;
                float dx = this.downX - event.getX();
                float dy = this.downY - event.getY();
                // A tap needs action 1, under 300 ms and under 10dp of travel. Otherwise the
                // tracked touch ends with no change.
                if (event.getAction() != 1 || System.currentTimeMillis() - this.downTime >= 300L || Math.sqrt((double) (dx * dx + dy * dy)) >= (double) AndroidUtilities.dp(10.0F)) {
                    return true;
                }

                // A short tap centers the selected range on the tap, kept inside [0, 1].
                float center = (this.downX - SliderController.HORIZONTAL_PADDING) / this.scale;
                float end = this.endFraction;
                float start = this.startFraction;
                // newEnd starts as the range width. For example, with start 0.2, end 0.4 and a tap
                // centre of 0.9, centeredEnd is 1.0, which is not above 1, so the range becomes
                // 0.8 to 1.0. A tap at 0.05 clamps newStart to 0 and leaves newEnd at the width,
                // 0.2.
                float newEnd = end - start;
                float half = newEnd / 2.0F;
                float newStart = center - half;
                float centeredEnd = center + half;
                if (newStart < 0.0F) {
                    newStart = 0.0F;
                } else if (centeredEnd > 1.0F) {
                    newStart = 1.0F - newEnd;
                    newEnd = 1.0F;
                } else {
                    newEnd = centeredEnd;
                }

                // The controller jumps to the target first. The animator then runs from 0 to 1
                // with an AnimationUpdater given the old and new start and end.
                this.animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                this.controller.jumpTo(newStart, newEnd, true);
                this.animator.addUpdateListener(new AnimationUpdater(this, start, newStart, end, newEnd, (byte) 1));
                this.animator.setInterpolator(SliderController.INTERPOLATOR);
                this.animator.start();
                return true;
            }

            pointer = captured[0];
            if (pointer != null) {
                ValueAnimator anim = pointer.animator;
                if (anim != null) {
                    anim.cancel();
                }
            }

            // Moving slot 1 into slot 0 makes a remaining finger the primary pointer.
            captured[0] = null;
            pointer = captured[1];
            if (pointer != null) {
                captured[0] = pointer;
                captured[1] = null;
            }
        } else {
            pointer = captured[1];
            if (pointer != null) {
                ValueAnimator anim = pointer.animator;
                if (anim != null) {
                    anim.cancel();
                }
            }

            captured[1] = null;
        }

        return false;
    }
}
