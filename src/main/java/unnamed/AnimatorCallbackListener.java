/*
 * One animator listener is shared by several animations: the byte kind picks the cleanup to run,
 * and the four Object slots hold that animation's participants, cast back to their real types per
 * kind. Kinds 0, 2 and 5 finish item animations in RecyclerView animators, and kind 1 finishes a
 * change animation. Kind 3 ends a profile screen transition and kind 4 ends a sheet transition.
 * Every other kind finishes a text switch and may start the next one. The end handler is where
 * each item animator releases its holder and checks whether it has gone idle.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ProfileActivity;

public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    public final byte kind;
    /**
     * What each slot holds depends on kind and on which constructor filled it, and the two
     * five-argument constructors fill the slots in different orders.
     */
    public final Object first, second, extra, view;

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel resets only the vertical translation for kinds 0 and 5, and onAnimationEnd still
        // runs afterwards, because Animator reports end after cancel.
        switch (kind) {
            case 0 -> {
                View view = (View) this.view;
                view.setTranslationY(0f);
                if (view instanceof MessageCell)
                    ((MessageCell) view).getTransitionParams().animating = false;
            }
            case 5 -> {
                View view = (View) this.view;
                view.setTranslationY(0f);
            }
            default -> super.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0 -> {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                Interpolators2 ras = (Interpolators2) first;
                View view = (View) this.view;
                if (view instanceof MessageCell)
                    ((MessageCell) view).getTransitionParams().animating = false;
                ViewPropertyAnimator oldAnimation = (ViewPropertyAnimator) extra;
                // Detaching the listener stops a later reuse of the same ViewPropertyAnimator from
                // calling back into this one.
                oldAnimation.setListener(null);
                // The holder is released and idle is checked only when it was still in the active
                // set, so a holder removed elsewhere is not released again here.
                if (ras.activeHolders.remove(holder)) {
                    ras.releaseHolder(holder);
                    ras.finishIfIdle();
                }
            }
            case 1 -> {
                ((RecyclerView.ViewHolder) second).itemView.setAlpha(1f);
                ((AnimatorSet) extra).removeAllListeners();
                ChangeItemAnimator adapter = (ChangeItemAnimator) first;
                ChangeInfo change = (ChangeInfo) view;
                // The old and new holders of the change are each finished, dropped from the active
                // set and followed by an idle check.
                adapter.finishHolder(change.oldHolder);
                adapter.activeHolders.remove(change.oldHolder);
                adapter.checkIdle();
                adapter.finishHolder(change.newHolder);
                adapter.activeHolders.remove(change.newHolder);
                adapter.checkIdle();
            }
            case 2 -> {
                ((ViewPropertyAnimator) extra).setListener(null);
                View view = (View) this.view;
                // All transform properties are restored before the holder is finished, so the view
                // does not keep its faded, moved or scaled state.
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setTranslationY(0);
                view.setScaleX(1);
                view.setScaleY(1);
                FadeItemAnimator fadeAnimator = (FadeItemAnimator) first;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) second;
                fadeAnimator.finishHolder(viewHolder);
                fadeAnimator.fadeHolders.remove(viewHolder);
                fadeAnimator.finishIfIdle();
            }
            case 3 -> {
                Runnable runnable = (Runnable) extra;
                ProfileActivity profileActivity = (ProfileActivity) first;
                org.telegram.ui.ActionBar.SkipDrawContainer tabsView = (org.telegram.ui.ActionBar.SkipDrawContainer) second;
                if (tabsView != null)
                    tabsView.setSkipDrawChild(false);
                ActionBarMenu actionBarMenu = (ActionBarMenu) view;
                if (actionBarMenu != null)
                    actionBarMenu.setAlpha(1f);
                // Without a fragment view only the callback runs. Otherwise the avatar and layer
                // are reset before the callback, and the transition fields are cleared after it.
                if (profileActivity.fragmentView == null)
                    runnable.run();
                else {
                    profileActivity.expandableAvatar.setProgressToExpand(0f);
                    // Layer type 0 is View.LAYER_TYPE_NONE, which drops any layer set on the view.
                    profileActivity.layerView.setLayerType(0, null);
                    runnable.run();
                    // expandState 2 is turned into 1 here, and at the same time the overlay is
                    // hidden and the preview pager is shown and refreshed.
                    if (profileActivity.expandState == 2) {
                        profileActivity.expandState = 1;
                        profileActivity.expandableAvatar.setForegroundAlpha(1);
                        profileActivity.overlayView.setVisibility(View.GONE);
                        profileActivity.previewPager.setAlpha(1);
                        profileActivity.previewPager.refresh();
                        profileActivity.previewPager.setVisibility(View.VISIBLE);
                    }
                    profileActivity.pendingTransition = null;
                    profileActivity.transitionProgress = 0;
                    profileActivity.headerView.invalidate();
                    profileActivity.transitionView = null;
                    profileActivity.transitionTarget = null;
                    profileActivity.fragmentView.invalidate();
                }
            }
            case 4 -> {
                ((ActionBarSheet) first).transitionRunning = false;
                View view = (View) this.view;
                // The temporary view is removed and its bitmap recycled only while the view is
                // still attached, so a second end call finds no parent and does nothing.
                if (view.getParent() != null) {
                    ((ListContainerLayout) second).removeView(view);
                    ((Bitmap) extra).recycle();
                }
            }
            case 5 -> {
                ViewPropertyAnimator oldAnimation = (ViewPropertyAnimator) extra;
                oldAnimation.setListener(null);
                MoveItemAnimator animator = (MoveItemAnimator) first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                // Unlike kind 0, the holder is released and removed without first checking that it
                // was still in the move set.
                animator.releaseHolder(holder);
                animator.moveHolders.remove(holder);
                animator.checkIdle();
            }
            default -> {
                SwitchingTextView messagesSliderCell = (SwitchingTextView) first;
                TextView[] d = messagesSliderCell.textViews;
                // The outgoing view is hidden and the incoming one shown, and both get their
                // alpha, translation and scale reset.
                View tempView = (View) view;
                tempView.setVisibility(View.GONE);
                tempView.setAlpha(1f);
                tempView.setTranslationY(0);
                tempView.setScaleY(1f);
                tempView.setScaleX(1f);
                tempView = (View) second;
                tempView.setAlpha(1f);
                tempView.setTranslationY(0);
                tempView.setVisibility(View.VISIBLE);
                tempView.setScaleY(1f);
                tempView.setScaleX(1f);
                Runnable runnable1 = (Runnable) extra;
                if (runnable1 != null)
                    runnable1.run();
                messagesSliderCell.switching = false;
                // A text queued during the switch is applied now. The value "timer" shows the
                // timer. Any other text goes into the second text view and starts another switch,
                // whose end is handled through a BackgroundTaskRunner built on this listener.
                if (messagesSliderCell.pendingText != null) {
                    if (messagesSliderCell.pendingText.equals("timer")) {
                        messagesSliderCell.showTimer(true);
                    } else {
                        d[1].setText(messagesSliderCell.pendingText);
                        messagesSliderCell.animateSwitch(d[0], d[1], new BackgroundTaskRunner(this, (byte) 0));
                    }
                    messagesSliderCell.pendingText = null;
                }
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            // Kinds 0, 1, 2 and 5 ignore the start callback, and all other kinds fall through to
            // the adapter's default.
            case 0, 1, 2, 5 -> {
            }
            default -> super.onAnimationStart(animation);
        }
    }

    private void skipStart(Animator animation) {

    }

    private void skipRepeat(Animator animation) {

    }

    private void skipCancel(Animator animation) {

    }

    private void skipEnd(Animator animation) {

    }

    /**
     * Builds a kind 2 fade listener from the animator, the holder, the running
     * ViewPropertyAnimator and the view.
     */
    public AnimatorCallbackListener(FadeItemAnimator itemAnimator, RecyclerView.ViewHolder viewHolder, ViewPropertyAnimator oldAnimation, View view) {
        kind = 2;
        first = itemAnimator;
        second = viewHolder;
        extra = oldAnimation;
        this.view = view;
    }

    /**
     * The third argument goes into view and the fourth into extra.
     */
    public AnimatorCallbackListener(Object defaultTextLets, Object onTransitionEnd, View target, Object moveAnimation, byte kind) {
        this.kind = kind;
        first = defaultTextLets;
        second = onTransitionEnd;
        view = target;
        extra = moveAnimation;
    }

    /**
     * The second argument goes into view and the third into second, the reverse of the constructor
     * above.
     */
    public AnimatorCallbackListener(Object target, Object showProgress, Object frameLayout, Object oldImageView, byte kind) {
        this.kind = kind;
        first = target;
        view = showProgress;
        second = frameLayout;
        extra = oldImageView;
    }
}
