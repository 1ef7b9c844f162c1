/*
 * Tracks window insets for an anchor view and animates two inset rectangles and a 0-to-1 value
 * toward them whenever the insets or a requested target height change. applyInsets is the central
 * path: it stores the resolved insets and updates the visibility state from the bottom of the type
 * 8 insets. It then folds targetHeight into the inner rectangle, and either restarts the shared
 * PageState animation or snaps every value and runs onChanged. setTargetHeight, setTemporaryHeight
 * and hideTemporaryHeight change targetHeight and state, then reapply currentInsets. While
 * insetsListener is set and activeCount is positive, the height getters also take bottomInset into
 * account.
 */
package unnamed;

import android.provider.Settings;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;

public class AnimatedInsetsController implements InsetsSource, InsetsListener, StickerPanelListener {
    public View anchorView;
    public WindowInsetsCompat currentInsets;
    // 0: target height set, 1: initial, 2: clear target height, 3: clear it once type 8 insets have a bottom
    public byte state;
    /**
     * Extra bottom height that applyInsets folds into the inner rectangle; zero means no height is
     * requested.
     */
    public int targetHeight;
    /**
     * Set by setTargetHeight to the larger of the old and the new target height.
     */
    public int previousHeight;
    /**
     * Bottom of the type 8 insets last passed to onSelected, or 0 when resolveInsets returned
     * null.
     */
    public int bottomInset;
    /**
     * Incremented by onRefresh; the getters below use bottomInset only while this is positive and
     * insetsListener is set.
     */
    public int activeCount;
    public final Runnable onChanged;
    public InsetsHelper insetsListener;
    public final PageState springAnimator;
    public final TransitionValueHolder visibilityState;
    public final SpringValue alphaValue = new SpringValue(0.0f);
    public final RectAnimator topBounds = new RectAnimator();
    public final RectAnimator bottomBounds = new RectAnimator();
    public final AnimationTask hideRunnable;
    public final Animator3 animationHelper = new Animator3(null);
    public boolean animating = false;

    public AnimatedInsetsController(Runnable runnable) {
        ThemeConfig themeConfig = new ThemeConfig(this, (byte) 29);
        TransitionValueHolder transitionValueHolder = new TransitionValueHolder();
        transitionValueHolder.state = VisibilityState.STATE_FULLY_HIDDEN;
        transitionValueHolder.task = new VisibilityTask2(transitionValueHolder, (byte) 0);
        transitionValueHolder.listener = themeConfig;
        boolean animationFlag = AndroidUtilities.animationFlag;
        float durationScale = 1.0f;
        // If the system setting cannot be read, the scale stays at 1.0.
        try {
            durationScale = Settings.Global.getFloat(ApplicationLoader.applicationContext.getContentResolver(), "animator_duration_scale", 1.0f);
        } catch (Exception unused) {
        }
        // Example: with an animator duration scale of 2 the transition lasts 250 * 2 * 1.1 = 550
        // ms; at the default scale of 1 it lasts 275 ms.
        transitionValueHolder.duration = (long) (250.0f * durationScale * 1.1f);
        this.visibilityState = transitionValueHolder;
        // Starts at 1 so that the first setTargetHeight call passes its guard even when the height
        // equals the initial 0.
        this.state = (byte) 1;
        this.hideRunnable = new AnimationTask(this, (byte) 0);
        this.onChanged = runnable;
        this.springAnimator = new PageState(0, new LazyExtractor(this, runnable, false), Interpolators2.defaultEasing, 250L);
    }

    @Override
    public final void onClose() {
        View view = this.anchorView;
        if (view != null) {
            // Runs on the next animation frame instead of at once; nothing is posted while no
            // anchor view is attached.
            view.postOnAnimation(new AnimationTask(this, (byte) 1));
        }
    }

    @Override
    public final void onSelected(WindowInsetsCompat windowInsets) {
        // Uses the same resolveInsets hook as applyInsets, so an override filters both paths.
        WindowInsetsCompat resolveInsets = resolveInsets(windowInsets);
        this.bottomInset = resolveInsets != null ? resolveInsets.getInsets(8).bottom : 0;
        this.onChanged.run();
    }

