/*
 * Animator listener that cleans up after one RecyclerView item animation on the item animator it
 * is given. The constructor used sets kind, which picks one of two behaviours. Kind 0 calls the
 * animator's y when the animation starts. When it ends, kind 0 detaches itself, restores full
 * alpha, passes the holder to d, removes it from x and calls A. Kind 1 restores alpha only on
 * cancel. When it ends, kind 1 detaches itself, passes the holder to u, removes it from v, calls A
 * and clears the moving flag of a MovingView item view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationEndListener10 extends AnimatorListenerAdapter {
    // Set by the constructor used: 1 for (View, ViewPropertyAnimator), 0 for (ViewPropertyAnimator, View).
    public final byte kind;
    public final r24 itemAnimator;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    private final void noop(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Kind 0 falls through to the adapter's empty default, so cancelling a kind-0 animation
        // does nothing extra here.
        switch (this.kind) {
            case 1:
                // Android's Animator still calls onAnimationEnd after a cancel, so only the alpha
                // reset happens here and the bookkeeping is left to the end callback.
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.itemAnimator.y();
                return;
            default:
                return;
        }
    }

    /**
     * The two constructors differ only in the order of the View and ViewPropertyAnimator
     * arguments, so overload resolution alone decides the kind.
     */
    public AnimationEndListener10(r24 itemAnimator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        super();
        this.kind = (byte) 1;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    public AnimationEndListener10(r24 itemAnimator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        super();
        this.kind = (byte) 0;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // A View keeps a single ViewPropertyAnimator, so the listener is cleared first to
                // stop it from firing again on the view's next animation.
                this.animation.setListener(null);
                this.view.setAlpha(1.0f);
                this.itemAnimator.d(this.holder);
                this.itemAnimator.x.remove(this.holder);
                this.itemAnimator.A();
                return;
            default:
                this.animation.setListener(null);
                this.itemAnimator.u(this.holder);
                this.itemAnimator.v.remove(this.holder);
                this.itemAnimator.A();
                // Only item views that are MovingView instances have their moving flag cleared;
                // any other view is left as it is.
                View itemView = this.holder.itemView;
                if (itemView instanceof MovingView) {
                    ((MovingView) itemView).setMoving(false);
                    return;
                }
                return;
        }
    }
}
