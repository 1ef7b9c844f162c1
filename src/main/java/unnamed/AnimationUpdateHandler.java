/*
 * Relays every frame of a ValueAnimator to the owner's O method. Kind 0 reads the state's a holder
 * before the call, and every other kind reads its b holder.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final ru3 owner;
    public final pu3 state;
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0: {
                pu3 ltnr = this.state;
                ru3 accesibility = this.owner;
                RecyclerView.ViewHolder q = ltnr.a;
                accesibility.O();
                break;
            }
            default: {
                pu3 ltnr = this.state;
                ru3 accesibility = this.owner;
                RecyclerView.ViewHolder q = ltnr.b;
                accesibility.O();
            }
        }
    }
    public AnimationUpdateHandler(final ru3 owner, final pu3 state, final byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }
}
