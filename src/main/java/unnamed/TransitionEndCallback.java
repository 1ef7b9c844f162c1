/*
 * Finishes one of three dynamic animations when it ends, writing the stored value as the final
 * state of its target. Kind 0 targets an AnimatedValue, kind 1 a ScrollableSheet, and any other
 * kind a BottomSheetPeekView. The target is cast to that type, so a mismatch throws
 * ClassCastException.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class TransitionEndCallback implements DynamicAnimation.OnAnimationEndListener {
    public final byte kind;
    public final Object target;
    public final float value;

    public TransitionEndCallback(Object target, float value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float finalValue, float finalVelocity) {
        byte kind = this.kind;
        float value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AnimatedValue animatedValue = (AnimatedValue) target;
                // The animation reference is cleared whether or not the run was canceled. A
                // finished run commits value as the current value and notifies; a canceled run
                // only records value as targetValue.
                animatedValue.animation = null;
                if (!canceled) {
                    animatedValue.currentValue = value;
                    animatedValue.onValueChanged();
                } else {
                    animatedValue.targetValue = value;
                }
                return;
            }
            case 1: {
                ScrollableSheet sheet = (ScrollableSheet) target;
                ScrollableSheetState state = sheet.state;
                // Only react if this animation is still the running one
                if (state.runningAnimation == animation) {
                    state.runningAnimation = null;
                    // A canceled end still clears runningAnimation but does not apply value to the
                    // sheet.
                    if (!canceled) {
                        sheet.applyOffset(value);
                    }
                }
                return;
            }
            default: {
                BottomSheetPeekView bottomSheetPeekView = (BottomSheetPeekView) target;
                // Unlike the other kinds, a canceled end changes nothing here, so currentAnimation
                // and currentListener stay set.
                if (!canceled) {
                    bottomSheetPeekView.sheetView.setTranslationY(value);
                    bottomSheetPeekView.sheetView.animating = false;
                    bottomSheetPeekView.currentAnimation = null;
                    bottomSheetPeekView.currentListener = null;
                }
                return;
            }
        }
    }
}
