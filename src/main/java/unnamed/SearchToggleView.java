/*
 * Header bar that morphs between a centred title and a full-width search field. setExpanded flips
 * the state, tells the callback and animates progress toward 0 or 1. onDraw reads progress to grow
 * a pill from the 40dp button on the right to full width, turn the search glyph into a cross and
 * slide a second glyph in from the left. onMeasure sizes the title and centres it clear of the
 * button, and onDetachedFromWindow snaps every view to the end state of the current mode.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public final class SearchToggleView extends FrameLayout {

    private static final int COLLAPSE_DURATION = 300;
    private static final int EXPAND_DURATION = 380;
    private static final float FRACTION_EPSILON = 0.3f;
    private static final float GEOMETRY_SAMPLE_THRESHOLD = 0.08f;
    private static final float BUTTON_SIZE_DP = 40f;

    /**
     * Clamps x into [start, end] as a fraction t, then shapes t through EasingMath.cubic; for
     * example, smoothStep(0.3f, 0.9f, 0.6f) gives t = 0.3 / 0.6 = 0.5 before easing. start must
     * differ from end.
     */
    public static float smoothStep(float start, float end, float x) {
        final float t = Math.max(0f, Math.min(1f, (x - start) / (end - start)));
        return EasingMath.cubic(t, 2f, 3f, t * t);
    }

    /**
     * Used only in onMeasure, to measure two label widths at 14dp.
     */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final View titleView;
    public final EditTextBoldCursor editText;
    public final View toggleButton;
    public final RenderHost resourcesProvider;
    public final ToggleCallback callback;
    public final ToggleCallback progressListener;

    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    /**
     * When set, this replaces the plain rounded-rect fill of the pill; verifyDrawable accepts it,
     * so its invalidations redraw this view.
     */
    public ButtonDrawable background;
    public ValueAnimator animator;

    /**
     * Morph fraction: 0 is collapsed, with the title and the small button; 1 is expanded, with the
     * search field and a full-width pill.
     */
    public float progress;
    /**
     * onDraw fades and shrinks everything by max(baseProgress, progress). At the default of 1 that
     * value never drops below 1, so the layer path runs only if this field is lowered.
     */
    public float baseProgress = 1f;

    public boolean expanded;
    public boolean pendingCollapse;

    public SearchToggleView(Context context, View title, RenderHost resourcesProvider,
                            ToggleCallback callback, ToggleCallback textCallback,
                            ToggleCallback progressCallback) {
        super(context);
        this.titleView = title;
        this.resourcesProvider = resourcesProvider;
        this.callback = callback;
        this.progressListener = progressCallback;
        // FrameLayout skips onDraw by default, and the pill and glyphs are drawn there, so drawing
        // has to be switched on.
        setWillNotDraw(false);

        addView(title, LayoutHelper.frameParams(-2, 40, Gravity.LEFT | Gravity.TOP));

        editText = new EditTextBoldCursor(context);
        editText.setSingleLine(true);
        editText.setTextSize(15f);
        ThemeUtils3.setTextColorTheme(editText, Theme.KEY_SEARCH_TEXT, resourcesProvider);
        ThemeUtils3.setHintColorTheme(editText, Theme.KEY_SEARCH_HINT, resourcesProvider);
        ThemeUtils3.setCursorColorTheme(editText, 30, Theme.KEY_SEARCH_TEXT, resourcesProvider);
        editText.setHint(LocaleController.getString(2131740592, null));
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setVisibility(View.INVISIBLE);
        editText.setEnabled(false);
        editText.setOnEditorActionListener(new EditorActionAdapter(this, (byte) 29));
        editText.addTextChangedListener(new TextChangeWatcher(textCallback, (byte) 0));

        // Full width, with 40dp on the left and 44dp on the right, leaving room for the left glyph
        // and the 40dp toggle button.
        addView(editText, LayoutHelper.createFrame(
                -1, BUTTON_SIZE_DP, Gravity.TOP,
                BUTTON_SIZE_DP, 0f, BUTTON_SIZE_DP + 4f, 0f));

        toggleButton = new View(context);
        toggleButton.setContentDescription(LocaleController.getString(2131743993, null));
        SafeRippleDrawable ripple = Theme.createRippleDrawable(
                Theme.getColor(Theme.KEY_ICON, resourcesProvider), 1, Color.WHITE);
        ColorSpec colorState = ThemeUtils3.colorsFor(Theme.KEY_ICON);
        toggleButton.setBackground(ripple);
        ThemeUtils3.bindBackground(toggleButton, ripple, null, colorState, resourcesProvider);
        toggleButton.setOnClickListener(new ClickHandler(this, (byte) 3));

        addView(toggleButton, LayoutHelper.frameParams(
                40, 40, Gravity.TOP | Gravity.RIGHT));
    }

    public final void hideKeyboard() {
        // Does nothing while collapsed; otherwise it marks a pending collapse and then drops the
        // keyboard and focus.
        if (!expanded) return;
        pendingCollapse = true;
        AndroidUtilities.hideKeyboard(editText);
        editText.clearFocus();
    }

    public final void setExpanded(boolean expanded) {
        // Repeated calls with the current state return early, so the callback and the animation
        // fire only on real changes.
        if (this.expanded == expanded) return;
        this.expanded = expanded;
        pendingCollapse = false;

        if (animator != null) {
            // The field is cleared before cancel, so listener code triggered by the cancellation
            // finds no current animator.
            ValueAnimator old = animator;
            animator = null;
            old.cancel();
        }

        editText.setEnabled(expanded);
        editText.setVisibility(View.VISIBLE);
        toggleButton.setContentDescription(
                LocaleController.getString(expanded ? 2131751601 : 2131743993, null));

        // Collapsing also drops the keyboard, the focus and any typed query.
        if (!expanded) {
            AndroidUtilities.hideKeyboard(editText);
            editText.clearFocus();
            editText.setText("");
        }

        callback.onChanged(expanded);

        // The animation starts from the current progress, so a reversal mid-way continues from,
        // say, 0.4 instead of jumping to one end.
        animator = ValueAnimator.ofFloat(progress, expanded ? 1f : 0f);
        animator.setDuration(expanded ? EXPAND_DURATION : COLLAPSE_DURATION);
        animator.setInterpolator(Interpolators2.DEFAULT);
        titleView.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 18));
        animator.addListener(new ListenerAdapter3(this, (byte) 2));
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (animator != null) {
            ValueAnimator old = animator;
            animator = null;
            old.cancel();
        }

        // With the animation cancelled, every view is snapped to the end state of the current
        // mode, and the listener gets exactly 0 or 1.
        progress = expanded ? 1f : 0f;
        progressListener.onChanged(progress);
        titleView.setAlpha(expanded ? 0f : 1f);
        titleView.setScaleX(expanded ? 0.94f : 1f);
        titleView.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
        editText.setAlpha(expanded ? 1f : 0f);
        editText.setTranslationX(0f);
        editText.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At or below 0 nothing is drawn; below 1 everything is drawn into a translucent, shrunk
        // layer.
        float effective = Math.max(baseProgress, progress);
        if (effective <= 0f) return;

        int saveCount = -1;
        if (effective < 1f) {
            // For example, an effective value of 0.5 gives layer alpha round(127.5) = 128 and
            // scale 0.9, pivoting on the button centre.
            saveCount = canvas.saveLayerAlpha(0f, 0f, (float) getWidth(), (float) getHeight(),
                    Math.round(effective * 255f));
            float scale = 0.8f + 0.2f * effective;
            float btnSizePx = AndroidUtilities.dp(BUTTON_SIZE_DP);
            canvas.scale(scale, scale, getWidth() - btnSizePx / 2f, btnSizePx / 2f);
        }

        float btnSize = AndroidUtilities.dp(BUTTON_SIZE_DP);
        float cx = getWidth() - btnSize / 2f;
        float cy = btnSize / 2f;
        // Pill left edge: progress 0 puts it at width minus the button size, so only the button
        // shows, and progress 1 puts it at 0 for full width. For example, width 400px, button 40px
        // and progress 0.5 give 180px.
        float btnLeft = (getWidth() - btnSize) * (1f - progress);

        rect.set(btnLeft, 0f, (float) getWidth(), btnSize);
        if (background != null) {
            background.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            background.draw(canvas);
        } else {
            iconPaint.setStyle(Paint.Style.FILL);
            iconPaint.setColor(Theme.getColor(Theme.KEY_BACKGROUND, resourcesProvider));
            canvas.drawRoundRect(rect, btnSize / 2f, btnSize / 2f, iconPaint);
        }

        iconPaint.setColor(Theme.getColor(Theme.KEY_SEARCH_TEXT, resourcesProvider));
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(AndroidUtilities.dp(1.9f));
        iconPaint.setStrokeCap(Paint.Cap.ROUND);

        // At geomMix 0 this draws a magnifier, a 6dp lens plus a handle. As geomMix nears 1 the
        // lens shrinks away and the two lines become a cross spanning 5dp either side of the
        // centre.
        float geomMix = smoothStep(GEOMETRY_SAMPLE_THRESHOLD, 0.85f, progress);
        float lensRadius = AndroidUtilities.dp(6f) * (1f - geomMix);
        // Strokes shorter than 0.3px are skipped rather than drawn as round-capped dots.
        if (lensRadius > FRACTION_EPSILON) {
            canvas.drawCircle(
                    cx - AndroidUtilities.dp(1.5f) * (1f - geomMix),
                    cy - AndroidUtilities.dp(1.5f) * (1f - geomMix),
                    lensRadius, iconPaint);
        }
        canvas.drawLine(
                cx + AndroidUtilities.dp(2.6f) * (1f - geomMix) - AndroidUtilities.dp(5f) * geomMix,
                cy + AndroidUtilities.dp(2.6f) * (1f - geomMix) - AndroidUtilities.dp(5f) * geomMix,
                cx + AndroidUtilities.dp(6.5f) * (1f - geomMix) + AndroidUtilities.dp(5f) * geomMix,
                cy + AndroidUtilities.dp(6.5f) * (1f - geomMix) + AndroidUtilities.dp(5f) * geomMix,
                iconPaint);
        float handleLen = AndroidUtilities.dp(5f) * geomMix;
        if (handleLen > FRACTION_EPSILON) {
            canvas.drawLine(cx + handleLen, cy - handleLen, cx - handleLen, cy + handleLen, iconPaint);
        }

        // The left glyph fades in between progress 0.3 and 0.9 and slides toward 22dp from the
        // left edge as progress reaches 1.
        float contentMix = smoothStep(0.3f, 0.9f, progress);
        iconPaint.setAlpha(Math.round(contentMix * 255f));
        float offset = AndroidUtilities.dp(22f);
        float startX = offset + LayoutMath.span(80f, getWidth(), 0) * (1f - progress);
        canvas.drawCircle(startX - AndroidUtilities.dp(1f), cy - AndroidUtilities.dp(1f),
                AndroidUtilities.dp(5f), iconPaint);
        canvas.drawLine(
                startX + AndroidUtilities.dp(3f), cy + AndroidUtilities.dp(3f),
                startX + AndroidUtilities.dp(7f), cy + AndroidUtilities.dp(7f),
                iconPaint);

        iconPaint.setAlpha(255);
        // restoreToCount runs only when a layer was saved; otherwise saveCount is still -1.
        if (effective < 1f) {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(AndroidUtilities.dp(14f));
        textPaint.setTypeface(AndroidUtilities.getTypeface());
        // The desired title width is 62dp plus the two label widths at 14dp, each rounded up.
        int desiredWidth = AndroidUtilities.dp(62f)
                + (int) Math.ceil(textPaint.measureText(LocaleController.getString(2131740482, null)))
                + (int) Math.ceil(textPaint.measureText(LocaleController.getString(2131740802, null)));
        int available = View.MeasureSpec.getSize(widthMeasureSpec);
        // Capped so the title plus the 48dp button zone fits, and never negative. For example,
        // with dp=1, available 300 and desired 260 give 252.
        int clampedWidth = Math.min(desiredWidth, Math.max(0, available - AndroidUtilities.dp(BUTTON_SIZE_DP + 8f)));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        lp.width = clampedWidth;
        // Centres the title but never far enough right to overlap the button zone: available 300
        // and width 200 give min(50, 52) = 50, while width 252 gives 0.
        lp.leftMargin = Math.max(0, Math.min((available - clampedWidth) / 2,
                available - AndroidUtilities.dp(BUTTON_SIZE_DP + 8f) - clampedWidth));
        // The layout params are edited before super.onMeasure, so the child measure in this same
        // pass uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        if (who == background) return true;
        return super.verifyDrawable(who);
    }
}
