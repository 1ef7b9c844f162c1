/*
 * Lays out and draws a sheet whose children all live on a shared InputHost: it measures and places
 * the content, panels, overlays and optional popups, draws a fading shadow over the top of the
 * content, and turns vertical translation into a dismiss progress and a slight shrink. onLayout
 * reads measured heights, so onMeasure must run first, and invalidation is skipped while the
 * host's open animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class ShadowFrameLayout extends FrameLayout {
    public final Paint shadowPaint;
    public final InputHost host;

    /**
     * Drag offset added on top of the base translation.
     */
    public float extraTranslationY;
    /**
     * Base translation from the last setTranslationY call, kept so a drag offset can be added
     * without losing it.
     */
    public float lastTranslationY;

    public LinearGradient shadowGradient;

    public ShadowFrameLayout(InputHost inputHost, Activity context) {
        super(context);
        this.shadowPaint = new Paint(1);
        this.host = inputHost;
    }

    public static void measureExactly(View view, int w, int h) {
        int wspec = MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int hspec = MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        view.measure(wspec, hspec);
    }

    public final void applyDragOffset(float offsetY) {
        float baseTranslationY = this.lastTranslationY;
        // Goes to super directly, so dismiss progress and scale are not recomputed for a drag.
        this.extraTranslationY = offsetY;
        super.setTranslationY(baseTranslationY + offsetY);
    }

    public final void updateBackground() {
        if (!this.host.hideBackground) {
            // Opaque black rounded to 12 dp, unless the host hides the background.
            setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(12.0f), -16777216));
        } else {
            setBackground(null);
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        InputHost host = this.host;
        // Only the content view gets the shadow, drawn right after it and so above it.
        if (child == host.contentView) {

            float yRel = host.hasTopInset ? (float) AndroidUtilities.statusBarHeight : (float) 0;

            // Built once and cached, so the inset seen at first draw fixes its stops; example with
            // yRel 24 px and 72 dp = 72 px: stops at 24/96 = 0.25 and 1, so the translucent black
            // holds from 24 to 42 px, then fades to clear by 96 px, and CLAMP keeps full colour
            // above 24 px.
            if (this.shadowGradient == null) {
                float y1 = yRel + (float) AndroidUtilities.dp(72.0f);
                float[] fArr = new float[2];
                fArr[1] = 1.0f;
                fArr[0] = yRel / ((float) AndroidUtilities.dp(72.0f) + yRel);
                this.shadowGradient = new LinearGradient(0.0f, yRel, 0.0f, y1, new int[]{1073741824, 0}, fArr, Shader.TileMode.CLAMP);
                this.shadowPaint.setShader(this.shadowGradient);
            }

            Paint paint = this.shadowPaint;
            paint.setAlpha(0xFF);
            
            RectF rect = AndroidUtilities.rectTmp;
            // The rect runs 12 dp past the gradient's end, where CLAMP leaves it transparent.
            rect.set(0, 0, getWidth(), ((float) AndroidUtilities.dp(84.0f)) + yRel);
            float f = (float)AndroidUtilities.dp(12.0f);
            canvas.drawRoundRect(rect, f, f, paint);
        }
        return result;
    }

    @Override
    public final void invalidate() {
        ValueAnimator animator = this.host.openAnimator;
        // While the open animation runs, redraw requests are dropped.
        if (animator != null && animator.isRunning()) {
            return;
        }
        super.invalidate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        InputHost host = this.host;
        // Only the top panel is shifted down by the inset, and only when the host has one.
        int invite_y = host.hasTopInset ? host.topInset : 0;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        host.contentView.layout(0, 0, host.contentWidth, host.contentHeight);
        host.contentView.setPivotX(((float)host.contentWidth) * 0.5f);

        host.topPanel.layout(0, invite_y, host.contentWidth, invite_y + host.topPanel.getMeasuredHeight());
        // The bottom panel is pinned to the content's bottom edge, and the panel after it sits
        // just below the content.
        host.bottomPanel.layout(0, host.contentHeight - host.bottomPanel.getMeasuredHeight(), host.contentWidth, host.contentHeight);

        View view = host.belowContentPanel;
        int i = host.contentHeight;
        view.layout(0, i, host.contentWidth, view.getMeasuredHeight() + i);
        View view3 = host.overlayView;
        int i2 = host.contentHeight;
        view3.layout(0, 0, host.contentWidth, i2);

        if (host.toggleSwitch != null) {
            host.toggleSwitch.layout(0, 0, width, height);
        }
        host.controls.view.layout(0, 0, width, height);

        EmojiPanelView emojiView = host.emojiController.emojiPanel;
        if (emojiView != null) {
            emojiView.layout(0, 0, host.contentWidth, host.contentHeight);
            host.emojiController.onPanelLaidOut();
        }
        if (host.popupView != null) {
            host.popupView.layout(0, 0, host.popupView.getMeasuredWidth(), host.popupView.getMeasuredHeight());
        }
        if (host.menuView != null) {
            host.menuView.layout(0, 0, host.menuView.getMeasuredWidth(), host.menuView.getMeasuredHeight());
        }
        for (int i4 = 0; i4 < getChildCount(); i4++) {
            View child = getChildAt(i4);
            if (child instanceof OverlayLayerView) {
                child.layout(0, 0, width, height);
            }
        }

        setPivotX((float)width / 2.0f);
        // The pivot sits above the view by a fifth of its height, e.g. −200 for height 1000, so
        // scaling pulls the sheet toward a point above it.
        setPivotY((-height) * 0.2f);
    }

    @Override
    public final void onMeasure(int i2, int i3) {
        int fullWidth = MeasureSpec.getSize(i2);
        int fullHeight = MeasureSpec.getSize(i3);
        InputHost host = this.host;

        measureExactly(host.contentView, host.contentWidth, host.contentHeight);
        // Runs between measuring the content and measuring the panels.
        host.onContentMeasured();

        // Fixed panel heights: 150 dp for the top panel and 220 dp for the bottom one.
        int inviteHeight = AndroidUtilities.dp(150);
        int buttonsHeight = AndroidUtilities.dp(220);
        measureExactly(host.topPanel, host.contentWidth, inviteHeight);
        measureExactly(host.bottomPanel, host.contentWidth, buttonsHeight);
        measureExactly(host.belowContentPanel, host.contentWidth, host.bottomPanelHeight);
        measureExactly(host.overlayView, host.contentWidth, host.contentHeight);
        // Controls, toggle, popup, menu and overlay layers all take the full size offered by the
        // parent.
        measureExactly(host.controls.view, fullWidth, fullHeight);
        ToggleSwitch toggleSwitch = host.toggleSwitch;
        if (toggleSwitch != null) {
            measureExactly(toggleSwitch, fullWidth, fullHeight);
        }
        EmojiPanelView emoji = host.emojiController.emojiPanel;
        if (emoji != null) {
            measureExactly(emoji, host.contentWidth, host.contentHeight);
        }
        if (host.popupView != null) {
            host.popupView.measure(MeasureSpec.makeMeasureSpec(fullWidth, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fullHeight, View.MeasureSpec.EXACTLY));
        }
        if (host.menuView != null) {
            host.menuView.measure(MeasureSpec.makeMeasureSpec(fullWidth, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fullHeight, View.MeasureSpec.EXACTLY));
        }
        for (int i4 = 0; i4 < getChildCount(); i4++) {
            View child = getChildAt(i4);
            if (child instanceof OverlayLayerView) {
                measureExactly(child, fullWidth, fullHeight);
            }
        }
        // Spec modes are ignored; the view always takes the spec sizes.
        setMeasuredDimension(fullWidth, fullHeight);
    }

    @Override
    public final void setTranslationY(float translationY) {
        this.lastTranslationY = translationY;
        super.setTranslationY(this.extraTranslationY + translationY);
        // Dismiss progress reaches 1 at a quarter of the height: with height 1000, 100 gives 0.4
        // and 250 or more gives 1, while negative values clamp to 0.
        float k = Utilities.clamp(4.0f * (translationY / ((float) getMeasuredHeight())), 1.0f, 0.0f);
        InputHost host = this.host;
        host.dismissProgress = k;
        host.updateDismissProgress();
        host.containerView.invalidate();

        // Shrink uses the combined translation including the drag offset: 160 dp gives t = 0.05
        // and scale 0.95, and from 320 dp on the scale stays at 0.9.
        float t = Utilities.clamp(getTranslationY() / (float) AndroidUtilities.dp(320), 1f, 0f) * 0.1f;
        float scale = 1f - t;
        setScaleX(scale);
        setScaleY(scale);
    }

}
