/*
 * Runs per-mode cleanup when an animation ends, so one AnimatorListenerAdapter subclass serves
 * many unrelated animators. The mode byte picks the branch, and target is cast to the type that
 * branch expects, so a mismatched pair fails with ClassCastException. Most branches snap a
 * progress value to its final state, hide or detach a view, swap a pair of views, or clear a
 * stored animator reference so its owner can see nothing is running. Only mode 23 also reacts to
 * cancellation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.ui.NotificationsCustomSettingsActivity;

public final class AnimatorEndAction extends AnimatorListenerAdapter {

    /**
     * Modes 0 to 28 have their own branches; any other value is handled as a
     * NotificationsCustomSettingsActivity.
     */
    public final byte mode;
    public final Object target;

    public AnimatorEndAction(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * rect is ignored; this constructor always selects mode 15 for a ListSettings.
     */
    public AnimatorEndAction(ListSettings listSettings, RectF rect) {
        super();
        mode = 15;
        target = listSettings;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Android's cancel() calls onAnimationCancel and then onAnimationEnd. Clearing animator
        // here makes the mode 23 end branch skip hiding iconView, so only a natural finish hides
        // it.
        if (mode != 23) {
            super.onAnimationCancel(animation);
        } else {
            ((AnimatedIconView) target).animator = null;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte m = mode;
        Object t = target;
        switch (m) {
            case 0: {
                ((AnimationEndHandler) t).handleEnd();
                return;
            }
            case 1: {
                AnimatedCheckView chk = (AnimatedCheckView) t;
                chk.checkProgress = 1;
                chk.invalidate();
                return;
            }
            case 2: {
                super.onAnimationEnd(animation);
                PendingTransition transition = (PendingTransition) t;
                TransitionHost cm = transition.host;
                long bg = 0;
                // Resets state.offset to zero and drops the animator reference before re-applying
                // currentState.
                cm.state.offset = bg;
                cm.runningAnimator = null;
                cm.applyState(cm.currentState);
                return;
            }
            case 3: {
                PhotoPanel photo = (PhotoPanel) ((PanelHolder) t).panel;
                photo.overlayView.setVisibility(8);
                photo.backgroundView.setVisibility(8);
                return;
            }
            case 4: {
                ((SheetHolder) t).sheet.hintView.setVisibility(8);
                return;
            }
            case 5: {
                EditorView editor = ((EditorAnimation) t).editor;
                EditorView unused = EditorView.current;
                editor.updateLayout();
                editor.containerView.invalidate();
                editor.drawingView.invalidate();
                // A relayout requested during the animation runs once here; the flag is cleared
                // first, so it is not repeated.
                if (editor.pendingRelayout) {
                    editor.pendingRelayout = false;
                    editor.relayout(true);
                    return;
                }
                return;
            }
            case 6: {
                super.onAnimationEnd(animation);
                EditorTransition transition = (EditorTransition) t;
                transition.animator = null;
                EditorView editor = transition.editor;
                editor.drawingView.invalidate();
                editor.entitiesView.invalidate();
                editor.containerView.invalidate();
                editor.onTransitionFinished();
                // The recorded start and end states are emptied, so the next transition starts
                // with none.
                transition.startStates.clear();
                transition.endStates.clear();
                return;
            }
            case 7: {
                FlipOverlay overlay = ((FlipHost) t).flipOverlay;
                // frontView is removed only while it still has a parent, so a repeated end does
                // not remove a view that is no longer there.
                if (overlay.frontView.getParent() != null) {
                    overlay.container.removeView(overlay.frontView);
                    return;
                }
                return;
            }
            case 8: {
                ProgressAnimationView progressView = (ProgressAnimationView) t;
                progressView.animator = null;
                // Progress is pinned to 1.0 before updateProgress and updateState, so they see the
                // finished value.
                progressView.progress = 1.0f;
                progressView.updateProgress();
                progressView.updateState();
                return;
            }
            case 9: {
                ((AnimatedPanel) t).animator = null;
                return;
            }
            case 10: {
                ((HideBottomViewOnScrollBehavior) t).c = null;
                return;
            }
            case 11: {
                TooltipView tipView = (TooltipView) t;
                tipView.showProgress = 1;
                tipView.invalidate();
                return;
            }
            case 12: {
                ColorPickerPanel colorPicker = (ColorPickerPanel) t;
                colorPicker.paintView.getPainting().applyColor(null, colorPicker.paintView.getCurrentColor(), true, null);
                colorPicker.animator = null;
                return;
            }
            case 13: {
                org.telegram.ui.Components.r audio = (org.telegram.ui.Components.r) t;
                // Ignores end events from any animator other than the one held in s0.
                if (!animation.equals(audio.s0)) {
                    return;
                } else {
                    audio.m();
                    audio.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            case 14: {
                SearchAnimationState photoSearch = (SearchAnimationState) t;
                photoSearch.animator = null;
                photoSearch.animating = false;
                return;
            }
            case 15: {
                ListSettings listSettings = (ListSettings) t;
                ProgressView pressed = listSettings.progressView;
                if (pressed != null) {
                    pressed.setProgress(1);
                    listSettings.progressView.invalidate();
                }
                listSettings.setAnimationProgress(1);
                listSettings.animator = null;
                return;
            }
            case 16: {
                TextSwapState format = (TextSwapState) t;
                ((SwapTextHost) format.owner).swapping = false;
                TextView[] index = (TextView[]) format.textViews;
                // Swaps the two array entries in place, after swapping has been cleared.
                TextView temp = index[0];
                index[0] = index[1];
                index[1] = temp;
                return;
            }
            case 17: {
                PreviewPanel productPreview = (PreviewPanel) t;
                // contentView becomes GONE only if visible is false when the animation ends.
                if (!productPreview.visible) {
                    productPreview.contentView.setVisibility(8);
                    return;
                }
                return;
            }
            case 18: {
                super.onAnimationEnd(animation);
                ImageCrossfade themeEditor = (ImageCrossfade) t;
                // Front and back images trade places; the old front is brought forward and then
                // hidden as the new back, and animator is cleared.
                ImageView cancel = themeEditor.frontImage;
                themeEditor.frontImage = themeEditor.backImage;
                themeEditor.backImage = cancel;
                cancel.bringToFront();
                themeEditor.backImage.setVisibility(8);
                themeEditor.animator = null;
                return;
            }
            case 19: {
                ((HintHolder) t).hintView.setVisibility(8);
                return;
            }
            case 20: {
                OverlayHolder overlayHolder = (OverlayHolder) t;
                FrameLayout holder = overlayHolder.container;
                OverlayView overlayView = (OverlayView) overlayHolder.overlay;
                if (overlayView.getParent() != null) {
                    holder.removeView(overlayView);
                }
                // The pre-draw listener is removed even when the overlay had already been
                // detached.
                holder.getViewTreeObserver()
                        .removeOnPreDrawListener((OverlayPreDrawListener) overlayHolder.preDrawListener);
                return;
            }
            case 21: {
                ShimmerView shimmer = (ShimmerView) t;
                ShimmerItem item = shimmer.currentItem;
                if (item != null) {
                    // Schedules another pass only while the same item is still current: a 550 ms
                    // linear animation after a 3000 ms delay, with frames sent to
                    // AnimationUpdateDispatcher.
                    if (shimmer.currentId == item.id) {
                        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
                        shimmer.shimmerAnimator = va;
                        va.addUpdateListener(new AnimationUpdateDispatcher(this, (byte) 1));
                        shimmer.shimmerAnimator.setStartDelay(3000);
                        shimmer.shimmerAnimator.setDuration(550);
                        shimmer.shimmerAnimator.setInterpolator(new LinearInterpolator());
                        shimmer.shimmerAnimator.start();
                        return;
                    }
                }
                return;
            }
            case 22: {
                ShineView shine = (ShineView) t;
                shine.animating = false;
                shine.refreshShine();
                return;
            }
            case 23: {
                AnimatedIconView animatedIcon = (AnimatedIconView) t;
                // iconView is hidden only when animator was not cleared by a cancel and an icon is
                // set.
                if (animatedIcon.animator != null && (animatedIcon.icon != null)) {
                    animatedIcon.iconView.setVisibility(4);
                    animatedIcon.animator = null;
                    return;
                }
                return;
            }
            case 24: {
                VideoPlayerController vp = ((MediaController) t).z0;
                if (vp != null) {
                    vp.handleAnimationEnd();
                    return;
                }
                return;
            }
            case 25: {
                // An exception from finishAnimation is logged rather than thrown out of the
                // animator callback.
                try {
                    ((VideoPlayerController) t).finishAnimation();
                } catch (Exception e) {
                    FileLog.error(e);
                }
                return;
            }
            case 26: {
                PendingUpdateView pending = (PendingUpdateView) t;
                pending.state.animator = null;
                // The animator reference is cleared before the queued nextValue and nextState are
                // applied.
                pending.applyUpdate(pending.nextValue, pending.nextState);
                return;
            }
            case 27: {
                ((LoadingPanel) t).loadingView.setVisibility(8);
                return;
            }
            case 28: {
                FadeInView invite = (FadeInView) t;
                invite.progress = 1;
                invite.invalidate();
                return;
            }
            default: {
                NotificationsCustomSettingsActivity customSettings = (NotificationsCustomSettingsActivity) t;
                // e is cleared only when it still holds this animation, so a newer animator stored
                // there is kept.
                if (animation.equals(customSettings.e)) {
                    customSettings.e = null;
                    return;
                }
                return;
            }
        }
    }
}
