/*
 * Routes gesture callbacks to one of several targets by a kind byte fixed at construction. Kind 0
 * opens or closes a slide panel on flings, kind 1 spins a swipe view on scrolls and taps, kind 2
 * hides a popup on taps outside it, and kind 3 applies a reaction on double tap. Any callback a
 * kind does not handle falls back to the default listener. Kinds 1 and 2 return true from onDown,
 * so a view that returns the detector's result keeps receiving the rest of the gesture.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.PathInterpolator;

import org.telegram.messenger.AccountInstance;

// Shared gesture listener; kind selects which target handles the gesture.
public final class TaggedGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final byte kind;
    public final Object target;

    public TaggedGestureListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        switch (this.kind) {
            case 3:
                TransitionHostView transitionHostView = (TransitionHostView) this.target;
                boolean z = false;
                int i = transitionHostView.currentAccount;
                // Acts only in state 2 with a non-null username; otherwise it returns false, so
                // the double tap is not consumed.
                if (transitionHostView.state == 2 && AccountInstance.getInstance(i).getUsername() != null) {
                    z = true;
                    // applyReaction's result decides whether the tap position is logged; the
                    // message is re-rendered and laid out either way.
                    boolean pendingReaction = transitionHostView.getMessageObject().applyReaction(VisibleReaction.fromText(AccountInstance.getInstance(i).getUsername()), false);
                    transitionHostView.updateMessageContent(transitionHostView.getMessageObject(), null, false, false, false, false);
                    transitionHostView.requestLayout();
                    AnalyticsLogger.trackReaction(false);
                    if (pendingReaction) {
                        CellList cellList = transitionHostView.cellList;
                        AnalyticsLogger.logReaction(cellList.id, null, cellList.cells[1], null, e.getX(), e.getY(), VisibleReaction.fromText(AccountInstance.getInstance(i).getUsername()), transitionHostView.currentAccount, 0);
                        AnalyticsLogger.flushReaction();
                    }
                    // Adds a kind 14 pre-draw listener on every handled double tap.
                    transitionHostView.getViewTreeObserver().addOnPreDrawListener(new PreDrawDispatcher(this, (byte) 14));
                }
                return z;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        switch (this.kind) {
            case 0:
                // Kind 0 declines the down event, so a view returning the detector's result does
                // not claim the gesture.
                return false;
            case 1:
                SwipeDetectorView swipeDetectorView = (SwipeDetectorView) this.target;
                swipeDetectorView.swiping = true;
                swipeDetectorView.startSwipe();
                return true;
            case 2:
                return true;
            default:
                return super.onDown(e);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float f, float f2) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                SlideHolder slideHolder = (SlideHolder) obj;
                SlideState slideState = (SlideState) slideHolder.secondary;
                ((SlideState) slideHolder.primary).dragging = true;
                float y = e2.getY() - e1.getY();
                float x = e2.getX() - e1.getX();
                // The larger displacement picks the axis; a fling counts only if it moves more
                // than 10 px on that axis with a velocity above 10 px/s on that axis.
                if (Math.abs(x) > Math.abs(y)) {
                    if (Math.abs(x) > 10.0f && Math.abs(f) > 10.0f) {
                        // Horizontal flings toggle only while the state is animating: rightward
                        // closes an open state and leftward opens a closed one.
                        if (x > 0.0f) {
                            if (slideState.opened && slideState.animating) {
                                slideState.toggle();
                            }
                        } else if (!slideState.opened && slideState.animating) {
                            slideState.toggle();
                        }
                    }
                } else if (Math.abs(y) > 10.0f && Math.abs(f2) > 10.0f) {
                    // Vertical flings toggle only when not animating: downward opens and upward
                    // closes. For example, dy = 60, dx = 5 and vy = 300 on a closed, idle state
                    // opens it.
                    if (y > 0.0f) {
                        if (!slideState.opened && !slideState.animating) {
                            slideState.toggle();
                        }
                    } else if (slideState.opened && !slideState.animating) {
                        slideState.toggle();
                    }
                }
                // Returns true even when no toggle happened.
                return true;
            default:
                return super.onFling(e1, e2, f, f2);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent e2, float f, float f2) {
        switch (this.kind) {
            case 1:
                SpinState spinState = ((SwipeDetectorView) this.target).spin;
                // Scroll distances are the previous minus the current position, so subtracting
                // moves the spin with the finger. X is scaled by 0.5 and Y by 0.05; for example, f
                // = 20 lowers offsetX by 10.
                spinState.offsetX -= f * 0.5f;
                spinState.offsetY -= f2 * 0.05f;
                return true;
            default:
                return super.onScroll(motionEvent, e2, f, f2);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 1:
                SwipeDetectorView swipeDetectorView = (SwipeDetectorView) obj;
                SpinState spinState = swipeDetectorView.spin;
                // A tap starts a spin only while the horizontal offset is within 10 of rest.
                if (!(Math.abs(spinState.offsetX) > 10.0f)) {
                    // Half the view width, at least 1, so the divisions below never divide by
                    // zero.
                    float max = Math.max(1.0f, swipeDetectorView.getWidth() / 2.0f);
                    float random = ((float) Math.random()) * 30.0f + 40.0f;
                    // The target scales with the tap's distance from the view's horizontal center
                    // by a random strength of 40 to 70. On a 200 px wide view, a tap at x = 0
                    // gives the full strength and a tap at x = 100 gives 0. The vertical target
                    // also divides by half the width.
                    float x = ((max - e.getX()) * random) / max;
                    float random2 = ((float) Math.random()) * 30.0f + 40.0f;
                    float y = ((max - e.getY()) * random2) / max;
                    swipeDetectorView.startSwipe();
                    // The current offsets become the start values, which the animator moves toward
                    // the targets over 220 ms.
                    float f = spinState.offsetY;
                    float f2 = spinState.offsetX;
                    swipeDetectorView.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    swipeDetectorView.animator.setDuration(220L);
                    swipeDetectorView.animator.setInterpolator(new PathInterpolator(0.23f, 1.0f, 0.32f, 1.0f));
                    swipeDetectorView.animator.addUpdateListener(new AnimationUpdater(this, f2, x, f, y, (byte) 3));
                    swipeDetectorView.animator.addListener(new AnimationEndListener2(this, (byte) 13));
                    swipeDetectorView.animator.start();
                }
                return true;
            case 2:
                Panel panel = ((PopupHolder) obj).popupDetector;
                // Hides the panel only when the tap is outside the background bounds and not
                // strictly inside the content's edges; a tap exactly on a content edge counts as
                // outside.
                if (!panel.background.getBounds().contains((int) e.getX(), (int) e.getY()) && (!(((float) panel.content.getLeft()) < e.getX()) || !(e.getX() < ((float) panel.content.getRight())) || !(((float) panel.content.getTop()) < e.getY()) || !(e.getY() < ((float) panel.content.getBottom())))) {
                    panel.hide(false);
                }
                // Returns the default result, which for this listener reports the tap as not
                // consumed.
                return super.onSingleTapUp(e);
            default:
                return super.onSingleTapUp(e);
        }
    }
}