    @Override
    public final void onRefresh() {
        this.activeCount++;
    }

    @Override
    public final View getAnchorView() {
        return this.anchorView;
    }

    /**
     * Mirrors the spring animator's running flag into animationHelper, calling begin once when it
     * starts and finish once when it stops, so repeated calls never begin or finish twice.
     */
    public final void syncAnimationState() {
        boolean running = this.springAnimator.running;
        boolean wasAnimating = this.animating;
        Animator3 animationHelper = this.animationHelper;
        if (!wasAnimating && running) {
            this.animating = true;
            animationHelper.begin();
        }
        if (this.animating && !running) {
            this.animating = false;
            animationHelper.finish();
        }
    }

    public final float getBottomInset() {
        InsetsHelper insetsHelper = this.insetsListener;
        RectAnimator rectAnimator = this.bottomBounds;
        // Example: with bottomInset 300 and a current rectangle bottom of 120, an active listener
        // yields 300, otherwise 120.
        return insetsHelper != null && this.activeCount > 0 ? Math.max(this.bottomInset, rectAnimator.current.bottom) : rectAnimator.current.bottom;
    }

    public final float getTopInset() {
        InsetsHelper insetsHelper = this.insetsListener;
        RectAnimator rectAnimator = this.topBounds;
        return insetsHelper != null && this.activeCount > 0 ? Math.max(this.bottomInset, rectAnimator.current.bottom) : rectAnimator.current.bottom;
    }

    public WindowInsetsCompat resolveInsets(WindowInsetsCompat windowInsets) {
        return windowInsets;
    }

    /**
     * Example: a type 527 bottom of 50 and a targetHeight of 400 give 400; with an active listener
     * and bottomInset 600 the result is 600.
     */
    public final int getMaxInsetHeight() {
        if (this.insetsListener == null || this.activeCount <= 0) {
            return Math.max(this.getInsets(527).bottom, this.targetHeight);
        } else
            return Math.max(this.bottomInset, Math.max(this.getInsets(527).bottom, this.targetHeight));
    }

    public final Insets getInsets(int type) {
        WindowInsetsCompat rootWindowInsets = this.currentInsets;
        // Falls back to Insets.NONE until insets have been stored.
        return rootWindowInsets != null ? rootWindowInsets.getInsets(type) : Insets.NONE;
    }

    public final void setTargetHeight(int height) {
        // Skips the work only when the height is unchanged and state is already 0. It cancels any
        // pending hideRunnable post so that an earlier delayed hide cannot act on the new height.
        if (this.targetHeight != height || this.state != 0) {
            AndroidUtilities.cancelCallback(this.hideRunnable);
            this.previousHeight = Math.max(this.targetHeight, height);
            this.targetHeight = height;
            this.state = (byte) 0;
            this.setInsets(this.currentInsets);
        }
    }

    /**
     * Positive heights get AndroidUtilities.heightOffset added; zero or negative heights start a
     * delayed clear instead.
     */
    public final void setTemporaryHeight(int height) {
        if (height > 0) {
            setTargetHeight(height + AndroidUtilities.heightOffset);
        } else {
            this.hideTemporaryHeight(true);
        }
    }

    /**
     * Does nothing when no target height is set. With delayed, state 3 keeps targetHeight until
     * the type 8 insets report a bottom and posts hideRunnable after 1000 ms; otherwise state 2
     * clears it on the reapply below.
     */
    public final void hideTemporaryHeight(boolean delayed) {
        if (this.targetHeight != 0) {
            Runnable runnable = this.hideRunnable;
            AndroidUtilities.cancelCallback(runnable);
            this.state = delayed ? (byte) 3 : (byte) 2;
            this.setInsets(this.currentInsets);
            if (delayed) {
                AndroidUtilities.runOnUIThread(runnable, 1000L);
            }
        }
    }

    public final void setInsets(WindowInsetsCompat windowInsets) {
        // Animates only when insets were stored before, so the first call snaps the values
        // directly.
        this.applyInsets(windowInsets, this.currentInsets != null);
    }

