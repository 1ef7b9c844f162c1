/*
 * A Runnable that hides one of the two views of a PlayerViews target by setting it to GONE, which
 * also frees its layout space.
 */
package unnamed;

import android.view.View;

public final class HideViewTask implements Runnable{
    // 0 hides the primary view, any other value the secondary one
    public final byte mode;

    public final PlayerViews target;

    public HideViewTask(final PlayerViews target, byte mode) {
        this.mode = mode;

        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0 :
                target.primaryView.setVisibility(View.GONE);
                break;
            // Every nonzero mode, negative bytes included, takes this branch.
            default:
                target.secondaryView.setVisibility(View.GONE);
                break;
        }
    }
}
