/*
 * Updates one ChatActivityEnterView on each frame of a ValueAnimator, picking one of thirteen
 * branches by the type byte fixed at construction. Most branches read the animator's current value
 * as a Float, store it in a field of the enter view or push it to a child view, then invalidate or
 * refresh what draws from that value. Every branch that reads the animated value casts it to
 * Float, so those listeners must be attached to float-valued animators. A ClassCastException would
 * otherwise be thrown on the first frame. Branches 2, 3, 4 and 7 ignore the value and only reset a
 * translation or invalidate a layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the switch branch in onAnimationUpdate; values 0 to 11 have their own case, and
     * every other value, including negative ones, falls to the default branch.
     */
    public final byte type;
    public final ChatActivityEnterView enterView;

    public EnterViewAnimatorListener2(ChatActivityEnterView chatActivityEnterView, byte type) {
        this.type = type;
        this.enterView = chatActivityEnterView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.type;
        ChatActivityEnterView chatActivityEnterView = this.enterView;
        switch (b) {
            case 0: {
                int guard = ChatActivityEnterView.p8;
                // The enter view's own method p() is called right after the store, so it sees the
                // value for this frame.
                chatActivityEnterView.X5 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                chatActivityEnterView.p();
                return;
            }
            case 1: {
                int guard = ChatActivityEnterView.p8;
                chatActivityEnterView.e2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The bubble gets the complement of the new value, so e2 at 0.25 gives it an extra
                // alpha of 0.75. At 1.0 it gets none.
                Timer2 bubbleTimer = chatActivityEnterView.G0();
                if (bubbleTimer != null) {
                    bubbleTimer.setInputBubbleExtraAlpha(1.0f - chatActivityEnterView.e2);
                }
                // v1 is redrawn only when present; the null check lets the branch run while that
                // view is absent.
                View view = chatActivityEnterView.v1;
                if (view != null) {
                    view.invalidate();
                    return;
                }
                return;
            }
            case 2: {
                int guard = ChatActivityEnterView.p8;
                EnterViewIconView enterViewIconView = chatActivityEnterView.O2;
                if (enterViewIconView != null) {
                    // Moves the icon back to its stored baseTranslationX on every frame, whatever
                    // the animator's value; case 7 does the same.
                    enterViewIconView.setTranslationX(enterViewIconView.baseTranslationX);
                    return;
                }
                return;
            }
            case 3: {
                int guard = ChatActivityEnterView.p8;
                // Redraws the size-notifier layout so anything it draws from animated state picks
                // up the change; case 4 does the same.
                chatActivityEnterView.sizeNotifierLayout.invalidate();
                return;
            }
            case 4: {
                int guard = ChatActivityEnterView.p8;
                chatActivityEnterView.sizeNotifierLayout.invalidate();
                return;
            }
            case 5: {
                int guard = ChatActivityEnterView.p8;
                chatActivityEnterView.N0 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // refresh() is called only when l1 exists, after N0 already holds the new value.
                PageDataHolder pageDataHolder = chatActivityEnterView.l1;
                if (pageDataHolder != null) {
                    pageDataHolder.refresh();
                    return;
                }
                return;
            }
            case 6: {
                int guard = ChatActivityEnterView.p8;
                chatActivityEnterView.O2.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            }
            case 7: {
                int guard = ChatActivityEnterView.p8;
                EnterViewIconView enterViewIconView2 = chatActivityEnterView.O2;
                if (enterViewIconView2 != null) {
                    enterViewIconView2.setTranslationX(enterViewIconView2.baseTranslationX);
                    return;
                }
                return;
            }
            case 8: {
                int guard = ChatActivityEnterView.p8;
                chatActivityEnterView.l7 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Both T2 and S2 are invalidated after l7 changes, each only if present.
                View view2 = chatActivityEnterView.T2;
                if (view2 != null) {
                    view2.invalidate();
                }
                ChatActivityEnterView.RecordCircle recordCircle = chatActivityEnterView.S2;
                if (recordCircle != null) {
                    recordCircle.invalidate();
                }
                return;
            }
            case 9: {
                int guard = ChatActivityEnterView.p8;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                chatActivityEnterView.S2.setTransformToSeekbar(floatValue);
                // y1 is left alone while t1 is set. Otherwise its alpha follows the seekbar
                // transform's step-3 progress, unless Z1 is set, which pins it at 1.0.
                if (!chatActivityEnterView.t1) {
                    chatActivityEnterView.y1.setAlpha(!chatActivityEnterView.Z1 ? chatActivityEnterView.S2.getTransformToSeekbarProgressStep3() : 1.0f);
                    chatActivityEnterView.y1.invalidate();
                }
                // Z0() runs on every frame of this branch, including frames where y1 was not
                // touched.
                chatActivityEnterView.Z0();
                return;
            }
            case 10: {
                int guard = ChatActivityEnterView.p8;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Both axes get the same scale from lerp(0.6, 1.0, value) while alpha takes the
                // raw value, so at value 0 B2 is invisible.
                chatActivityEnterView.B2.setScaleX(InterpolationUtils.lerp(0.6f, 1.0f, floatValue));
                chatActivityEnterView.B2.setScaleY(InterpolationUtils.lerp(0.6f, 1.0f, floatValue));
                chatActivityEnterView.B2.setAlpha(floatValue);
                return;
            }
            case 11: {
                int guard = ChatActivityEnterView.p8;
                chatActivityEnterView.u(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            }
            default: {
                int guard = ChatActivityEnterView.p8;
                // Reached for any type outside 0 to 11; U7 is stored before v2() runs.
                chatActivityEnterView.U7 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                chatActivityEnterView.v2();
                return;
            }
        }
    }
}