    public final void applyInsets(WindowInsetsCompat windowInsets, boolean animated) {
        WindowInsetsCompat resolveInsets = this.resolveInsets(windowInsets);
        this.currentInsets = resolveInsets;
        Insets contentInsets;
        Insets imeInsets;
        if (resolveInsets != null) {
            WindowInsetsCompat windowInsetsSet = resolveInsets;
            // Per-side maximum of the current and the ignoring-visibility insets, so each side
            // keeps its full size while those insets are hidden.
            contentInsets = Insets.max(windowInsetsSet.getInsets(647), windowInsetsSet.getInsetsIgnoringVisibility(647));
            imeInsets = windowInsetsSet.getInsets(8);
        } else {
            contentInsets = Insets.NONE;
            imeInsets = contentInsets;
        }
        TransitionValueHolder transitionValueHolder = this.visibilityState;
        VisibilityState previousState = (VisibilityState) transitionValueHolder.state;
        boolean visible = imeInsets.bottom > 0;
        // Animated calls choose an animating-to state and direct calls a fully visible or fully
        // hidden state, depending on whether the type 8 bottom is positive.
        VisibilityState newState = !animated ? visible ? VisibilityState.STATE_FULLY_VISIBLE : VisibilityState.STATE_FULLY_HIDDEN : visible ? VisibilityState.STATE_ANIMATING_TO_FULLY_VISIBLE : VisibilityState.STATE_ANIMATING_TO_FULLY_HIDDEN;
        if (previousState != newState) {
            transitionValueHolder.setState(newState, false);
        }
        // Clearing here, before the inner rectangle is built, means that rectangle already drops
        // the target height.
        if (this.state == 2) {
            this.targetHeight = 0;
        }
        if (this.state == 3) {
            if (imeInsets.bottom > 0) this.targetHeight = 0;
        }
        // Inner rectangle: the type 8 insets with the bottom raised to at least targetHeight, so a
        // bottom of 0 and a targetHeight of 400 give 400; the outer rectangle is the per-side
        // maximum of this and the content insets.
        Insets inner = Insets.max(imeInsets, Insets.of(0, 0, 0, this.targetHeight));
        int innerRight = inner.right;
        int innerTop = inner.top;
        int innerLeft = inner.left;
        int innerBottom = inner.bottom;
        Insets outer = Insets.max(contentInsets, inner);
        int outerBottom = outer.bottom;
        int outerRight = outer.right;
        int outerTop = outer.top;
        int outerLeft = outer.left;
        Runnable runnable = this.onChanged;
        PageState pageState = this.springAnimator;
        RectAnimator bottomRect = this.bottomBounds;
        RectAnimator topRect = this.topBounds;
        SpringValue springValue = this.alphaValue;
        if (animated) {
            // Restarts only when some target actually changes, so repeated identical insets leave
            // the progress alone; if nothing moved but the visibility state changed, onChanged
            // still runs.
            if (springValue.differsFrom(innerBottom > 0 ? 1.0f : 0.0f) || topRect.differsFrom(outerLeft, outerTop, outerRight, outerBottom) || bottomRect.differsFrom(innerLeft, innerTop, innerRight, innerBottom)) {
                // All three values are cancelled and retargeted together before the shared
                // PageState restarts from 0.
                pageState.stop();
                springValue.cancel(false);
                topRect.cancel(false);
                bottomRect.cancel(false);
                springValue.target = innerBottom > 0 ? 1.0f : 0.0f;
                topRect.setTarget(outerLeft, outerTop, outerRight, outerBottom);
                bottomRect.setTarget(innerLeft, innerTop, innerRight, innerBottom);
                pageState.setProgress(0.0f);
                pageState.animateTo(1.0f);
            } else if (previousState != newState) {
                runnable.run();
            }
        } else {
            // Direct path: stops any running animation, sets every value at once, then notifies.
            pageState.stop();
            springValue.setImmediate(innerBottom > 0 ? 1.0f : 0.0f);
            topRect.setImmediate(outerLeft, outerTop, outerRight, outerBottom);
            bottomRect.setImmediate(innerLeft, innerTop, innerRight, innerBottom);
            runnable.run();
        }
        // Runs after both paths so that animationHelper follows whether PageState is running now.
        this.syncAnimationState();
    }
}
