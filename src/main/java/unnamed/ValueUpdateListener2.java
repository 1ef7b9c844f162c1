/*
 * Animator update listener that copies the animated Integer into the fragment's animatedValue,
 * then invalidates the edit text so it redraws with that value. Both switching_field branches do
 * the same.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final byte switching_field;
    public final BusinessLinksFragment fragment;
    public final EditTextBase editText;

    public ValueUpdateListener2(BusinessLinksFragment businessLinksFragment, EditTextBase editTextBase, byte b) {
        this.switching_field = b;
        this.fragment = businessLinksFragment;
        this.editText = editTextBase;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.switching_field;
        EditTextBase editTextBase = this.editText;
        BusinessLinksFragment businessLinksFragment = this.fragment;
        switch (b) {
            case 0:
                // The animator must produce Integer values, such as one made by
                // ValueAnimator.ofInt, or the cast throws ClassCastException.
                businessLinksFragment.animatedValue = (Integer) valueAnimator.getAnimatedValue();
                editTextBase.invalidate();
                break;
            default:
                businessLinksFragment.animatedValue = (Integer) valueAnimator.getAnimatedValue();
                editTextBase.invalidate();
                break;
        }
    }
}
