/*
 * Serves as one ValueAnimator update listener for many unrelated animated objects. The constructor
 * stores a target object and a type code, and on each animation frame onAnimationUpdate switches
 * on that code, casts the target and pushes the current frame into it. Most cases read the
 * animated value as a Float, store it in a progress-like field or setter, then invalidate
 * whichever views draw from it so the next frame repaints. Any code outside 0 through 28, negative
 * bytes included, falls to the default, which hands the whole animator to the target's own
 * applyAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class AnimatorUpdateHandler3 implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the switch case in onAnimationUpdate. It must agree with the runtime class of value,
     * because each case casts value without checking and a mismatch throws ClassCastException.
     */
    public final byte type;
    public final Object value;

    /**
     * Takes the target first and the code second. Neither is checked here, so a wrong pairing only
     * fails on the first animation frame.
     */
    public AnimatorUpdateHandler3(Object obj, byte b) {
        this.type = b;
        this.value = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.type;
        Object obj = this.value;
        // Cases that call getAnimatedValue cast it to Float, so the animator driving them must
        // produce float values, for example one built with ValueAnimator.ofFloat.
        switch (b) {
            case 0:
                ((BubbleView) obj).setBubbleOffset(((Float) valueAnimator.getAnimatedValue()).floatValue());
                ((BubbleView) obj).invalidate();
                return;
            // Only stores the value and invalidates nothing, so whatever reads ProgressState.value
            // has to redraw on its own.
            case 1:
                ((ProgressState) obj).value = (Float) valueAnimator.getAnimatedValue();
                return;
            case 2: {
                PageHolder pageHolder = (PageHolder) obj;
                // Cross-fades the content out and the overlay in while sliding the content down.
                // At 0.5 both are at alpha 0.5 and the content sits dp(18) lower. The offset is
                // also written to contentTranslationY so other code can read the current shift.
                float openProgress = (Float) valueAnimator.getAnimatedValue();
                PageContentView contentView = pageHolder.container.contentView;
                contentView.setAlpha(1.0f - openProgress);
                pageHolder.container.overlayView.setAlpha(openProgress);
                contentView.setTranslationY(pageHolder.container.contentTranslationY = openProgress * AndroidUtils.dp(36.0f));
                return;
            }
            case 3: {
                PageContentView pageContentView = (PageContentView) obj;
                // firstView, secondView and this view are all invalidated because each of them
                // draws from the shared contentProgress.
                pageContentView.container.contentProgress = (Float) valueAnimator.getAnimatedValue();
                pageContentView.container.firstView.invalidate();
                pageContentView.container.secondView.invalidate();
                pageContentView.invalidate();
                return;
            }
            case 4:
                ((Toast2) obj).applyAnimation(valueAnimator);
                return;
            case 5: {
                ReactionHolder reactionHolder = (ReactionHolder) obj;
                reactionHolder.keyboardProgress = (Float) valueAnimator.getAnimatedValue();
                reactionHolder.owner.containerView.invalidate();
                return;
            }
            // Ignores the animated value. Each frame refreshes the chat fragment's state and
            // invalidates its fragmentView only while pendingView is set. Without a chatFragment,
            // fallbackView is redrawn instead.
            case 6:
                Interpolators2 interpolators2 = (Interpolators2) obj;
                if (interpolators2.chatFragment != null) {
                    interpolators2.chatFragment.refreshState();
                    if (interpolators2.chatFragment.pendingView != null) {
                        interpolators2.chatFragment.fragmentView.invalidate();
                        return;
                    }
                    return;
                }
                interpolators2.fallbackView.invalidate();
                return;
            case 7: {
                MessageCell messageCell = (MessageCell) obj;
                messageCell.animationProgress = (Float) valueAnimator.getAnimatedValue();
                messageCell.invalidate();
                return;
            }
            case 8:
                PopupPanel popupPanel = (PopupPanel) obj;
                popupPanel.animationValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                if (popupPanel.anchorView != null) {
                    popupPanel.anchorView.invalidate();
                    return;
                }
                return;
            case 9: {
                AnimatedTabFrameLayout tabLayout = (AnimatedTabFrameLayout) obj;
                // The assignment inside the call stores shownProgress before setShown runs, and
                // updateState(false) then applies it.
                tabLayout.setShown(tabLayout.shownProgress = (Float) valueAnimator.getAnimatedValue());
                tabLayout.updateState(false);
                return;
            }
            case 10: {
                StickerPanel stickerPanel = (StickerPanel) obj;
                float panelAlpha = (Float) valueAnimator.getAnimatedValue();
                // With no bottomPanel the frame is dropped, and the value is not kept anywhere.
                if (stickerPanel.bottomPanel != null) {
                    stickerPanel.bottomPanel.setAlpha(panelAlpha);
                }
                return;
            }
            case 11:
                DrawerView drawerView = (DrawerView) obj;
                drawerView.offsetFraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Moves the content up by at most dp(7): a fraction of 1 gives -dp(7), and 0 gives
                // no shift.
                drawerView.contentView.setTranslationY((-AndroidUtils.dp(7.0f)) * drawerView.offsetFraction);
                return;
            case 12: {
                AnimatedView3 animatedView = (AnimatedView3) obj;
                animatedView.animationProgress = (Float) valueAnimator.getAnimatedValue();
                animatedView.invalidate();
                // The parent is redrawn as well after a cast to ViewGroup. A view with no parent
                // skips that step.
                if (animatedView.getParent() != null) {
                    ((ViewGroup) animatedView.getParent()).invalidate();
                }
                return;
            }
            case 13: {
                CodeDigitField codeDigitField = (CodeDigitField) obj;
                codeDigitField.animationProgress = (Float) valueAnimator.getAnimatedValue();
                codeDigitField.invalidate();
                // Same pattern as case 12: the digit field and its parent are both redrawn when a
                // parent exists.
                if (codeDigitField.getParent() != null) {
                    ((ViewGroup) codeDigitField.getParent()).invalidate();
                }
                return;
            }
            case 14: {
                PulseView pulseView = (PulseView) obj;
                pulseView.toggleProgress = (Float) valueAnimator.getAnimatedValue();
                pulseView.parentView.invalidate();
                return;
            }
            case 15: {
                ScaleView scaleView = (ScaleView) obj;
                // Clamps to a floor of 1. An animator that dips to 0.8 leaves scale at 1.0, while
                // values above 1 pass through unchanged.
                scaleView.scale = Math.max(1.0f, ((Float) valueAnimator.getAnimatedValue()).floatValue());
                scaleView.invalidate();
                return;
            }
            case 16: {
                ProgressRing progressRing = (ProgressRing) obj;
                progressRing.animatedProgress = (Float) valueAnimator.getAnimatedValue();
                View parentView = progressRing.parentView;
                // A ring without a parentView keeps the new progress but triggers no redraw.
                if (parentView != null) {
                    parentView.invalidate();
                }
                return;
            }
            case 17: {
                SlideView slideView = (SlideView) obj;
                // lerp receives 0, the fraction left after state.progress, and the animated value.
                // Only slider.offset changes before this view redraws.
                slideView.slider.offset = AndroidUtils.lerp(0.0f, 1.0f - slideView.state.progress, (Float) valueAnimator.getAnimatedValue());
                slideView.invalidate();
                return;
            }
            case 18:
                ((ViewsOffsetLayout) obj).setViewsOffset(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 19:
                ((SwipeDetectorView) obj).detector.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                return;
            case 20: {
                ActionBarDialog dialog = (ActionBarDialog) obj;
                // The three views share the one alpha stored in contentAlpha, and containerView is
                // invalidated after all of them.
                float alpha = dialog.contentAlpha = (Float) valueAnimator.getAnimatedValue();
                dialog.firstView.setAlpha(alpha);
                dialog.secondView.setAlpha(dialog.contentAlpha);
                dialog.thirdView.setAlpha(dialog.contentAlpha);
                dialog.containerView.invalidate();
                return;
            }
            case 21:
                FadeLayout fadeLayout = (FadeLayout) obj;
                fadeLayout.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Redraws the parent only when it is a View. Otherwise the stored progress simply
                // waits for the next draw.
                if (fadeLayout.getParent() instanceof View) {
                    ((View) fadeLayout.getParent()).invalidate();
                    return;
                }
                return;
            case 22:
                CrossFadeView crossFadeView = (CrossFadeView) obj;
                // Mirrors scale and alpha between the two views. At 0.3, fromView has 0.7 scale
                // and alpha while toView has 0.3.
                crossFadeView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                crossFadeView.fromView.setScaleX(1.0f - crossFadeView.progress);
                crossFadeView.fromView.setScaleY(1.0f - crossFadeView.progress);
                crossFadeView.fromView.setAlpha(1.0f - crossFadeView.progress);
                crossFadeView.toView.setScaleX(crossFadeView.progress);
                crossFadeView.toView.setScaleY(crossFadeView.progress);
                crossFadeView.toView.setAlpha(crossFadeView.progress);
                return;
            case 23: {
                AnimatedRow animatedRow = (AnimatedRow) obj;
                animatedRow.progress = (Float) valueAnimator.getAnimatedValue();
                animatedRow.applyProgress();
                return;
            }
            case 24:
                ProgressLayout progressLayout = (ProgressLayout) obj;
                // Besides invalidate, requestLayout is requested and updateLayout runs right away,
                // since progress feeds layout here. The overlay's view is redrawn too.
                progressLayout.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                progressLayout.invalidate();
                progressLayout.requestLayout();
                progressLayout.updateLayout();
                progressLayout.overlay.view.invalidate();
                return;
            case 25: {
                SpanImageView spanImageView = (SpanImageView) obj;
                spanImageView.pressProgress = (Float) valueAnimator.getAnimatedValue();
                spanImageView.invalidate();
                return;
            }
            case 26:
                PressEffectView pressEffectView = (PressEffectView) obj;
                pressEffectView.pressAlpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // At most one target is touched. primaryView takes the alpha when present;
                // otherwise secondaryView is only invalidated. With neither, only pressAlpha is
                // stored.
                if (pressEffectView.primaryView != null) {
                    pressEffectView.primaryView.setAlpha(pressEffectView.pressAlpha);
                    return;
                } else if (pressEffectView.secondaryView != null) {
                    pressEffectView.secondaryView.invalidate();
                    return;
                } else {
                    return;
                }
            case 27:
                CheckBoxView checkBoxView = (CheckBoxView) obj;
                checkBoxView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // applyColors runs before invalidate so the redraw already uses the colors for the
                // new progress.
                checkBoxView.applyColors();
                checkBoxView.invalidate();
                return;
            case 28: {
                CounterView counterView = (CounterView) obj;
                counterView.showProgress = (Float) valueAnimator.getAnimatedValue();
                counterView.invalidate();
                return;
            }
            // Codes above 28, and any negative code, land here and hand the whole animator to the
            // target.
            default:
                ((AnimationTarget) obj).applyAnimator(valueAnimator);
                return;
        }
    }
}
