/*
 * Lays out and draws a group call sheet, and turns touches into sheet drags, vertical drags of the
 * expanded video and pinch zoom. Most state lives in the shared GroupCallDialog: lastX is the
 * sheet offset (negative when pulled up, never below -getSheetHeight()), and lastY is the
 * overshoot past that bound. onMeasure derives collapsedHeight, contentBounds and the fit and fill
 * video sizes that onLayout, drawShadow and settleScale then read. Touches are classified by
 * resolveGestureMode in onInterceptTouchEvent or onTouchEvent, set up by beginGesture, and on
 * release handed to an OverScroller fling, a spring, a timed settle animator or dismiss.
 * animateSettle, animateSpring and the fling path call cancelAnimations before starting, so only
 * one of these motions runs at a time.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.graphics.Insets;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.LaunchActivity;

public final class SheetLayout2 extends FrameLayout {
    /**
     * Release speed in dp per second; onTouchEvent compares it with VelocityTracker output
     * computed per 1000 ms, converted with dp(). Only used while the sheet is not pulled above its
     * rest position.
     */
    private static final float DISMISS_FLING_VELOCITY_DP = 700.0f;
    public BlurMaskFilter blurFilter;
    public final GroupCallDialog dialog;
    /**
     * 0 means no gesture yet, 1 a sheet drag, 2 a vertical drag of the expanded video container, 3
     * a two-finger pinch on the video; it returns to 0 on release, cancel and in settleScale.
     */
    public int gestureMode;
    /**
     * Distance between the first two pointers when the pinch began, kept at 1 or more so the scale
     * division in onTouchEvent never divides by zero.
     */
    public float initialPinchSpan;
    public final int maxFlingVelocity;
    public final int minFlingVelocity;
    /**
     * Pinch midpoint at the start in this layout's coordinates; later movement of the midpoint
     * becomes the video translation.
     */
    public float pinchCenterX;
    public float pinchCenterY;
    /**
     * Consumed by the next onLayout, which runs the open animation once and clears it.
     */
    public boolean pendingOpenAnimation;
    public final OverScroller scroller;
    /**
     * Screen Y reference for drags; in mode 1 beginGesture shifts it by the current offset so the
     * drag continues from where the sheet already is.
     */
    public float touchStartRawY;
    /**
     * Set on ACTION_DOWN; a touch that starts above the visible sheet never starts a drag in
     * onTouchEvent and can only dismiss on release.
     */
    public boolean touchStartedInDismissZone;
    public float touchStartX;
    public final int touchSlop;
    public VelocityTracker velocityTracker;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, as for the other paints here.
     */
    public final Paint backgroundPaint = new Paint(1);
    public final Paint shadowPaint = new Paint(1);
    /**
     * Reused by drawShadow for both the sheet background rectangle and the blurred glow rectangle,
     * so no RectF is allocated per frame.
     */
    public final RectF shadowBounds = new RectF();
    /**
     * Computed in onMeasure, applied to the video container in onLayout and used by drawShadow as
     * the glow rectangle.
     */
    public final Rect contentBounds = new Rect();
    public final Point displaySize = new Point();
    /**
     * Posted after a fling in onTouchEvent and removed again by cancelAnimations while the
     * scroller is still running.
     */
    public final SheetRunnable settleRunnable = new SheetRunnable(this, (byte) 1);
    /**
     * Top of the header, interpolated in onMeasure between sheetTop and the top inset by the
     * dialog's progress.
     */
    public int contentTop = 0;
    public final Paint overlayPaint = new Paint(1);
    /**
     * When true, the next onLayout resets the video scale to 1; resetState clears it.
     */
    public boolean resetScaleOnLayout = false;
    /**
     * False until the first onMeasure, which forces that pass through the full reset branch even
     * without an orientation change.
     */
    public boolean measuredOnce = false;

    public SheetLayout2(GroupCallDialog dialog, LaunchActivity mContext) {
        super(mContext);
        this.dialog = dialog;
        // A ViewGroup skips onDraw by default; without this drawShadow would never run.
        setWillNotDraw(false);
        this.backgroundPaint.setColor(-14933463);
        // Slop and fling limits are density-scaled pixels from ViewConfiguration;
        // resolveGestureMode and the fling on release depend on them.
        this.touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        this.scroller = new OverScroller(mContext);
        this.minFlingVelocity = ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = ViewConfiguration.get(mContext).getScaledMaximumFlingVelocity();
    }

    public final void animateSettle(float targetY, long duration, SettleCallback callback) {
        // The target is floored at the fully pulled-up position; with a sheet height of 600 a
        // target of -800 becomes -600. The animator starts from lastX + lastY, so any overshoot is
        // animated away too.
        float clamped = Math.max(-getSheetHeight(), targetY);
        cancelAnimations();
        final GroupCallDialog d = this.dialog;
        d.resizeAnimator = ValueAnimator.ofFloat(d.lastX + d.lastY, clamped);
        d.resizeAnimator.setDuration(duration);
        d.resizeAnimator.setInterpolator(Interpolators.SHEET_SETTLE);
        // The animator is stored in d.resizeAnimator so that cancelAnimations can stop it;
        // callback may be null, as onLayout and onTouchEvent pass.
        d.resizeAnimator.addUpdateListener(new FadeUpdateListener(this, (byte) 9));
        d.resizeAnimator.addListener(new AnimationEndListener5(this, callback, (byte) 10));
        d.resizeAnimator.start();
    }

    public final void cancelAnimations() {
        GroupCallDialog d = this.dialog;
        // Stops all three motions that can move the sheet: the spring, the scroller fling with its
        // frame runnable, and the timed settle animator.
        if (d.windowInsets != null) {
            SpringAnimation anim = d.windowInsets;
            // The field is cleared before cancel(), so any end listener run by the cancel sees no
            // active spring in d.windowInsets.
            d.windowInsets = null;
            anim.cancel();
        }
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            // The frame runnable is only removed when a fling was still running, since it is only
            // posted together with a fling.
            removeCallbacks(this.settleRunnable);
        }
        if (d.resizeAnimator != null) {
            d.resizeAnimator.cancel();
            d.resizeAnimator = null;
        }
    }

    public final int resolveGestureMode(MotionEvent ev) {
        GroupCallDialog d = this.dialog;
        // Two or more pointers on an expanded dialog start a pinch before any slop check.
        if (d.expanded && ev.getPointerCount() >= 2) {
            return 3;
        }
        float deltaY = ev.getRawY() - this.touchStartRawY;
        // A move counts as vertical once its screen-Y distance exceeds touch slop and is larger
        // than the horizontal local distance; with slop 16, dy 20 and dx 5 it is vertical, with dx
        // 25 it is not.
        boolean vertical = Math.abs(deltaY) > ((float) this.touchSlop) && Math.abs(deltaY) > Math.abs(ev.getX() - this.touchStartX);
        if (vertical) {
            // The same vertical move drags the video container when expanded and the whole sheet
            // when collapsed.
            return d.expanded ? 2 : 1;
        }
        return 0;
    }

    public final void drawShadow(Canvas canvas) {
        final GroupCallDialog d = this.dialog;
        // progress runs from 0 for the card sheet to 1 for the full-screen video; the background
        // and glow fade out and a black fill fades in as it grows.
        float f = d.progress;
        if (f < 1.0f) {
            int visibleHeight = getVisibleHeight();
            // The corner radius shrinks as the sheet nears the top inset: cornerOffset 40, visible
            // height 12 and top inset 24 give 40 × 0.5 = 20; the divisor is at least 1.
            float corner = d.cornerOffset * Math.min(1.0f, (float) visibleHeight / Math.max(1, d.screenSizeInfo.top));
            float left = 0.0f;
            float right = getWidth();
            // The rectangle extends cornerOffset past the bottom edge so only the top corners
            // appear rounded.
            float bottom = getHeight() + d.cornerOffset;
            this.shadowBounds.set(left, visibleHeight, right, bottom);
            canvas.drawRoundRect(this.shadowBounds, corner, corner, this.backgroundPaint);
            // The glow only draws once a color pair is set and on API 28 or newer, where
            // BlurMaskFilter works with hardware acceleration.
            if ((d.touchDownX != 0 || d.touchDownY != 0) && Build.VERSION.SDK_INT >= 28) {
                // lastY is zero or negative, so an overshoot lifts the glow by half its amount,
                // matching the half-speed shift applyDragOffset gives the video container.
                float blurExpansion = d.lastY * 0.5f;
                this.shadowBounds.set(this.contentBounds.left, this.contentBounds.top + blurExpansion, this.contentBounds.right, this.contentBounds.bottom + blurExpansion);
                // The blur filter is built lazily once and kept on shadowPaint; only the gradient
                // shader is replaced on each draw.
                if (this.blurFilter == null) {
                    this.blurFilter = new BlurMaskFilter(AndroidUtilities.dp(36.0f), BlurMaskFilter.Blur.NORMAL);
                    this.shadowPaint.setMaskFilter(this.blurFilter);
                }
                RectF rectF = this.shadowBounds;
                // OR-ing with -16777216 sets the alpha byte to full, so the gradient colors are
                // opaque and transparency comes only from setAlpha below.
                this.shadowPaint.setShader(new LinearGradient(0.0f, rectF.top, 0.0f, rectF.bottom, d.touchDownX | (-16777216), d.touchDownY | (-16777216), Shader.TileMode.CLAMP));
                // Alpha is scaled by both remaining card progress and the source color's alpha
                // with a ceiling of 176: progress 0.5 and a fully opaque color give 0.5 × 176 =
                // 88.
                this.shadowPaint.setAlpha((int) ((1.0f - f) * (Color.alpha(d.touchDownX) / 255.0f * 176.0f)));
                canvas.drawRoundRect(this.shadowBounds, AndroidUtilities.dp(12.0f), AndroidUtilities.dp(12.0f), this.shadowPaint);
            }
        }
        if (f > 0.0f) {
            // Past progress 0 the whole canvas is darkened with -16777216 given alpha f × 255 by
            // ColorUtils2.setAlpha, reaching 255 at progress 1.
            canvas.drawColor(ColorUtils2.setAlpha(-16777216, (int) (f * 255.0f)));
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        View view = this.dialog.container;
        // On API 31 and newer the backdrop callback receives the container size on every frame
        // before the children draw.
        if (Build.VERSION.SDK_INT >= 31) {
            ViewSizeCallback callback = this.dialog.backdropCallback;
            if (callback != null && view != null) {
                callback.onSizeChanged(view.getWidth(), view.getHeight());
            }
        }
        super.dispatchDraw(canvas);
    }

    public final void settleScale() {
        this.gestureMode = 0;
        View v = this.dialog.videoView;
        int height = v.getHeight();
        // Outside fullscreen, or before the video has a height, the video just animates back to
        // its unscaled, untranslated state over 220 ms.
        if (!this.dialog.isFullscreen() || height <= 0) {
            v.animate().scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).setDuration(220L).setInterpolator(Interpolators2.DEFAULT).start();
            this.dialog.scheduleHide();
            return;
        }
        GroupCallDialog d = this.dialog;
        // When fill is not larger than fit there is only one size to snap to, so the video returns
        // to scale 1.
        if (d.fillSize <= d.fitSize) {
            v.animate().scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).setDuration(220L).setInterpolator(Interpolators2.DEFAULT).start();
            this.dialog.scheduleHide();
            return;
        }
        float currentScale = v.getScaleX();
        float currentHeight = height * currentScale;
        GroupCallDialog d2 = this.dialog;
        // The scaled height snaps to whichever of fillSize and fitSize is nearer; height 500 at
        // scale 1.4 is 700, 100 from a fill of 800 and 200 from a fit of 500, so fill is chosen
        // with target scale 800 / 500 = 1.6. A tie chooses fit.
        boolean fillMode = Math.abs(currentHeight - d2.fillSize) < Math.abs(currentHeight - d2.fitSize);
        float toHeight = fillMode ? this.dialog.fillSize : this.dialog.fitSize;
        float targetScale = toHeight / height;
        float curPivotX = v.getWidth() / 2.0f;
        float curPivotY = height / 2.0f;
        float baseTx = v.getTranslationX();
        float baseTy = v.getTranslationY();
        // keep the view in place while the pivot moves back to its center
        float offX = (v.getPivotX() - curPivotX) * (1.0f - currentScale);
        // With scale 1.5, a pivot 100 px left of center gives offX = 100 × (1 - 1.5) = -50 px of
        // added translation.
        float offY = (v.getPivotY() - curPivotY) * (1.0f - currentScale);
        v.setTranslationX(baseTx + offX);
        v.setTranslationY(baseTy + offY);
        v.setPivotX(curPivotX);
        v.setPivotY(curPivotY);
        GroupCallDialog groupCallDialog = this.dialog;
        ValueAnimator animator = groupCallDialog.sheetAnimator;
        // A running sheet animator is cancelled before sheetVisible changes, so it cannot drive
        // sheetProgress away from the newly chosen mode.
        if (animator != null) {
            animator.cancel();
            groupCallDialog.sheetAnimator = null;
        }
        groupCallDialog.sheetVisible = fillMode;
        // The view animates to the chosen scale while its translation returns to zero; the end
        // action receives the chosen mode.
        v.animate().scaleX(targetScale).scaleY(targetScale).translationX(0.0f).translationY(0.0f).setDuration(220L).setInterpolator(Interpolators2.DEFAULT).withEndAction(new ReloadTask(this, fillMode, (byte) 10)).start();
        this.dialog.scheduleHide();
    }

    public final float getSheetHeight() {
        // At least 1, so the progress divisions in setSheetOffset never divide by zero before
        // collapsedHeight is measured.
        return Math.max(1, this.dialog.collapsedHeight);
    }

    public final int getVisibleHeight() {
        GroupCallDialog d = this.dialog;
        // Returns the y where the visible sheet begins: only the upward, negative part of lastX
        // raises it, since a downward offset moves the whole view by translation instead.
        // collapsedHeight 900 and lastX -300 give 600; lastX +200 still gives 900.
        return Math.max(0, Math.round(d.collapsedHeight + Math.min(0.0f, d.lastX)));
    }

    public final boolean isInDismissZone(float y) {
        // Only a collapsed dialog has a dismiss zone: the strip above the visible sheet.
        return !this.dialog.expanded && y < ((float) getVisibleHeight());
    }

    /**
     * Drops any gesture, overshoot, container offset and video zoom at once, cancelling their view
     * animations first so they do not re-apply values.
     */
    public final void resetState() {
        this.gestureMode = 0;
        final GroupCallDialog d = this.dialog;
        d.lastY = 0.0f;
        d.actionBar.setTranslationY(0.0f);
        View container = d.videoContainer;
        container.animate().cancel();
        container.setTranslationY(0.0f);
        View v = d.videoView;
        v.animate().cancel();
        v.setScaleX(1.0f);
        v.setScaleY(1.0f);
        v.setTranslationX(0.0f);
        v.setTranslationY(0.0f);
        this.resetScaleOnLayout = false;
        boolean needRequest = false;
        // When no sheet animator is running, sheetProgress is snapped to match sheetVisible; a
        // layout is requested because onMeasure sizes the video from sheetProgress.
        if (d.sheetAnimator == null) {
            boolean targetVisible = d.sheetVisible;
            float cur = d.sheetProgress;
            needRequest = cur != (targetVisible ? 1.0f : 0.0f);
        }
        if (needRequest) {
            GroupCallDialog d2 = this.dialog;
            d2.sheetProgress = d2.sheetVisible ? 1.0f : 0.0f;
            requestLayout();
        }
    }

    public final void setSheetOffset(float offset) {
        // Only the lower bound is enforced; positive offsets are kept, as the open animation in
        // onLayout relies on.
        float clamped = Math.max(-getSheetHeight(), offset);
        final GroupCallDialog d = this.dialog;
        if (d.lastX != clamped) {
            float prevProgress = Math.max(0.0f, Math.min(1.0f, (-d.lastX) / getSheetHeight()));
            d.lastX = clamped;
            // Only the downward part of the offset becomes view translation; the upward part is
            // applied through getVisibleHeight during measure and draw.
            setTranslationY(Math.max(0.0f, clamped));
            d.updateContentVisibility();
            // Progress is the pulled-up share of the sheet height, clamped to 0..1: lastX -150
            // with height 600 gives 0.25. Positive offsets all give 0, so sliding down skips the
            // relayout.
            float newProgress = Math.max(0.0f, Math.min(1.0f, (-d.lastX) / getSheetHeight()));
            if (prevProgress != newProgress) {
                requestLayout();
                invalidate();
                d.updateSystemBars();
            }
        }
    }

    public final void applyDragOffset(float dragOffset) {
        float bound = -getSheetHeight();
        // stretch is the part of the drag beyond the top bound, as a negative number: sheet height
        // 600 and drag -700 give offset -600 and stretch -100.
        float stretch = Math.min(0.0f, dragOffset - bound);
        float clamped = Math.max(bound, dragOffset);
        setSheetOffset(clamped);
        final GroupCallDialog d = this.dialog;
        if (d.lastY != stretch) {
            d.lastY = stretch;
            if (!d.expanded) {
                // While collapsed, the overshoot shifts the action bar and video container by half
                // its amount, -50 px in that example.
                float ty = stretch * 0.5f;
                d.actionBar.setTranslationY(ty);
                d.videoContainer.setTranslationY(ty);
                invalidate();
            }
        }
    }

    public final void animateSpring(float target, float velocity, float stiffness) {
        cancelAnimations();
        final GroupCallDialog d = this.dialog;
        // The spring starts from the combined position lastX + lastY, so it also absorbs any
        // current overshoot.
        FloatValueHolder sv = new FloatValueHolder(d.lastX + d.lastY);
        SpringAnimation animation = new SpringAnimation(sv);
        // The first and second arguments are the target and the stiffness; callers pass 380 for an
        // overshoot return and 180 for a fling that would stop short.
        animation.setSpring(ListUtils.newSpring(target, stiffness, 1.0f));
        animation.setStartVelocity(velocity);
        // A change threshold of 1 fits values in pixels.
        animation.setMinimumVisibleChange(1.0f);
        animation.addUpdateListener(new SpringEndListener(this, (byte) 15));
        animation.addEndListener(new TransitionEndCallback(this, target, (byte) 1));
        // Kept in d.windowInsets so cancelAnimations can stop it.
        d.windowInsets = animation;
        animation.start();
    }

    public final void beginGesture(MotionEvent ev, int newMode) {
        final GroupCallDialog d = this.dialog;
        View container = d.videoContainer;
        View v = d.videoView;
        this.gestureMode = newMode;
        if (newMode == 1) {
            cancelAnimations();
            // The start reference is shifted by the current position so the next applyDragOffset
            // continues without a jump: lastX -200 and rawY 800 give a start of 1000, and a finger
            // at 780 then yields -220.
            this.touchStartRawY = ev.getRawY() - (d.lastX + d.lastY);
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker == null) {
                // One VelocityTracker is obtained lazily and reused across drags; clearing it
                // drops samples from an earlier gesture.
                velocityTracker = VelocityTracker.obtain();
                this.velocityTracker = velocityTracker;
            }
            velocityTracker.clear();
            return;
        }
        if (newMode == 2) {
            this.touchStartRawY = ev.getRawY();
            return;
        }
        if (newMode == 3) {
            // Mode 3 is only chosen with at least two pointers, so indices 0 and 1 exist here.
            float x0 = ev.getX(0);
            float x1 = ev.getX(1);
            float y0 = ev.getY(0);
            float span = Math.max(1.0f, (float) Math.hypot(x1 - x0, ev.getY(1) - y0));
            this.initialPinchSpan = span;
            float firstX = ev.getX(0);
            float secondX = ev.getX(1);
            this.pinchCenterX = (firstX + secondX) / 2.0f;
            float firstY = ev.getY(0);
            float secondY = ev.getY(1);
            this.pinchCenterY = (firstY + secondY) / 2.0f;
            // The pivot is moved to the pinch center in the video's own coordinates by subtracting
            // the container's and the video's left and top offsets, so scaling grows around the
            // fingers.
            v.animate().cancel();
            float centerInContainerX = this.pinchCenterX - container.getLeft();
            float pivotX = v.getLeft();
            v.setPivotX(centerInContainerX - pivotX);
            float centerInContainerY = this.pinchCenterY - container.getTop();
            float pivotY = v.getTop();
            v.setPivotY(centerInContainerY - pivotY);
            container.setTranslationY(0.0f);
            // Pending auto-hide is cancelled for the duration of the pinch; settleScale schedules
            // it again.
            AndroidUtilities.cancelRunOnUIThread(d.hideTask);
        }
    }

    @Override
    public final void onDescendantInvalidated(View child, View target) {
        super.onDescendantInvalidated(child, target);
        final GroupCallDialog d = this.dialog;
        // Invalidations of the video view advance a 600 ms color transition for the glow in
        // drawShadow.
        if (target == d.videoView) {
            if (d.lastUpdateTime >= 0) {
                float elapsed = SystemClock.uptimeMillis() - d.lastUpdateTime;
                float t = Math.min(1.0f, elapsed / 600.0f);
                double cos = Math.cos((1.0f + t) * 3.141592653589793d);
                // This is a cosine ease-in-out: t 0 gives cos(π)/2 + 0.5 = 0, t 0.5 gives 0.5 and
                // t 1 gives 1.
                float eased = ((float) (cos / 2.0d)) + 0.5f;
                d.touchDownX = ColorUtils2.blend(eased, d.lastTouchX, d.lastWidth);
                d.touchDownY = ColorUtils2.blend(eased, d.lastTouchY, d.lastHeight);
                if (t >= 1.0f) {
                    // -1 marks the transition finished, which the >= 0 check above uses to skip
                    // further work.
                    d.lastUpdateTime = -1L;
                }
                // The layout redraws so drawShadow picks up the blended glow colors.
                invalidate();
            }
            View view = d.container;
            if (Build.VERSION.SDK_INT >= 31) {
                ViewSizeCallback callback = d.backdropCallback;
                if (callback != null && view != null) {
                    callback.onSizeChanged(view.getWidth(), view.getHeight());
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        drawShadow(canvas);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        GroupCallDialog groupCallDialog = this.dialog;
        // No interception while dismissed, while the menu overlay is showing or while an expand
        // animation runs; touches then go to the children.
        if (groupCallDialog.dismissed ||
                groupCallDialog.menuOverlay.showing ||
                groupCallDialog.expandAnimator != null) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = ev.getX();
                this.touchStartRawY = ev.getRawY();
                this.gestureMode = 0;
                this.touchStartedInDismissZone = isInDismissZone(ev.getY());
                // A touch during a running fling catches the moving sheet and takes over at once
                // as a sheet drag.
                if (!this.scroller.isFinished()) {
                    cancelAnimations();
                    beginGesture(ev, 1);
                    return true;
                }
                // Otherwise only a touch in the dismiss zone is taken at down time, leaving others
                // to the children until a gesture is recognized.
                return this.touchStartedInDismissZone;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Once a mode is set the stream already belongs to onTouchEvent, so nothing more
                // is decided here.
                if (this.gestureMode != 0) {
                    return false;
                }
                int mode = resolveGestureMode(ev);
                if (mode != 0) {
                    beginGesture(ev, mode);
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void onLayout(boolean h, int l, int t, int r, int b) {
        int w = r - l;
        int bh = b - t;
        View btnRow = this.dialog.buttonRow;
        View header = this.dialog.actionBar;
        View videoView = this.dialog.videoView;
        View undoView = this.dialog.undoView;
        Insets insets = this.dialog.screenSizeInfo;
        View container = this.dialog.videoContainer;
        // Every child is placed from sizes and bounds worked out in onMeasure; the container
        // follows contentBounds exactly.
        container.layout(this.contentBounds.left, this.contentBounds.top, this.contentBounds.right, this.contentBounds.bottom);
        if (this.resetScaleOnLayout) {
            this.resetScaleOnLayout = false;
            videoView.setScaleX(1.0f);
            videoView.setScaleY(1.0f);
        }
        View t1 = this.dialog.topShade;
        t1.layout(0, 0, w, t1.getMeasuredHeight());
        View t2 = this.dialog.bottomShade;
        t2.layout(0, bh - t2.getMeasuredHeight(), w, bh);
        int dl = insets.left;
        int dt = this.contentTop;
        int dr = dl + header.getMeasuredWidth();
        int db = this.contentTop + header.getMeasuredHeight();
        header.layout(dl, dt, dr, db);
        // The button row sits 8 dp above the bottom inset, and the undo view 8 dp above the button
        // row and 8 dp in from the left inset.
        int btm = (bh - insets.bottom) - AndroidUtilities.dp(8.0f);
        int top = btm - btnRow.getMeasuredHeight();
        int left = dl;
        int right = dl + btnRow.getMeasuredWidth();
        btnRow.layout(left, top, right, btm);
        int undoBtm = top - AndroidUtilities.dp(8.0f);
        int undoLeft = dl + AndroidUtilities.dp(8.0f);
        int undoTop = undoBtm - undoView.getMeasuredHeight();
        int undoRight = undoLeft + undoView.getMeasuredWidth();
        undoView.layout(undoLeft, undoTop, undoRight, undoBtm);
        this.dialog.menuOverlay.layout(0, 0, w, bh);
        // Bounds may have changed, so the container's outline is recomputed.
        container.invalidateOutline();
        if (this.pendingOpenAnimation) {
            this.pendingOpenAnimation = false;
            // An expanded dialog opens with a 180 ms fade-in; a collapsed one starts slid down by
            // getHeight() - collapsedHeight and settles to 0 over 350 ms. Height 2000 with
            // collapsedHeight 1100 starts 900 px lower.
            if (this.dialog.expanded) {
                setAlpha(0.0f);
                animate().alpha(1.0f).setDuration(180L).withEndAction(new SettleCallback(this.dialog, (byte) 8)).start();
            } else {
                setSheetOffset(getHeight() - this.dialog.collapsedHeight);
                animateSettle(0.0f, 350L, null);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        final GroupCallDialog d = this.dialog;
        View container = d.videoContainer;
        MenuOverlay menuOverlay = d.menuOverlay;
        SheetActionBar header = d.actionBar;
        Display display = d.launchActivity.getWindowManager().getDefaultDisplay();
        Point size = this.displaySize;
        // Orientation comes from the real display size, not from the measure spec.
        display.getRealSize(size);
        boolean landscape = size.x > size.y;
        // The first measure and every orientation change reset gestures, animations, offset,
        // translation, alpha and the menu before measuring.
        if (d.landscape != landscape || !this.measuredOnce) {
            boolean wasMeasured = this.measuredOnce;
            d.landscape = landscape;
            this.measuredOnce = true;
            cancelAnimations();
            resetState();
            d.lastX = 0.0f;
            setTranslationY(0.0f);
            setAlpha(1.0f);
            menuOverlay.setShowing(false);
            // On a later orientation change on a phone, the dialog expands if the new orientation
            // matches the video's and it is not already expanded.
            if (wasMeasured && !AndroidUtilities.isTablet() && d.landscape == d.isVideoLandscape() && !d.expanded) {
                d.setExpanded(true, false);
            }
            // Outside fullscreen, any pending or shown fullscreen hint is cancelled and hidden.
            if (!d.isFullscreen()) {
                d.fullscreenHintPending = false;
                AndroidUtilities.cancelRunOnUIThread(d.fullscreenHintRunnable);
                d.setFullscreenHintVisible(false, false);
            }
            d.setControlsVisible(true, false);
            d.onOrientationChanged();
            d.updateSystemBars();
            invalidate();
        }
        Insets insets = d.screenSizeInfo;
        int insetLeft = insets.left;
        int insetBottom = insets.bottom;
        int insetTop = insets.top;
        // Children are measured within the width left between the side insets.
        int contentWidth = width - insetLeft - insets.right;
        float progress = d.progress;
        header.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), 0);
        d.buttonRow.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(92.0f), View.MeasureSpec.EXACTLY));
        d.undoView.measure(MeasureUtils.makeInsetSpec(16.0f, contentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        menuOverlay.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        View topShade = d.topShade;
        int topShadeHeight = header.getMeasuredHeight() + insetTop;
        topShade.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64.0f) + topShadeHeight, View.MeasureSpec.EXACTLY));
        d.bottomShade.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(164.0f) + insetBottom, View.MeasureSpec.EXACTLY));
        View backButton = header.getBackButton();
        // Once the back button is laid out, headerInset and cornerOffset come from its position
        // and a redraw follows only when they change: left 24, top 16 and height 48 give
        // headerInset 8 and cornerOffset 48.
        if (backButton != null && backButton.getHeight() > 0) {
            int left = backButton.getLeft();
            int halfHeight = backButton.getHeight() / 2;
            int inset = left - backButton.getTop();
            d.backButtonBottomInset = header.getMeasuredHeight() - backButton.getBottom();
            if (d.headerInset != inset || d.cornerOffset != halfHeight + left) {
                d.headerInset = inset;
                d.cornerOffset = halfHeight + left;
                invalidate();
            }
        } else if (d.cornerOffset == 0) {
            d.cornerOffset = AndroidUtilities.dp(29.0f);
            post(new SheetRunnable(this, (byte) 0));
        }
        // The card video spans the content width minus 7 dp on each side.
        int videoWidth = contentWidth - (AndroidUtilities.dp(7.0f) << 1);
        // falls back to 16:9 while the video size is unknown
        float aspect = !(d.videoAspectRatio > 0.0f) ? 1.7777778f : d.videoAspectRatio;
        // Height follows the aspect ratio but is capped at 45% of the layout: width 1000 at 16:9
        // gives 563, under a cap of 900 for a height of 2000.
        int videoHeight = Math.min(Math.round(videoWidth / aspect), (int) (height * 0.45f));
        int headerBottom = header.getMeasuredHeight() + d.headerInset;
        int videoBottom = AndroidUtilities.dp(7.0f) + headerBottom - d.backButtonBottomInset + videoHeight;
        int buttonsTop = AndroidUtilities.dp(16.0f) + videoBottom;
        int buttonsBottom = AndroidUtilities.dp(92.0f) + buttonsTop;
        // collapsedHeight is the empty space above the resting sheet: the layout height minus the
        // header, video, 16 dp gap, 92 dp buttons, 8 dp margin and bottom inset, but never less
        // than the top inset.
        d.collapsedHeight = Math.max(insetTop, height - (AndroidUtilities.dp(8.0f) + buttonsBottom + insetBottom));
        // sheetTop follows the visible top of the sheet plus headerInset and never goes above the
        // top inset.
        d.sheetTop = Math.max(getVisibleHeight() + d.headerInset, insetTop);
        this.contentTop = Math.round(AndroidUtilities.interpolate(progress, d.sheetTop, insetTop));
        int videoLeft = AndroidUtilities.dp(7.0f) + insets.left;
        int videoTop = AndroidUtilities.dp(7.0f) + header.getMeasuredHeight() + d.sheetTop - d.backButtonBottomInset;
        // contentBounds is interpolated by progress from the inset card at 0 to the whole layout
        // at 1.
        int boundsLeft = Math.round(AndroidUtilities.interpolate(progress, videoLeft, 0));
        int boundsTop = Math.round(AndroidUtilities.interpolate(progress, videoTop, 0));
        int boundsRight = Math.round(AndroidUtilities.interpolate(progress, videoLeft + videoWidth, width));
        int boundsBottom = Math.round(AndroidUtilities.interpolate(progress, videoTop + videoHeight, height));
        Rect bounds = this.contentBounds;
        bounds.set(boundsLeft, boundsTop, boundsRight, boundsBottom);
        // fitSize is the video height that fits inside the bounds and fillSize the height that
        // covers them: bounds of 1080 × 1920 at 16:9 give fit 607.5 and fill 1920.
        float fitSize = Math.min(bounds.width() / aspect, bounds.height());
        float fillSize = Math.max(bounds.width() / aspect, bounds.height());
        d.fitSize = fitSize;
        d.fillSize = fillSize;
        // sheetProgress chooses between fitting and filling; the width follows from the aspect
        // ratio.
        float videoSize = AndroidUtilities.lerp(fitSize, fillSize, d.sheetProgress);
        int newHeight = Math.round(videoSize);
        int newWidth = Math.round(videoSize * aspect);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) d.videoView.getLayoutParams();
        // The video's layout params only change when the size does, and then the container is
        // forced to lay out again.
        if (layoutParams.width != newWidth || layoutParams.height != newHeight) {
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            container.forceLayout();
        }
        container.measure(View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final GroupCallDialog d = this.dialog;
        View videoContainer = d.videoContainer;
        View v = d.videoView;
        // After dismissal every event is consumed and ignored.
        if (d.dismissed) {
            return true;
        }
        int act = ev.getActionMasked();
        switch (act) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = ev.getX();
                this.touchStartRawY = ev.getRawY();
                this.gestureMode = 0;
                this.touchStartedInDismissZone = isInDismissZone(ev.getY());
                // Returning true keeps the rest of the stream, including taps that start no
                // gesture.
                return true;
            // 2 and 5 are ACTION_MOVE and ACTION_POINTER_DOWN.
            case 2:
            case 5:
                // Gestures are resolved here too for streams that reached this view without
                // interception, except those starting in the dismiss zone.
                if (this.gestureMode == 0 && !this.touchStartedInDismissZone) {
                    int mode = resolveGestureMode(ev);
                    if (mode != 0) {
                        beginGesture(ev, mode);
                    }
                }
                int i = this.gestureMode;
                if (i == 1) {
                    float rawY = ev.getRawY();
                    // The tracker gets raw screen coordinates because this view is itself
                    // translated during the drag, which would distort local positions.
                    MotionEvent m = MotionEvent.obtain(ev);
                    m.setLocation(ev.getRawX(), ev.getRawY());
                    this.velocityTracker.addMovement(m);
                    m.recycle();
                    applyDragOffset(rawY - this.touchStartRawY);
                } else if (i == 2) {
                    videoContainer.setTranslationY(ev.getRawY() - this.touchStartRawY);
                } else if (i == 3 && ev.getPointerCount() >= 2) {
                    float zoomScale = 1.0f;
                    // In fullscreen, limits are relative to the fitted size: fitSize 600 and a
                    // view height of 1200 give a base of 0.5 and a range of 0.25 to 2; otherwise
                    // the range is 0.5 to 4.
                    if (d.isFullscreen() && v.getHeight() > 0) {
                        zoomScale = d.fitSize / v.getHeight();
                    }
                    float minScale = zoomScale * 0.5f;
                    float maxScale = zoomScale * 4.0f;
                    float x0 = ev.getX(0);
                    float x1 = ev.getX(1);
                    float y0 = ev.getY(0);
                    float y1 = ev.getY(1);
                    float rawSpan = (float) Math.hypot(x1 - x0, y1 - y0);
                    float targetScale = rawSpan / this.initialPinchSpan;
                    float newScale = Math.max(minScale, Math.min(maxScale, targetScale));
                    v.setScaleX(newScale);
                    v.setScaleY(newScale);
                    float midX = (x1 + x0) / 2.0f;
                    // Translation follows how far the finger midpoint moved since the pinch began.
                    float offsetX = midX - this.pinchCenterX;
                    v.setTranslationX(offsetX);
                    float midY = (y1 + y0) / 2.0f;
                    float offsetY = midY - this.pinchCenterY;
                    v.setTranslationY(offsetY);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch and snaps the zoom at once.
                if (this.gestureMode == 3) {
                    settleScale();
                }
                return true;
            // 3 is ACTION_CANCEL; it shares the release path but leaves isFling false, so a cancel
            // never dismisses, toggles or flings with velocity.
            case 3:
            case MotionEvent.ACTION_UP:
                boolean isFling = act == 1;
                int i2 = this.gestureMode;
                if (i2 == 1) {
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVel = this.velocityTracker.getYVelocity();
                    // stopY is the downward offset of the fully closed sheet; the drag-dismiss
                    // threshold is a third of it, 300 px for a stopY of 900.
                    int stopY = getHeight() - d.collapsedHeight;
                    boolean flingDown = isFling && yVel > AndroidUtilities.dp(DISMISS_FLING_VELOCITY_DP);
                    boolean slowDragDown = isFling && d.lastX > stopY / 3.0f && yVel > (-AndroidUtilities.dp(300.0f));
                    if (d.lastX < 0.0f) {
                        int topExtent = d.screenSizeInfo.top + org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight();
                        float sheetH = getSheetHeight();
                        float velForScroller = 0.0f;
                        // Velocities below the minimum fling speed are treated as zero; larger
                        // ones are clamped to the maximum.
                        if (isFling && Math.abs(yVel) >= this.minFlingVelocity) {
                            int i3 = this.maxFlingVelocity;
                            velForScroller = Math.max(-i3, Math.min(i3, yVel));
                        }
                        // With an overshoot the sheet springs back to the top bound without
                        // carrying finger velocity.
                        if (d.lastY < 0.0f) {
                            animateSpring(-sheetH, 0.0f, 380.0f);
                        } else {
                            cancelAnimations();
                            int startY = Math.round(d.lastX);
                            int velInt = Math.round(velForScroller);
                            int minY = Math.round(-sheetH);
                            // The fling runs from the current offset within -sheetH to 0, so it
                            // cannot go above the top or below the rest position.
                            this.scroller.fling(0, startY, 0, velInt, 0, 0, minY, 0);
                            if (this.scroller.getFinalY() > (-sheetH)) {
                                float finalY = this.scroller.getFinalY();
                                float visibleBottom = d.collapsedHeight + finalY;
                                // A fling that would stop with the sheet top above the status
                                // inset plus action bar height is replaced by a spring to the
                                // fully pulled-up position.
                                if (visibleBottom < topExtent) {
                                    this.scroller.abortAnimation();
                                    animateSpring(-sheetH, velForScroller, 180.0f);
                                } else {
                                    // Otherwise the fling goes ahead and settleRunnable is posted
                                    // for the next animation frame.
                                    postOnAnimation(this.settleRunnable);
                                }
                            } else {
                                postOnAnimation(this.settleRunnable);
                            }
                        }
                    } else if (flingDown) {
                        // A downward release at or below the rest position dismisses when fast, or
                        // when past the threshold without flinging upward faster than 300 dp/s;
                        // otherwise the sheet settles back to 0 over 250 ms.
                        d.dismiss();
                    } else if (slowDragDown) {
                        d.dismiss();
                    } else {
                        animateSettle(0.0f, 250L, null);
                    }
                } else if (i2 == 2) {
                    // A release after dragging the expanded video more than 120 dp either way
                    // collapses the dialog and requests an unspecified orientation (-1); a shorter
                    // drag animates back.
                    if (isFling && Math.abs(videoContainer.getTranslationY()) > AndroidUtilities.dp(120.0f)) {
                        d.setExpanded(false, true);
                        d.launchActivity.setRequestedOrientation(-1);
                    } else {
                        videoContainer.animate().translationY(0.0f).setDuration(200L).setInterpolator(Interpolators2.DEFAULT).start();
                    }
                } else if (i2 == 3) {
                    settleScale();
                } else if (isFling && this.touchStartedInDismissZone && isInDismissZone(ev.getY())) {
                    d.dismiss();
                } else if (isFling && d.expanded) {
                    d.setControlsVisible(!d.controlsVisible, true);
                }
                this.gestureMode = 0;
                return true;
            // 4 is ACTION_OUTSIDE, consumed with no effect.
            case 4:
            default:
                return true;
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of this view or an ancestor refresh the RTMP output once the video
        // view exists.
        if (this.dialog.videoView != null) {
            this.dialog.updateRtmpOutput();
        }
    }
}
