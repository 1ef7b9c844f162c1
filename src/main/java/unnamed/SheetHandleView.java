/*
 * Full-window, keyboard-aware layer that draws a bottom sheet's backdrop around its children. It
 * draws the shadow and rounded top corners in onDraw, then the status-bar fill and drag handle in
 * dispatchDraw. All geometry comes from state shared on the SheetController, chiefly
 * contentTopOffset, headerOffset and the container's translation. Translation calls on this view
 * are redirected to that container. onLayout turns the keyboard height into container padding and
 * keyboard flags. Meanwhile ignoreLayout suppresses the layout requests that its own padding
 * changes would trigger.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class SheetHandleView extends KeyboardAwareLayout {

    /**
     * Paint for the rectangle drawn above the sheet while topProgress is above zero.
     */
    public final Paint backgroundPaint = new Paint(1);

    /**
     * Created on the first change of atTop and reused afterwards, being retargeted instead of
     * recreated.
     */
    public ValueAnimator topAnimator;

    public boolean keyboardVisible = false;

    /**
     * True only inside onLayout, so layout requests caused by its padding changes are dropped
     * instead of starting another pass.
     */
    public boolean ignoreLayout = false;

    /**
     * Last computed at-top state. A change here is what starts topAnimator.
     */
    public boolean atTop = false;

    /**
     * Used as the animation's start value and as the blend factor for the top fill. topAnimator
     * targets 1 at the top and 0 otherwise.
     */
    public float topProgress = 0.0f;

    /**
     * Holds GradientDrawable's x,y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners. onDraw sets only the first four, so the bottom corners stay square.
     */
    public final float[] cornerRadii = new float[8];

    /**
     * Cached so the status bar tone is recomputed only when topProgress crosses 0.5.
     */
    public boolean statusBarCovered;

    public final SheetController sheet;

    public SheetHandleView(SheetController sheetController, Context context) {
        super(context, null);
        this.sheet = sheetController;
        setWillNotDraw(false);
        // Top padding starts at 0 and is set to the status bar height in onLayout.
        setPadding(sheetController.backgroundPaddingLeft, 0, sheetController.backgroundPaddingLeft, 0);
        setDelegate(new SheetDelegate(this));
    }

    /**
     * For example, contentTopOffset 50 and headerOffset 100 give 50/200 = 0.25, while an offset of
     * 300 gives 1.5, which is clamped to 1. The result is 0 only when the content sits at the very
     * top.
     */
    public final float getOffsetRatio() {
        return Math.min(1.0f, Math.max(0.0f, this.sheet.contentTopOffset / (this.sheet.headerOffset * 2.0f)));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        View contentView = this.sheet.containerView;
        int headerOffset = this.sheet.headerOffset;
        GradientDrawable drawable = this.sheet.shapeDrawable;
        float offsetRatio = getOffsetRatio();
        boolean reachedTop;
        if (offsetRatio == 0.0f && !this.sheet.dismissed) {
            reachedTop = true;
        } else {
            reachedTop = false;
        }
        // Runs once per change of state, not once per frame.
        if (this.atTop != reachedTop) {
            ValueAnimator valueAnimator = this.topAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            this.atTop = reachedTop;
            ValueAnimator valueAnimator2 = this.topAnimator;
            // Starting from the current progress means that reversing mid-animation continues
            // smoothly instead of jumping to an end value.
            float f = this.topProgress;
            if (valueAnimator2 == null) {
                ValueAnimator ofFloat = ValueAnimator.ofFloat(f, reachedTop ? 1.0f : 0.0f);
                this.topAnimator = ofFloat;
                ofFloat.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 5));
                this.topAnimator.setDuration(200L);
            } else {
                valueAnimator2.setFloatValues(f, reachedTop ? 1.0f : 0.0f);
            }
            this.topAnimator.start();
        }
        // Past the halfway point of the top animation, the sheet background is treated as lying
        // behind the status bar.
        boolean covered = this.topProgress > 0.5f;
        if (this.statusBarCovered != covered) {
            this.statusBarCovered = covered;
            // Picks the status bar icon tone matching the color behind it.
            boolean lightBackground = AndroidUtilities.computePerceivedBrightness(Theme.getColor(Theme.keyDialogBackground, this.sheet.resourcesProvider)) > 0.721f;
            // The uncovered case blends the window background with a fixed overlay color. Both
            // tones use the same 0.721 brightness threshold.
            boolean lightDimmed = AndroidUtilities.computePerceivedBrightness(Theme.blendOver(Theme.getColor(Theme.keyWindowBackground, this.sheet.resourcesProvider), 855638016)) > 0.721f;
            AndroidUtilities.setLightStatusBar(this.sheet.getWindow(), covered ? lightBackground : lightDimmed);
        }
        if (this.topProgress > 0.0f) {
            int color = Theme.getColor(Theme.keyDialogBackground, this.sheet.resourcesProvider);
            this.backgroundPaint.setColor(color);
            // The fill's lower edge follows the sheet's content top in screen coordinates, clamped
            // at 0. Its upper edge is derived from topProgress.
            float top = (1.0f - getOffsetRatio()) * headerOffset + (float) this.sheet.contentTopOffset + AndroidUtilities.dp(24.0f);
            int bottom = (int) Math.max(0.0f, contentView.getTranslationY() + (AndroidUtilities.statusBarHeight - headerOffset) + top);
            canvas.drawRect((float) this.sheet.backgroundPaddingLeft, AndroidUtilities.lerp(this.topProgress, bottom, -AndroidUtilities.statusBarHeight), (float) (getMeasuredWidth() - this.sheet.backgroundPaddingLeft), (float) bottom, this.backgroundPaint);
        }
        // Children are drawn over the fill but under the handle.
        super.dispatchDraw(canvas);
        canvas.save();
        // Applies the same shift as onDraw, so the handle moves with the container.
        canvas.translate(0.0f, contentView.getTranslationY() + AndroidUtilities.statusBarHeight - headerOffset);
        int M = AndroidUtilities.dp(36.0f);
        int M2 = AndroidUtilities.dp(4.0f);
        // The handle drops by up to 8dp and its alpha scales with offsetRatio. At a ratio of 0.5
        // it moves 4dp at half alpha; at 0 it is fully transparent.
        int offsetRatio2 = (int) ((1.0f - offsetRatio) * (M2 * 2.0f));
        drawable.setCornerRadius((float) AndroidUtilities.dp(2.0f));
        int A02 = Theme.getColor(Theme.keySheetScrollUp, this.sheet.resourcesProvider);
        drawable.setColor(ColorUtils2.withAlpha(A02, (int) (((float) Color.alpha(A02)) * offsetRatio)));
        // The handle is 36dp wide and centered. Its bottom edge is 10dp + contentTopOffset + shift
        // + 4dp.
        drawable.setBounds((getWidth() - M) / 2, Dimensions.offsetDp(10.0f, this.sheet.contentTopOffset, offsetRatio2), (getWidth() + M) / 2, AndroidUtilities.dp(10.0f) + this.sheet.contentTopOffset + offsetRatio2 + M2);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final float getTranslationY() {
        // Reports the container's translation, pairing with setTranslationY, so animations on this
        // view act on the sheet.
        return this.sheet.containerView.getTranslationY();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Posts a follow-up task to the UI thread 200 ms later, after the new configuration has
        // been applied.
        AndroidUtilities.runOnUIThread(new TaskRunner3(this, (byte) 3), 200L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        GradientDrawable gradientDrawable = this.sheet.shapeDrawable;
        SheetContainerView view = this.sheet.containerView;
        // Takes any pending offset from the container before drawing, so the shadow and corners
        // use the current value. The overlay is redrawn to stay in step.
        if (view.hasPendingOffsetUpdate()) {
            this.sheet.contentTopOffset = view.getContentTopOffset();
            this.sheet.overlayView.invalidate();
        }
        super.onDraw(canvas);
        float offsetRatio = getOffsetRatio();
        // Header shift ranges from the full headerOffset at ratio 0 down to none at ratio 1.
        int i = (int) ((1.0f - offsetRatio) * this.sheet.headerOffset);
        int i2 = AndroidUtilities.statusBarHeight - this.sheet.headerOffset;
        canvas.save();
        canvas.translate(0.0f, view.getTranslationY() + i2);
        // When the status bar is shorter than headerOffset, the translation moves the canvas up.
        // The bottom edge is extended by that amount so the shadow still reaches the bottom.
        this.sheet.shadowDrawable.setBounds(0, this.sheet.contentTopOffset - this.sheet.backgroundPaddingTop + i, getMeasuredWidth(), getMeasuredHeight() + (i2 < 0 ? -i2 : 0));
        this.sheet.shadowDrawable.draw(canvas);
        // Rounded corners are drawn only mid-transition, with a radius of 12dp times the ratio;
        // for example, a ratio of 0.5 gives 6dp.
        if (offsetRatio > 0.0f && offsetRatio < 1.0f) {
            float f = AndroidUtilities.dp(12.0f) * offsetRatio;
            gradientDrawable.setColor(Theme.getColor(Theme.keyDialogBackground, this.sheet.resourcesProvider));
            this.cornerRadii[3] = f;
            this.cornerRadii[2] = f;
            this.cornerRadii[1] = f;
            this.cornerRadii[0] = f;
            gradientDrawable.setCornerRadii(this.cornerRadii);
            gradientDrawable.setBounds(this.sheet.backgroundPaddingLeft, this.sheet.contentTopOffset + i, getWidth() - this.sheet.backgroundPaddingLeft, AndroidUtilities.dp(24.0f) + this.sheet.contentTopOffset + i);
            gradientDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A tap above the sheet content dismisses the sheet.
        if (motionEvent.getAction() == 0 && this.sheet.contentTopOffset != 0 && motionEvent.getY() < ((float) this.sheet.contentTopOffset)) {
            this.sheet.dismiss();
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int i5 = AndroidUtilities.statusBarHeight;
        int size = View.MeasureSpec.getSize(getMeasuredHeight()) - i5;
        int Q = getKeyboardHeight();
        // Padding is 20% of the height below the status bar plus the keyboard height. For example,
        // 1800 with no keyboard gives 360, and 1800 with a 600 keyboard gives 480.
        int i6 = (int) (((float) (size + Q)) * 0.2f);
        this.ignoreLayout = true;
        // Insets of 20dp or less are treated as no keyboard.
        if (Q > AndroidUtilities.dp(20.0f)) {
            this.sheet.containerView.setKeyboardVisible(true);
            this.sheet.keyboardHidden = false;
            this.keyboardVisible = true;
        } else {
            this.sheet.containerView.setKeyboardVisible(false);
            this.sheet.keyboardHidden = true;
            this.keyboardVisible = false;
        }
        this.sheet.containerView.setContentViewPaddingTop(i6);
        if (getPaddingTop() != i5) {
            setPadding(this.sheet.backgroundPaddingLeft, i5, this.sheet.backgroundPaddingLeft, 0);
        }
        this.ignoreLayout = false;
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Keeps the offered height size but replaces its measure mode.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i2), 1073741824));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // After dismissal no touches are consumed, so events pass on to what lies beneath.
        if (this.sheet.dismissed) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void requestLayout() {
        if (!this.ignoreLayout) {
            super.requestLayout();
        }
    }

    @Override
    public final void setTranslationY(float f) {
        // Moves the container instead of this view. Invalidating redraws the shadow and handle,
        // whose positions depend on that translation.
        this.sheet.containerView.setTranslationY(f);
        invalidate();
    }
}
