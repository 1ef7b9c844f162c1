/*
 * Dispatches ValueAnimator frames to one of several ChatActivityEnterView updates, chosen by the
 * mode byte fixed at construction, so one listener class can serve many different animators. Most
 * modes copy the animator's current Float value into a field of the view and then redraw or
 * refresh something. Modes 2, 3, 4 and 7 ignore the animated value. Any mode above 11 runs the
 * default branch.
 */
package unnamed;

import android.animation.ValueAnimator;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatEnterAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Selects the branch in onAnimationUpdate: 0 to 11 each have a case, and every other value
     * falls to default.
     */
    public final byte mode;
    public final ChatActivityEnterView view;

    public ChatEnterAnimatorUpdater(ChatActivityEnterView view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChatActivityEnterView v = view;
        switch (mode) {
            case 0: {
                // Unboxing cast: the animator must produce Float values, as ofFloat does, or this
                // throws ClassCastException.
                v.V5 = (Float) animator.getAnimatedValue();
                v.p();
                break;
            }
            case 1: {
                v.e2 = (Float) animator.getAnimatedValue();
                InputBubbleView bubble = v.F0();
                if (bubble != null) {
                    // Passes the complement of e2, so a frame value of 0.25 passes an extra alpha
                    // of 0.75; skipped when F0() returns null.
                    bubble.setInputBubbleExtraAlpha(1f - v.e2);
                }
                if (v.v1 != null) {
                    v.v1.invalidate();
                }
                break;
            }
            case 2: {
                SlidingView ui = v.O2;
                if (ui != null) {
                    // Re-applies the node's own baseTranslationX on every frame instead of the
                    // animated value, and does nothing while O2 is null.
                    ui.setTranslationX(ui.baseTranslationX);
                }
                break;
            }
            case 3: {
                // No null check here or in case 4, so sizeNotifierLayout must be non-null whenever an animator
                // with mode 3 or 4 runs.
                v.sizeNotifierLayout.invalidate();
                break;
            }
            case 4: {
                v.sizeNotifierLayout.invalidate();
                break;
            }
            case 5: {
                v.N0 = (Float) animator.getAnimatedValue();
                if (v.l1 != null) {
                    v.l1.refresh();
                }
                break;
            }
            case 6: {
                // Unlike cases 2 and 7, O2 is not null-checked, so it must exist while this
                // animator runs.
                v.O2.setTranslationX((Float) animator.getAnimatedValue());
                break;
            }
            case 7: {
                SlidingView ui = v.O2;
                if (ui != null) {
                    ui.setTranslationX(ui.baseTranslationX);
                }
                break;
            }
            case 8: {
                v.i7 = (Float) animator.getAnimatedValue();
                if (v.T2 != null) {
                    v.T2.invalidate();
                }
                if (v.S2 != null) {
                    v.S2.invalidate();
                }
                break;
            }
            case 9: {
                float value = (Float) animator.getAnimatedValue();
                v.S2.setTransformToSeekbar(value);
                if (!v.t1) {
                    // Alpha is pinned to 1 when Z1 is true and otherwise follows
                    // getTransformToSeekbarProgressStep3(); the whole y1 update is skipped when t1
                    // is true.
                    v.y1.setAlpha(v.Z1 ? 1f : v.S2.getTransformToSeekbarProgressStep3());
                    v.y1.invalidate();
                }
                v.X0();
                break;
            }
            case 10: {
                float value = (Float) animator.getAnimatedValue();
                // Scale is interpolated between 0.6 and 1.0 by the frame value, while alpha on the
                // next lines takes the raw value.
                v.B2.setScaleX(MathUtils.lerp(0.6f, 1.0f, value));
                v.B2.setScaleY(MathUtils.lerp(0.6f, 1.0f, value));
                v.B2.setAlpha(value);
                break;
            }
            case 11: {
                v.u((Float) animator.getAnimatedValue());
                break;
            }
            default: {
                // Reached for every mode outside 0 to 11.
                v.S7 = (Float) animator.getAnimatedValue();
                v.u2();
                break;
            }
        }
        
    }
}
