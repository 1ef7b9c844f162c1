/*
 * Flies a coin from an anchor view toward a message cell, inside an overlay that fills the
 * container and holds a spinning renderer and a flight view. The constructor captures the anchor's
 * bounds and alpha, places both views over the anchor, prepares a 600 ms linear animator and posts
 * a runnable to the overlay. syncFlightAngles copies the spinner's angles to the flight view and,
 * once a message cell is set and progress passes 0.55, blends them toward that cell's coin.
 * dismiss runs once: it detaches both views, restores the anchor, may start a spring on the cell's
 * coin and reparent the overlay, then calls onFinish.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Wallet.WalletHelper;

public final class ViewFlyAnimator {
    public final AnimatorSet animatorSet;
    public final Renderer anchorView;
    public final ChatFragment3 actionBar;
    public MessageFragment messageCell;
    /**
     * Animation progress. syncFlightAngles blends only above 0.55, and dismiss springs the cell
     * only at 1 or more.
     */
    public float progress;
    public final FlyRunnable postRunnable;
    public final long startTime;
    public final Runnable onFinish;
    public final ActionSheet host;
    public final ViewGroup container;
    public final Renderer spinnerView;
    public final FlightView flightView;
    public final FlyOverlayLayout overlayLayout;
    public final View sourceView;
    public final RectF sourceBounds;
    public final RectF targetBounds;
    public final PathInterpolator interpolator;
    /**
     * Set by the first dismiss call so that later calls return at once.
     */
    public boolean closing;
    public boolean expanded;
    public boolean started;
    public boolean finished;
    public final TL_wallet.walletTransaction transaction;
    /**
     * The anchor's alpha at construction, which dismiss restores.
     */
    public final float sourceAlpha;
    public final Holder tracker;

    public ViewFlyAnimator(ViewGroup container, View sourceView, Renderer anchorView, ChatFragment3 actionBar, TL_wallet.walletTransaction transaction, Runnable onFinish, ActionSheet host) {
        this.tracker = new Holder();
        // Cubic curve with control points (0.3, 0) and (0.8, 0.15): a slow start that speeds up
        // late.
        this.interpolator = new PathInterpolator(0.3f, 0.0f, 0.8f, 0.15f);
        this.animatorSet = new AnimatorSet();
        this.targetBounds = new RectF();
        this.startTime = SystemClock.uptimeMillis();
        this.postRunnable = new FlyRunnable(this, (byte) 0);
        this.host = host;
        this.container = container;
        this.sourceView = sourceView;
        this.anchorView = anchorView;
        this.sourceAlpha = anchorView.getAlpha();
        this.actionBar = actionBar;
        this.transaction = transaction;
        this.onFinish = onFinish;
        // This initial value stays only if updateSourceBounds returns early; otherwise that method
        // rewrites the RectF in place.
        this.sourceBounds = ViewBounds.relativeTo(anchorView, container);
        this.updateSourceBounds();
        this.overlayLayout = new FlyOverlayLayout(this, container.getContext());
        this.overlayLayout.setClipChildren(false);
        this.overlayLayout.setClipToPadding(false);
        this.overlayLayout.setClickable(true);
        // A 60-dp renderer that copies the anchor's state and starts invisible, so the anchor's
        // appearance carries over.
        this.spinnerView = new Renderer(60, container.getContext(), true);
        this.spinnerView.setContinuousRotation(540.0f);
        this.spinnerView.copyFrom(anchorView);
        this.spinnerView.setAlpha(0.0f);
        this.overlayLayout.addView(this.spinnerView, LayoutHelper.createFrame(60, 60, 51));
        this.flightView = new FlightView(this, container.getContext(), new FlyRunnable(this, (byte) 1));
        this.flightView.setAlpha(0.001f);
        this.flightView.setPaused(false);
        this.overlayLayout.addView(this.flightView, LayoutHelper.createFrame(60, 60, 51));
        // -1 is MATCH_PARENT, so the overlay covers the whole container.
        container.addView(this.overlayLayout, new ViewGroup.LayoutParams(-1, -1));
        // Centres both views on the anchor and scales them to its width.
        this.updateFlightPosition(this.sourceBounds.centerX(), this.sourceBounds.centerY(), this.sourceBounds.width());
        this.spinnerView.setOnFrameListener(new FlyRunnable(this, (byte) 2));
        // The set is configured here but not started in the constructor.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(600L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 14));
        this.animatorSet.playTogether(valueAnimator);
        this.animatorSet.addListener(new FlyAnimatorListener(this, host, anchorView));
        // dismiss removes this callback, so it cannot run after closing.
        this.overlayLayout.post(this.postRunnable);
    }

    /**
     * animateToCell gates both the spring on the cell's coin and moving the overlay into the
     * action bar's parent layout. onFinish runs synchronously, and cleanup gets the chosen root
     * 650 ms later, just after the 600 ms animator.
     */
    public final void dismiss(final boolean animateToCell) {
        if (this.closing) {
            return;
        }
        this.closing = true;
        this.overlayLayout.removeCallbacks(this.postRunnable);
        this.spinnerView.setOnFrameListener(null);
        if (this.messageCell != null) {
            this.messageCell.coinOverlay.setActive(false);
            // The spring needs a finished flight, known target bounds, an attached cell and a cell
            // message that matches this transaction.
            if (animateToCell && this.progress >= 1.0f && !this.targetBounds.isEmpty() && this.messageCell.isAttachedToWindow() && WalletHelper.matchesTransaction(this.messageCell.getMessageObject(), this.transaction)) {
                // The arc apex lies 150 dp above the higher of the two centres.
                final float top = Math.min(this.sourceBounds.centerY(), this.targetBounds.centerY()) - AndroidUtilities.dp(15.0f * 10.0f);
                final float velocity = (this.targetBounds.centerY() - top) * 2.0f / 0.6f / AndroidUtilities.density;
                final CoinOverlay coinOverlay = this.messageCell.coinOverlay;
                coinOverlay.cancelAnimations();
                // The spring starts at 0, ends at 0 and is given a start velocity, so the coin
                // overshoots and settles back.
                final SpringAnimation spring = coinOverlay.fadeSpring = new SpringAnimation(new FloatValueHolder(0.0f));
                final SpringForce springConfig = new SpringForce(0.0f);
                springConfig.setDampingRatio(0.65f);
                springConfig.setStiffness(200.0f);
                spring.setSpring(springConfig);
                coinOverlay.fadeSpring.setMinimumVisibleChange(0.001f);
                // Clamped to 20..36. The distance is at least 150 dp, giving about 500 and so 20.
                // A target 120 dp below the source gives 270 dp, then 900, then 36.
                coinOverlay.fadeSpring.setStartVelocity(Math.max(20.0f, Math.min(36.0f, velocity * 0.04f)));
                coinOverlay.fadeSpring.addEndListener(new SpringEndListener(coinOverlay, (byte) 1));
                coinOverlay.fadeSpring.start();
            }
        }
        this.flightView.setPaused(true);
        this.overlayLayout.removeView(this.flightView);
        this.spinnerView.setPaused(true);
        this.overlayLayout.removeView(this.spinnerView);
        this.overlayLayout.setClickable(false);
        this.anchorView.setAlpha(this.sourceAlpha);
        ViewGroup rootView;
        // Without a host, the source view's shift is undone and the overlay stays in the
        // container.
        if (this.host == null) {
            this.sourceView.setTranslationY(0.0f);
            rootView = this.container;
        }
        else {
            this.host.setContentAlpha(1.0f);
            if (animateToCell && this.tracker.isReady() && this.actionBar.getParentLayout() != null) {
                final ViewGroup view = this.actionBar.getParentLayout().getView();
                if (view.isAttachedToWindow()) {
                    final int[] containerLocation = new int[2];
                    final int[] viewLocation = new int[2];
                    this.container.getLocationOnScreen(containerLocation);
                    view.getLocationOnScreen(viewLocation);
                    // A view can have only one parent, so addView would throw if the overlay were
                    // not removed first.
                    this.container.removeView(this.overlayLayout);
                    // Offsetting by the difference in screen positions keeps the overlay visually
                    // in place after reparenting.
                    this.overlayLayout.setTranslationX((float) (containerLocation[0] - viewLocation[0]));
                    this.overlayLayout.setTranslationY((float) (containerLocation[1] - viewLocation[1]));
                    view.addView(this.overlayLayout, new ViewGroup.LayoutParams(-1, -1));
                    rootView = view;
                }
                else {
                    rootView = this.container;
                }
            }
            else {
                rootView = this.container;
            }
        }
        this.onFinish.run();
        AndroidUtilities.runOnUIThread(new TaskRunnable3(this, rootView, (byte) 24), 650L);
    }

    /**
     * Example: centre (200, 300), overlay at (0, 0), density 2, so viewSize is 120. Translation is
     * (140, 240), and a size of 60 gives a scale of 0.5. Scaling about the default centre pivot
     * keeps the centre fixed.
     */
    public final void updateFlightPosition(float centerX, float centerY, float size) {
        final float viewSize = (float) AndroidUtilities.dp(60.0f);
        final float translationX = centerX - this.overlayLayout.getLeft() - viewSize / 2.0f;
        final float translationY = centerY - this.overlayLayout.getTop() - viewSize / 2.0f;
        final float scale = size / viewSize;
        this.spinnerView.setTranslationX(translationX);
        this.spinnerView.setTranslationY(translationY);
        this.spinnerView.setScaleX(scale);
        this.spinnerView.setScaleY(scale);
        this.flightView.setTranslationX(this.spinnerView.getTranslationX());
        this.flightView.setTranslationY(this.spinnerView.getTranslationY());
        this.flightView.setScaleX(scale);
        this.flightView.setScaleY(scale);
    }

    /**
     * With a host, the coin may sit in another window. Bounds are taken within its root view, then
     * moved to screen coordinates and then into container coordinates.
     */
    public final RectF computeSourceBounds(final CoinView coinView) {
        final ActionSheet host = this.host;
        final ViewGroup container = this.container;
        if (host == null) {
            return ViewBounds.relativeTo(coinView, container);
        }
        // The root view is assumed to be a ViewGroup; otherwise the cast throws.
        final ViewGroup viewGroup = (ViewGroup) coinView.getRootView();
        final RectF bounds = ViewBounds.relativeTo(coinView, viewGroup);
        final int[] location = new int[2];
        viewGroup.getLocationOnScreen(location);
        bounds.offset((float) location[0], (float) location[1]);
        container.getLocationOnScreen(location);
        bounds.offset((float) (-location[0]), (float) (-location[1]));
        return bounds;
    }

    public final void syncFlightAngles() {
        if (this.flightView == null) {
            return;
        }
        float yaw = this.spinnerView.getFlightYaw();
        float pitch = this.spinnerView.getFlightPitch();
        if (this.messageCell != null) {
            float max = this.progress;
            final float start = 0.55f;
            final float two = 2.0f;
            // Maps progress 0.55..1 to 0..1, clamped; for example, 0.775 becomes 0.5.
            max = Math.max(0.0f, Math.min(1.0f, (max - start) / (1.0f - start)));
            final float squared = max * max;
            final float blend = MiscUtils.smoothStep(max, two, 3.0f, squared);
            // IEEEremainder by 2π yields the signed difference in [-π, π], so the yaw turns the
            // short way round.
            yaw += (float) Math.IEEEremainder(this.messageCell.coinOverlay.getYaw() - yaw, 6.283185307179586) * blend;
            // Pitch eases toward 0.14 of the cell coin's tilt.
            pitch += (this.messageCell.coinOverlay.coinRenderer.tiltAngle * 0.14f - pitch) * blend;
        }
        this.flightView.yaw = yaw;
        this.flightView.pitch = pitch;
        // Marks both angles dirty so the flight view picks up the new values.
        this.flightView.yawChanged = true;
        this.flightView.pitchChanged = true;
    }

    /**
     * Leaves the previous bounds untouched when the anchor is detached or lives in a different
     * window from the container.
     */
    public final void updateSourceBounds() {
        if (!this.anchorView.isAttachedToWindow()) {
            return;
        }
        if (this.anchorView.getRootView() != this.container.getRootView()) {
            return;
        }
        final ActionSheet host = this.host;
        final RectF sourceBounds = this.sourceBounds;
        if (host == null) {
            ViewBounds.computeInto(this.anchorView, this.sourceView, this.container, sourceBounds);
            return;
        }
        sourceBounds.set(ViewBounds.relativeTo(this.anchorView, this.container));
        // With a host, the bounds are shifted by the host's content offset minus its scroll
        // offset.
        sourceBounds.offset(0.0f, host.contentOffsetY - host.scrollOffsetY);
    }
}
