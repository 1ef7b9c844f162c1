/*
 * Handles the end of a spring animation by running one of many cleanup routines, chosen by the
 * byte kind given at construction and applied to the stored target. Each branch casts the target
 * to the type its kind expects, then clears animation handles, resets flags, hides views or
 * applies final state on that object. Kinds 0 through 13 have their own branches, and every other
 * value goes to the default branch. Kind and target must be paired correctly when the listener is
 * created, because a mismatch only shows up as a ClassCastException when the animation ends.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.telegram.ui.Components.Bulletin;

public final class AnimationEndAction implements DynamicAnimation.OnAnimationEndListener {
    /**
     * Selects the branch taken in onAnimationEnd; any value outside 0 to 13 uses the default
     * branch.
     */
    public final byte kind;
    /**
     * Object acted on when the animation ends; its runtime type must match the cast in the branch
     * for kind, or onAnimationEnd throws ClassCastException.
     */
    public final Object target;

    public AnimationEndAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Animator3 animator = (Animator3) target;
                animator.finish();
                return;
            }
            case 1: {
                Bulletin bulletin = (Bulletin) target;
                // The field is cleared only if it still refers to the animation that just ended,
                // so a newer animation started on the same bulletin is not lost when an older one
                // finishes.
                if (bulletin.animation == animation) {
                    bulletin.animation = null;
                    return;
                }
                return;
            }
            case 2: {
                DeferredTask task = (DeferredTask) target;
                // The task runs only when the animation reached its end; a canceled animation
                // skips it entirely.
                if (!canceled) {
                    task.run();
                    return;
                }
                return;
            }
            case 3: {
                PermissionHelper helper = (PermissionHelper) target;
                SpringAnimation pending = helper.activeAnimation;
                // Cancels whatever spring the helper currently holds, whichever animation just
                // ended, and then clears the reference; a null field means nothing to do.
                if (pending != null) {
                    pending.cancel();
                    helper.activeAnimation = null;
                }
                return;
            }
            case 4: {
                Toast2 toast = (Toast2) target;
                toast.transitionAnimation = null;
                // Progress is forced to 1.0 and applied again, so the toast lands in its final
                // state even if the animation was canceled partway.
                toast.transitionProgress = 1.0F;
                toast.applyTransitionProgress();
                return;
            }
            case 5: {
                ViewState2 state = (ViewState2) target;
                // The final animated value becomes the state's progress before the feed lays out
                // its headers.
                state.progress = value;
                FeedFragment feed = state.fragment;
                ViewState2 headerState = feed.headerState;
                // A destroyed fragment gets no layout pass and no cleanup; the progress above is
                // still stored.
                if (!feed.destroyed) {
                    feed.layoutHeaders();
                    boolean headerAnimating = headerState.isAnimating();
                    // Cleanup happens only after the header state has stopped animating.
                    if (!headerAnimating) {
                        boolean anyAnimating = false;
                        // Drop idle card states that share the header's key; keep note of any still animating.
                        Iterator iterator = feed.cardStates.values().iterator();
                        while (iterator.hasNext()) {
                            ViewState2 cardState = (ViewState2) iterator.next();
                            if (cardState.isAnimating()) {
                                anyAnimating = true;
                                continue;
                            }
                            // Only idle card states whose key equals the header's key (compared
                            // with ==) are removed; an animating card state is skipped before the
                            // key test and only marks activity.
                            if (cardState.key == headerState.key) {
                                iterator.remove();
                            }
                        }
                        // Search states are only checked for activity here and are never removed.
                        Collection searchStates = feed.searchStates.values();
                        for (Object item : searchStates) {
                            ViewState2 searchState = (ViewState2) item;
                            boolean searchAnimating = searchState.isAnimating();
                            anyAnimating |= searchAnimating;
                        }
                        // The scroll anchors are cleared only when no card state and no search
                        // state is still animating; for example, one running search state leaves
                        // them untouched.
                        if (!anyAnimating) {
                            Object[] anchors = feed.scrollAnchors;
                            Arrays.fill(anchors, (Object) null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                ListenerHolder holder = (ListenerHolder) target;
                // Cleared only when the field still holds the animation that just ended.
                if (animation == holder.c) {
                    holder.c = null;
                    return;
                }
                return;
            }
            case 7: {
                StretchNestedScrollView scrollView = (StretchNestedScrollView) target;
                scrollView.onStretchEnd();
                return;
            }
            case 8: {
                DialogFragment dialog = (DialogFragment) target;
                // The flag is cleared before dismiss is called, whether or not the animation was
                // canceled.
                dialog.animating = false;
                dialog.dismiss();
                return;
            }
            case 9: {
                SheetController controller = (SheetController) target;
                // Both flags are reset first, whether or not the animation was canceled; the
                // handle is then dropped only if it is this animation.
                controller.settling = false;
                controller.animating = false;
                if (!canceled) {
                    animation.cancel();
                }
                if (animation == controller.animation) {
                    controller.animation = null;
                    return;
                }
                return;
            }
            case 10: {
                BaseDrawerRow row = (BaseDrawerRow) target;
                // 8 is View.GONE, so these views are hidden and take no layout space.
                row.progressView.setVisibility(8);
                row.progressOverlay.setVisibility(8);
                ProgressController progressController = row.progressController;
                // The callback is detached before reset, so the controller is reset with no
                // callback attached.
                progressController.callback = null;
                progressController.reset();
                row.activeAnimation = null;
                row.animating = false;
                return;
            }
            case 11: {
                ScreenHolder holder = (ScreenHolder) target;
                BaseDrawerRow row = holder.row;
                row.startView.setVisibility(8);
                row.endView.setVisibility(8);
                row.expandOverlay.setVisibility(8);
                row.activeAnimation = null;
                return;
            }
            case 12: {
                DialogCellView cellView = (DialogCellView) target;
                // Clears only the tag stored under this key; any other tags on the view stay.
                cellView.contentView.setTag(2131296961, (Object) null);
                return;
            }
            case 13: {
                Renderer renderer = (Renderer) target;
                // The renderer receives both the canceled flag and the final value and handles the
                // two cases itself.
                renderer.update(canceled, value);
                return;
            }
            default: {
                // Every kind not listed above lands here, including negative byte values.
                WalletSendFragment fragment = (WalletSendFragment) target;
                fragment.transitionHandle = null;
                fragment.transitionProgress = 1.0F;
                fragment.applyTransitionProgress();
                return;
            }
        }
    }
}
