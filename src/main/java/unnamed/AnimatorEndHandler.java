/*
 * Animator listener that drops the holder's y reference when the animation ends; in mode 0 it
 * first hides holder.x.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorEndHandler extends AnimatorListenerAdapter {

    public final byte mode;
    public final d9 holder;


    public AnimatorEndHandler(d9 holder, byte mode) {
        super();
        this.mode = mode;
        this.holder = holder;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                    // INVISIBLE hides the view but keeps its layout space; any mode other than 0
                    // skips this step.
                    holder.x.setVisibility(View.INVISIBLE);
                    holder.y = null;
                break;

            default:
                    holder.y = null;
                break;
        }
    }
}
