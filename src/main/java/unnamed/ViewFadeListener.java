/*
 * An animator end listener for a ViewHolderItem whose controller is cast to GroupCellController.
 * Mode 0 tells the controller's fadeTracker that the fade finished. Mode 1 restores the view and
 * detaches it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

/**
 * Mode 0 comes from the one-argument constructor, mode 1 from the two-argument one.
 */
public final class ViewFadeListener extends AnimatorListenerAdapter {

    public final byte mode;
    public final ViewHolderItem holder;
    public final LayoutManager helper;

    public ViewFadeListener(ViewHolderItem holder) {
        this.mode = 0;
        this.holder = holder;
        // Only mode 1 uses the helper, so it stays null here.
        this.helper = null;
    }

    public ViewFadeListener(ViewHolderItem holder, LayoutManager helper) {
        this.mode = 1;
        this.holder = holder;
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if the controller is some other type.
                GroupCellController group = (GroupCellController)holder.controller;
                group.fadeTracker.onFadeFinished();
                break;
            case 1:
                View view = holder.view;
                // The alpha goes back to 1 before the layout manager stops ignoring the view and
                // the view leaves the container, so it is removed fully opaque.
                view.setAlpha(1.0f);
                helper.stopIgnoringView(view);
                ((GroupCellController)holder.controller).container.removeView(view);
                break;
        }
    }

}
