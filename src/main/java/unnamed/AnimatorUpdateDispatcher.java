/*
 * Routes ValueAnimator frame updates to one of many UI targets, using a type code fixed at
 * construction. Each case casts the stored target to the class its code expects and reads the
 * animated value as a float. It then either stores that value in a progress field and redraws, or
 * applies it directly to view properties. Two cases move a view along a curve from source bounds
 * to target bounds: each first lifts the source view, then redraws a shared overlay on every
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * One listener class serves every target, and only the cases below tie a type code to a target
 * class, so a mismatched pair fails with ClassCastException on the first frame.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the switch case; any code without its own case falls to the default case, which
     * expects a SlidingTabsView.
     */
    public final byte type;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every case unboxes getAnimatedValue as a Float, so the animator must produce float
        // values as ValueAnimator.ofFloat does; an int-valued animator would throw
        // ClassCastException here.
        switch (type) {
            case 0:
                {
                    SheetHost host = (SheetHost) target;
                    host.setProgress((Float) animation.getAnimatedValue());
                }
                break;
            case 1:
                {
                    ProgressCell cell = (ProgressCell) target;
                    cell.animationProgress = (Float) animation.getAnimatedValue();
                    // The field is written before updateProgress runs so the refresh picks up this
                    // frame's value.
                    cell.updateProgress();
                }
                break;
            case 2:
                ((OffsetViewsContainer) target).setViewsOffset((float) animation.getAnimatedValue());
                break;
            case 3:
                {
                    ListController li = (ListController) target;
                    li.animationProgress = (float) animation.getAnimatedValue();
                    li.updateLayout();
                }
                break;
            case 4:
                ((WalletTransactionsView) target).handleAnimationUpdate(animation);
                break;
            case 5:
                {
                    SheetHandleView handleView = (SheetHandleView) target;
                    handleView.progress = (float) animation.getAnimatedValue();
                    handleView.invalidate();
                }
                break;
            case 6:
                {
                    FadeFrameView view = (FadeFrameView) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    view.invalidate();
                }
                break;
            case 7:
                {
                    SlidingView cell = (SlidingView) target;
                    // The value goes into offsetY and translationY in one step, so offsetY always
                    // matches the applied translation.
                    cell.setTranslationY(cell.offsetY = (Float) animation.getAnimatedValue());
                }
                break;
            case 8:
                {
                    TabView cell = (TabView) target;
                    float progress = (Float) animation.getAnimatedValue();
                    cell.setAnimationIdicatorProgress(progress);
                    // The listener is optional; the indicator itself is updated whether or not one
                    // is set.
                    if (cell.indicatorListener != null) {
                        cell.indicatorListener.onIndicatorProgress(progress);
                    }
                }
                break;
            case 9:
                {
                    AnimatedIconView view = (AnimatedIconView) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    view.invalidate();
                }
                break;
            case 10:
                {
                    AnimatedPanelView view = (AnimatedPanelView) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    view.updateLayout();
                }
                break;
            case 11:
                {
                    VoipPipOverlay view = (VoipPipOverlay) target;
                    view.animationProgress = (Float) animation.getAnimatedValue();
                    // Only the pip frame is redrawn here, not the overlay view itself.
                    view.pipFrame.invalidate();
                }
                break;
            case 12:
                {
                    AnimatedBadgeView view = (AnimatedBadgeView) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    view.invalidate();
                }
                break;
            case 13:
                {
                    TransferCardView view = (TransferCardView) target;
                    float degrees = (float) animation.getAnimatedValue();
                    view.flipCard.setRotationY(degrees);
                    // Past 90 degrees the front of the card faces away, so the faces swap: at 120
                    // degrees the back shows and the front is hidden, while exactly 90 still shows
                    // the front.
                    boolean showBack = (degrees > 90f);
                    view.frontFace.setVisibility((showBack) ? View.INVISIBLE : View.VISIBLE);
                    view.backFace.setVisibility((showBack) ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            // Case order in a switch has no effect, so code 22 listed here behaves like any other
            // case.
            case 22:
                {
                    FadeOverlayView view = (FadeOverlayView) target;
                    float alpha = (Float) animation.getAnimatedValue();
                    view.overlayAlpha = alpha;
                    view.overlayView.setAlpha(alpha);
                    view.invalidate();
                }
                break;
            case 14:
                {
                    ViewFlyAnimator wrapper = (ViewFlyAnimator) target;
                    float t = (float) animation.getAnimatedValue();
                    View view = wrapper.flightView;
                    View spinner = wrapper.spinnerView;
                    RectF source = wrapper.sourceBounds;
                    // From here on, inside this case, this local shadows the target field and
                    // holds the flight's destination bounds.
                    RectF target = wrapper.targetBounds;
                    // While closing is set, this case changes nothing on a frame.
                    if (!wrapper.closing) {
                        wrapper.updateSourceBounds();
                        // The lift finishes in the first half of the animation: t * 2 is capped at
                        // 1, so t = 0.25 feeds 0.5 to the interpolator and every t from 0.5 onward
                        // feeds 1.
                        float elev = wrapper.interpolator.getInterpolation(Math.min(1f, t * 2));
                        // With a host, the host applies the lift; without one, the source view is
                        // pushed down by elev times its own height.
                        if (wrapper.host != null) {
                            wrapper.host.setLiftProgress(elev);
                        } else {
                            wrapper.sourceView.setTranslationY(wrapper.sourceView.getHeight() * elev);
                        }
                        if (wrapper.messageCell == null) return;
                        // An empty target means the flight was abandoned on an earlier frame, so
                        // from then on only the lift above keeps running.
                        if (!target.isEmpty()) {
                            MessageFragment resolved = wrapper.actionBar.findMessageFragment(wrapper.transaction);
                            // If the message fragment found for this transaction has changed, the
                            // old fragment's coin is shown again and the new one, possibly null,
                            // is tracked instead.
                            if (resolved != wrapper.messageCell) {
                                wrapper.messageCell.coinHolder.setHidden(false);
                                wrapper.messageCell = resolved;
                            }
                            if (resolved != null && !wrapper.expanded) {
                                resolved.coinHolder.setHidden(true);
                                CoinView coinView = wrapper.messageCell.coinHolder.coinView;
                                if (coinView != null && coinView.isAttachedToWindow()) {
                                    // Target bounds are recomputed from the live coin view on each
                                    // frame, so the flight follows the coin if it moves.
                                    target.set(wrapper.computeSourceBounds(coinView));
                                    wrapper.progress = t;
                                    // Maps t from the range 0.25..0.75 onto 0..1 with clamping: t
                                    // = 0.5 gives 0.5, t = 0.1 gives 0, and t = 0.9 gives 1. The
                                    // spinner then fades out by exactly the amount m that the
                                    // flying view fades in.
                                    float morphEarly = Math.max(0, Math.min(1, (t - 0.25f) / (0.75f - 0.25f)));
                                    float m = MiscUtils.scaleReverseOffset(morphEarly, 2f, 3f, morphEarly * morphEarly);
                                    spinner.setAlpha((1f - m) * wrapper.sourceAlpha);
                                    view.setAlpha(m);
                                    wrapper.syncFlightAngles();
                                    float inv = 1f - t;
                                    float dragXAmt = 0.35f;
                                    // The curve's control point sits 35% of the way from source to
                                    // target horizontally and 150dp above the higher of the two
                                    // centers.
                                    float cx = source.centerX() + (target.centerX() - source.centerX()) * dragXAmt;
                                    float topY = Math.min(source.centerY(), target.centerY()) - AndroidUtilities.dp(150f);
                                    // Quadratic Bezier from the source center through the control
                                    // point to the target center; at t = 0.5, x = 0.25 * source +
                                    // 0.5 * control + 0.25 * target.
                                    float x = inv * inv * source.centerX() + 2 * inv * t * cx + t * t * target.centerX();
                                    float y = inv * inv * source.centerY() + 2 * inv * t * topY + t * t * target.centerY();
                                    // Width changes linearly: a 40px source and a 100px target
                                    // give 70px at t = 0.5.
                                    float width = source.width() + (target.width() - source.width()) * t;
                                    wrapper.updateFlightPosition(x, y, width);
                                    // The tracker stops following the view for the last 8% of the
                                    // flight, from t = 0.92 onward.
                                    if (t < 0.92f) {
                                        wrapper.tracker.moveTo(x, y);
                                    }
                                    wrapper.overlayLayout.invalidate();
                                    return;
                                }
                            }
                            // With no attached coin to land on, the target is emptied so later
                            // frames skip the flight, and both the spinner and the flying view are
                            // hidden.
                            target.setEmpty();
                            spinner.setAlpha(0);
                            view.setAlpha(0);
                            return;
                        }
                    }
                }
                break;
            case 15:
                {
                    Renderer view = (Renderer) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    view.update();
                }
                break;
            case 16:
                ((NftItemView) target).setScale((float) animation.getAnimatedValue());
                break;
            case 17:
                {
                    AnimatedCheckView view = (AnimatedCheckView) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    view.invalidate();
                }
                break;
            case 18:
                {
                    SearchToggleView view = (SearchToggleView) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    // progressListener is called without a null check, so it must be set before
                    // this animator runs.
                    view.progressListener.onProgress(view.progress);
                    // The title fades out over progress 0.05 to 0.45 and shrinks to 94% width at
                    // progress 1. The edit text fades in over 0.3 to 0.9 while its horizontal
                    // offset falls to zero, so both are partly visible between 0.3 and 0.45.
                    view.titleView.setAlpha(1f - SearchToggleView.smoothStep(.05f, .45f, view.progress));
                    view.titleView.setScaleX(1f - view.progress * .06f);
                    view.editText.setAlpha(SearchToggleView.smoothStep(.3f, .9f, view.progress));
                    view.editText.setTranslationX(MathUtils2.clampMin(80f, view.getWidth(), 0) * (1 - view.progress));
                    view.invalidate();
                }
                break;
            case 19:
                ((WalletSendFragment) target).setHintAlpha((Float) animation.getAnimatedValue());
                break;
            case 20:
                {
                    AnimatedInputView view = (AnimatedInputView) target;
                    view.progress = (Float) animation.getAnimatedValue();
                    view.update();
                }
                break;
            case 21:
                {
                    DiamondFlyAnimator view = (DiamondFlyAnimator) target;
                    float t = (float) animation.getAnimatedValue();
                    RectF source = view.sourceBounds;
                    RectF target = view.targetBounds;
                    if (!view.closing) {
                        view.updateSourceBounds();
                        float elev = view.interpolator.getInterpolation(Math.min(1f, t * 2));
                        if (view.host != null) {
                            view.host.setLiftProgress(elev);
                        } else {
                            view.sourceView.setTranslationY(view.sourceView.getHeight() * elev);
                        }

                        if (view.transactionsView == null) return;
                        if (!target.isEmpty()) {
                            // The destination is refreshed from the pending diamond only when it
                            // belongs to this same transaction and is attached; otherwise the last
                            // target bounds stay in use.
                            Renderer poll = view.transactionsView.getPendingDiamond();
                            if (poll != null) {
                                WalletTransactionsView current = view.transactionsView;
                                TL_wallet.walletTransaction tx = view.transaction;
                                if (current.pendingTransaction != null && TransactionUtils.isSameTransaction(current.pendingTransaction, tx) && poll.isAttachedToWindow()) {
                                    target.set(view.computeTargetBounds(poll));
                                }
                            }

                            // Follows the same curve as case 14, with the control point 35% across
                            // and 150dp above the higher center, but there is no alpha crossfade
                            // and the target is never emptied here.
                            float inv = 1f - t;
                            float dragXAmt = 0.35f;
                            float cx = source.centerX() + (target.centerX() - source.centerX()) * dragXAmt;
                            float topY = Math.min(source.centerY(), target.centerY()) - AndroidUtilities.dp(150f);
                            float x = inv * inv * source.centerX() + 2 * inv * t * cx + t * t * target.centerX();
                            float y = inv * inv * source.centerY() + 2 * inv * t * topY + t * t * target.centerY();
                            float width = source.width() + (target.width() - source.width()) * t;
                            view.updateFlightPosition(x, y, width);
                            if (t < 0.92f) view.tracker.moveTo(x, y);
                            view.overlayLayout.invalidate();
                        }
                    }
                }
                break;
            default:
                {
                    SlidingTabsView view = (SlidingTabsView) target;
                    // progress is stored before the listener sees it. The fade view's alpha equals
                    // progress, and at progress 1 the end view has moved 112dp, twice the middle
                    // view's 56dp.
                    view.onProgressChanged(view.progress = (Float) animation.getAnimatedValue());
                    view.fadeView.setAlpha(view.progress);
                    view.middleView.setTranslationX(AndroidUtilities.dp(56f) * view.progress);
                    view.endView.setTranslationX(AndroidUtilities.dp(112f) * view.progress);
                    view.invalidate();
                }
                break;
        }
    }
}
