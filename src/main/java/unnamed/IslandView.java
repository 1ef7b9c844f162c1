/*
 * Draws a floating dictation control above an anchor rectangle that DictationController supplies,
 * and turns taps on it into controller calls. The control has three parts: a status pill with a
 * spinner or stop square, status text, typing dots, a divider and a chevron; an optional revert
 * button to the pill's right; and a settings row of a gear button and a language pill, which
 * pushes the status pill to the right. The setters mostly change a flag and invalidate.
 * dispatchDraw then rebuilds all geometry every frame from those flags and the TimedAnimator
 * progresses. It stores the rectangles that hitTestTarget later reads, so touches act on what was
 * last drawn. dispatchTouchEvent records a target on down and acts on a matching up, either
 * calling the controller directly or building a BlurMorphMenu popup; while a popup is attached,
 * touches go to it, except those near the pill, which dismiss it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Dictation.DictationAsr;

public final class IslandView extends FrameLayout {
    /**
     * Shared by every instance and created lazily on the first drawDetectedBubble call; size,
     * color and alpha are reset on each call, so no per-instance state survives between calls.
     */
    public static TextPaint textPaint;
    /**
     * Also created lazily together with textPaint; its style, color and alpha are rewritten for
     * the fill pass and again for the stroke pass of each bubble.
     */
    public static Paint bubblePaint;
    /**
     * Control points above 1.0 make the curve overshoot its target before settling. revertAnim and
     * settingsAnim use it, so the revert button and the settings row briefly grow past full size.
     */
    public static final Interpolators2 overshootInterpolator = new Interpolators2(0.34d, 1.32d, 0.5d, 1.0d);
    public static final RectF tmpRect = new RectF();
    /**
     * Side of the square gear button. It also sets how far the status pill shifts right when the
     * settings row is shown.
     */
    public static final float iconSizePx = AndroidUtilities.dp(36.0f);
    /**
     * Gap between the gear button and the language pill, and between the language pill and the
     * shifted status pill. hitTestTarget splits it in half between the gear and language targets.
     */
    public static final float smallGapPx = AndroidUtilities.dp(8.0f);
    public int primaryColor;
    public float glowRadius;
    public float glowAlpha;
    /**
     * Set when the island turns active, so the next frame jumps widthAnim straight to the computed
     * pill width instead of animating from an old value.
     */
    public boolean needsSnap;
    public boolean stopMode;
    /**
     * Time origin for the three typing dots' sine phase; updateSpeech sets it only when speaking
     * changes from false to true.
     */
    public long pulseStartMillis;
    public boolean settingsMode;
    public boolean hasLanguage;
    /**
     * Animated width of the language pill, written by layoutAnim each frame; it drives both
     * langRect's width and the status pill's offset in settings mode.
     */
    public float nominalWidth;
    /**
     * Lines for the monospace bubble above the settings row; null or empty draws nothing.
     */
    public String[] detectedLabels;
    /**
     * Non-null while a popup is attached to this view. That switches dispatchTouchEvent into its
     * capture branch and drives popupAnim; onViewRemoved clears it.
     */
    public BlurMorphMenu popupMenu;
    public GlassDrawable pillGlass;
    public GlassDrawable revertGlass;
    public GlassDrawable langGlass;
    public GlassDrawable gearGlass;
    public boolean islandActive;
    public boolean revertMode;
    public boolean speaking;
    public boolean touchCaptured;
    public boolean darkTheme;
    public int iconColor;
    public final Paint fillPaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);
    public final Paint shadowPaint = new Paint(1);
    public final Paint dividerPaint = new Paint(1);
    public final Paint dotPaint;
    public final Paint iconStrokePaint;
    public final Path chevronPath;
    public final RectF anchorRect;
    public final RectF pillRect;
    public final RectF revertRect;
    public final RectF langRect;
    public final RectF dividerRect;
    public final RectF gearRect;
    public final int[] windowLocation;
    public final TimedAnimator islandAnim;
    public final TimedAnimator expandAnim;
    public final TimedAnimator revertAnim;
    public final TimedAnimator widthAnim;
    public final TimedAnimator chevronAnim;
    public final TimedAnimator revertIconAnim;
    public final TimedAnimator gearAnim;
    /**
     * Index returned by hitTestTarget on the last down event, or -1. It drives the press-scale
     * animators, and an up event acts only if it still lands on this same target.
     */
    public int pressedTarget;
    public final RectF morphRect;
    /**
     * Last radius passed to pillGlass. It starts at -1 so the first drawGlass call always sets the
     * radius, and later calls reset it only when the pill height changes by more than half a
     * pixel.
     */
    public float lastRadius;
    public final Path clipPath;
    public final TimedAnimator stopAnim;
    public final Paint pulsePaint;
    public final TimedAnimator langAnim;
    public final String placeholderText;
    /**
     * Starts true so the first frame jumps layoutAnim to the language pill width; setLanguage and
     * setSettings set it again when the row is hidden, so the pill does not animate from a stale
     * width.
     */
    public boolean needsLayoutAnim;
    public final TimedAnimator settingsAnim;
    public final TimedAnimator layoutAnim;
    public final TimedAnimator langAlphaAnim;
    public final TimedAnimator dictationAnim;
    public final TimedAnimator popupAnim;
    public final DictationController controller;
    public final RenderHost theme;
    /**
     * Invisible child that dispatchDraw lays out over the status pill; the pill's popup is
     * anchored to it.
     */
    public final View leftButton;
    /**
     * Invisible child laid over the language pill; the language popup is anchored to it.
     */
    public final View rightButton;
    public final AnimatedIconDrawable spinner;
    public final Drawable refreshIcon;
    public final Drawable revertIcon;
    public final Drawable gearIcon;
    public final Drawable dictationIcon;
    public final BaseDrawable statusText;
    public final BaseDrawable langText;

    public IslandView(Context context, RenderHost theme, DictationController controller) {
        super(context);
        new Paint(1);
        this.dotPaint = new Paint(1);
        this.iconStrokePaint = new Paint(1);
        this.chevronPath = new Path();
        this.anchorRect = new RectF();
        this.pillRect = new RectF();
        this.revertRect = new RectF();
        this.langRect = new RectF();
        this.dividerRect = new RectF();
        this.gearRect = new RectF();
        this.windowLocation = new int[2];
        this.islandAnim = new TimedAnimator(this, 0L, 280L, new Interpolators2(0.0f, 0.0f, 1.0f, 1.0f));
        this.expandAnim = new TimedAnimator(this, 0L, 240L, Interpolators2.DEFAULT_EASING);
        this.revertAnim = new TimedAnimator(this, 0L, 460L, overshootInterpolator);
        this.widthAnim = new TimedAnimator(this, 0L, 260L, Interpolators2.RESIZE_EASING);
        this.chevronAnim = new TimedAnimator(this, 0L, 160L, Interpolators2.DEFAULT_EASING);
        this.revertIconAnim = new TimedAnimator(this, 0L, 160L, Interpolators2.DEFAULT_EASING);
        this.gearAnim = new TimedAnimator(this, 0L, 160L, Interpolators2.DEFAULT_EASING);
        this.pressedTarget = -1;
        this.morphRect = new RectF();
        this.lastRadius = -1.0f;
        this.clipPath = new Path();
        this.stopAnim = new TimedAnimator(this, 0L, 300L, Interpolators2.DEFAULT_EASING);
        this.pulsePaint = new Paint(1);
        this.langAnim = new TimedAnimator(this, 0L, 260L, Interpolators2.RESIZE_EASING);
        // Shown in langText whenever setLanguage receives null; hasLanguage then stays false, and
        // the text is drawn at half alpha.
        this.placeholderText = LocaleController.getString(2131743231, null);
        this.needsLayoutAnim = true;
        this.settingsAnim = new TimedAnimator(this, 0L, 380L, overshootInterpolator);
        this.layoutAnim = new TimedAnimator(this, 0L, 260L, Interpolators2.RESIZE_EASING);
        this.langAlphaAnim = new TimedAnimator(this, 0L, 260L, Interpolators2.RESIZE_EASING);
        this.dictationAnim = new TimedAnimator(this, 0L, 160L, Interpolators2.DEFAULT_EASING);
        this.popupAnim = new TimedAnimator(this, 0L, 300L, Interpolators2.DEFAULT_EASING);
        this.controller = controller;
        this.theme = theme;
        // Turns off the ViewGroup's no-draw default so this view draws its own content rather than
        // relying only on children.
        setWillNotDraw(false);
        setClipChildren(false);
        this.leftButton = new View(context);
        // Both anchor children start as 10dp placeholders. dispatchDraw relays them out to the
        // pill and language rectangles, and onLayout leaves them untouched.
        addView(this.leftButton, new FrameLayout.LayoutParams(AndroidUtilities.dp(10.0f), AndroidUtilities.dp(10.0f)));
        this.rightButton = new View(context);
        addView(this.rightButton, new FrameLayout.LayoutParams(AndroidUtilities.dp(10.0f), AndroidUtilities.dp(10.0f)));
        this.spinner = new AnimatedIconDrawable(context);
        // Registering this view as callback, together with verifyDrawable, lets the spinner's own
        // invalidations redraw the view.
        this.spinner.setCallback(this);
        this.refreshIcon = context.getResources().getDrawable(R.drawable.ic_refresh).mutate();
        this.revertIcon = MathUtils2.loadMutableDrawable(context, R.drawable.ic_nav_componentsreload);
        this.gearIcon = MathUtils2.loadMutableDrawable(context, R.drawable.brush_filled);
        this.dictationIcon = MathUtils2.loadMutableDrawable(context, R.drawable.input_mic);
        this.statusText = new BaseDrawable(false, false, false);
        this.statusText.setAnimationProperties(0.33f, 260L, Interpolators2.RESIZE_EASING);
        // Lets the status drawable report an animated width. dispatchDraw reads
        // statusText.textWidth for the pill width and getCurrentWidth for the dots' position.
        this.statusText.adjustWidth = true;
        this.statusText.setTextSize(AndroidUtilities.dp(15.0f));
        this.statusText.setTypeface(AndroidUtilities.getTypeface());
        this.statusText.setCallback(this);
        this.statusText.setText(LocaleController.getString(2131743224, null), false, true);
        this.langText = new BaseDrawable(false, false, false);
        this.langText.setAnimationProperties(0.33f, 260L, Interpolators2.RESIZE_EASING);
        this.langText.setTextSize(AndroidUtilities.dp(15.0f));
        this.langText.setTypeface(AndroidUtilities.getTypeface());
        this.langText.setCallback(this);
        this.langText.setText(this.placeholderText, false, true);
        // Shared by both chevrons. Round caps and joins keep the 1.75dp caret soft at its three
        // points.
        this.iconStrokePaint.setStyle(Paint.Style.STROKE);
        this.iconStrokePaint.setStrokeWidth(AndroidUtilities.dpf(1.75f));
        this.iconStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.iconStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Builds a caret through (-3.8dp, 3.8dp), (0, 0) and (3.8dp, 3.8dp), so its apex sits at
        // the translate origin and its arms hang below it.
        this.chevronPath.moveTo(-AndroidUtilities.dpf(3.8f), AndroidUtilities.dpf(3.8f));
        this.chevronPath.lineTo(0.0f, 0.0f);
        this.chevronPath.lineTo(AndroidUtilities.dpf(3.8f), AndroidUtilities.dpf(3.8f));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(AndroidUtilities.dpf(0.66f));
        // Must come after every drawable and paint above is created, because applyColors tints and
        // colors all of them.
        applyColors();
    }

    /**
     * Draws a rounded bubble of monospace lines with its bottom edge at the given y. Width follows
     * the widest token; height is two 8dp paddings plus 16dp per line. For example, three tokens
     * give 16 + 48 = 64dp, so top = bottom - 64dp. A null or empty array, or a non-positive alpha,
     * returns before any paint is touched.
     */
    public static void drawDetectedBubble(Canvas canvas, final String[] tokens, float left, float bottom,
                                          final int textColor, final boolean dark, final float alpha) {
        if (tokens == null || tokens.length == 0 || alpha <= 0.0f) return;
        if (IslandView.textPaint == null) {
            IslandView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            IslandView.textPaint.setTypeface(Typeface.MONOSPACE);
            IslandView.bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        IslandView.textPaint.setTextSize(AndroidUtilities.dp(12.0f));
        IslandView.textPaint.setColor(textColor);
        // The text alpha is set from the fade alone, so it replaces whatever alpha the given text
        // color carried.
        IslandView.textPaint.setAlpha((int) (255.0f * alpha));
        float textWidth = 0.0f;
        for (final String s : tokens) {
            textWidth = Math.max(textWidth, IslandView.textPaint.measureText(s));
        }
        final float lineHeight = AndroidUtilities.dp(16.0f);
        final float paddingX = AndroidUtilities.dp(12.0f);
        final float paddingY = AndroidUtilities.dp(8.0f);
        final float cornerRadius = AndroidUtilities.dp(14.0f);
        final float top = bottom - paddingY * 2.0f - tokens.length * lineHeight;
        // The right edge comes from the left edge, the widest token and twice the 12dp side
        // padding, combined by ViewUtils2.mulAdd.
        final float right = ViewUtils2.mulAdd(paddingX, 2.0f, left, textWidth);
        final RectF tmpRect = IslandView.tmpRect;
        tmpRect.set(left, top, right, bottom);

        IslandView.bubblePaint.setStyle(Paint.Style.FILL);
        IslandView.bubblePaint.setColor(dark ? -265934287 : -167772161);
        // Multiplies the alpha carried by the theme fill color instead of replacing it, so a
        // translucent fill stays translucent at full fade.
        IslandView.bubblePaint.setAlpha((int) (IslandView.bubblePaint.getAlpha() * alpha));
        canvas.drawRoundRect(tmpRect, cornerRadius, cornerRadius, IslandView.bubblePaint);
        IslandView.bubblePaint.setStyle(Paint.Style.STROKE);
        IslandView.bubblePaint.setStrokeWidth(AndroidUtilities.dpf(0.66f));
        IslandView.bubblePaint.setColor(dark ? 654311423 : 335544320);
        IslandView.bubblePaint.setAlpha((int) (IslandView.bubblePaint.getAlpha() * alpha));
        canvas.drawRoundRect(tmpRect, cornerRadius, cornerRadius, IslandView.bubblePaint);
        for (int j = 0; j < tokens.length; ++j) {
            // Each baseline is 12dp below the top of its 16dp line slot, under the 8dp top
            // padding: line j sits at top + 8dp + 16dp·j + 12dp.
            canvas.drawText(tokens[j], tmpRect.left + paddingX, j * lineHeight + (tmpRect.top + paddingY) + AndroidUtilities.dp(12.0f), IslandView.textPaint);
        }
    }

    /**
     * Only asks a popup that is not already dismissing to dismiss, so repeated taps do not restart
     * the dismissal; onViewRemoved clears the field once the popup is detached.
     */
    public final void dismissPopup() {
        final BlurMorphMenu popupMenu = this.popupMenu;
        if (popupMenu != null && !popupMenu.dismissing) {
            popupMenu.dismiss(null);
            this.invalidate();
        }
    }

    /**
     * Paints a fully rounded capsule: the radius is always half the rectangle's height. A supplied
     * GlassDrawable is used as is; with null, the three theme paints are drawn in order shadow,
     * fill, stroke. Alpha at or below zero skips all drawing.
     */
    public final void drawGlass(Canvas canvas, final GlassDrawable glass, final RectF rectF, final float alpha) {
        if (alpha <= 0.0f) {
            return;
        }
        final float radius = rectF.height() / 2.0f;
        if (glass != null) {
            // Only pillGlass changes height, through the morph, so only it gets its radius
            // refreshed here; setGearGlass fixes the gear radius once.
            if (glass == this.pillGlass && Math.abs(this.lastRadius - radius) > 0.5f) {
                glass.setAllRadii(this.lastRadius = radius);
            }
            glass.setBounds((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
            glass.setAlpha((int) (alpha * 255.0f));
            glass.draw(canvas);
            return;
        }
        // The shadow, fill and stroke alphas are multiplied and then restored, so the fade does
        // not compound from frame to frame.
        final int alpha0 = this.shadowPaint.getAlpha();
        this.shadowPaint.setAlpha((int) (alpha0 * alpha));
        canvas.drawRoundRect(rectF, radius, radius, this.shadowPaint);
        this.shadowPaint.setAlpha(alpha0);
        final int alpha1 = this.fillPaint.getAlpha();
        this.fillPaint.setAlpha((int) (alpha1 * alpha));
        canvas.drawRoundRect(rectF, radius, radius, this.fillPaint);
        this.fillPaint.setAlpha(alpha1);
        final int alpha2 = this.strokePaint.getAlpha();
        this.strokePaint.setAlpha((int) (alpha2 * alpha));
        canvas.drawRoundRect(rectF, radius, radius, this.strokePaint);
        this.strokePaint.setAlpha(alpha2);
    }

    // Returns 0 for the pill, 1 for its chevron area, 2 for revert, 3 for the gear, 4 for the language pill, -1 for none.
    public final int hitTestTarget(final float x, final float y) {
        final float slop = AndroidUtilities.dp(4.0f);
        // The settings row only takes touches once settingsAnim is past 0.7, so taps during its
        // entrance or fade fall through to the island targets.
        if (this.settingsMode && this.settingsAnim.value > 0.7f) {
            // Both settings targets share the language pill's vertical band (plus slop), which
            // works because gearRect and langRect share top and bottom.
            if (!this.langRect.isEmpty() && y >= this.langRect.top - slop && y <= this.langRect.bottom + slop) {
                // The gear target runs from 4dp left of the gear to halfway across the gap, and
                // the language target starts at that same point, so the gap is split without
                // overlap. Gear is tested first.
                if (x >= this.gearRect.left - slop && x < IslandView.smallGapPx / 2.0f + this.gearRect.right) {
                    return 3;
                }
                if (x >= this.langRect.left - IslandView.smallGapPx / 2.0f && x <= this.langRect.right + slop) {
                    return 4;
                }
            }
        }
        // Island targets respond only once islandAnim reaches 0.7, and revert is tested before the
        // pill. While the settings row is usable it takes priority over both.
        if (this.islandActive && this.islandAnim.value >= 0.7f) {
            if (!this.revertRect.isEmpty() && x >= this.revertRect.left - slop && x <= this.revertRect.right + slop && y >= this.revertRect.top - slop && y <= this.revertRect.bottom + slop) {
                return 2;
            }
            if (!this.pillRect.isEmpty() && y >= this.pillRect.top - slop && y <= this.pillRect.bottom + slop && x >= this.pillRect.left - slop && x <= this.pillRect.right + slop) {
                // Clamps y into the pill before testing dividerRect, so a touch in the slop band
                // above or below the pill still counts as the chevron area.
                if (!this.dividerRect.isEmpty() && this.dividerRect.contains(x, Math.max(this.pillRect.top, Math.min(this.pillRect.bottom - 1.0f, y)))) {
                    return 1;
                }
                return 0;
            }
        }
        return -1;
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        final boolean is_active = this.islandActive;
        // islandAnim runs toward the active state and expandAnim toward the inactive one. elastic
        // is the visibility used by every island drawing step below.
        final float el1 = this.islandAnim.animate(is_active);
        final float el2 = this.expandAnim.animate(!this.islandActive);
        float elastic = el1;
        if (!this.islandActive) {
            // While hiding, the island's visibility is multiplied by (1 - expandAnim). For
            // example, el1 = 1 and el2 = 0.25 give elastic 0.75, falling to 0 as expandAnim
            // finishes.
            elastic = Math.min(1.0f, el1) * (1.0f - el2);
        }
        if (!this.islandActive && el2 >= 1.0f) {
            // Once the hide has finished, islandAnim is reset to 0, so the next activation starts
            // its grow morph from the beginning.
            this.islandAnim.update(true, 0.0f);
            elastic = 0.0f;
        }
        final float elastic3 = this.settingsAnim.animate(this.settingsMode);
        // Target width of the language pill: 12dp padding, an 18dp icon, 6dp, the text width, 8dp
        // + 8dp around the chevron, and 13dp trailing. For example, 60dp of text gives 65 + 60 =
        // 125dp.
        final float xPosition = AndroidUtilities.dp(12.0f) + AndroidUtilities.dp(18.0f) + AndroidUtilities.dp(6.0f) + this.langText.textWidth + AndroidUtilities.dp(8.0f) + AndroidUtilities.dp(8.0f) + AndroidUtilities.dp(13.0f);
        if (this.needsLayoutAnim) {
            this.needsLayoutAnim = false;
            this.layoutAnim.update(true, xPosition);
        }
        // layoutAnim animates nominalWidth toward that target, unless the branch above has just
        // jumped it.
        this.nominalWidth = this.layoutAnim.update(false, xPosition);

        final RectF anchorRect = this.anchorRect;
        boolean hasAnchor = false;
        // The anchor is only queried while some part is visible. hasAnchor gates both drawing
        // branches, so without an anchor every rectangle is emptied.
        if ((elastic > 0.0f || elastic3 > 0.0f) && this.controller.getAnchorRect(anchorRect)) {
            hasAnchor = true;
            this.getLocationInWindow(this.windowLocation);
            // The controller fills the anchor in window coordinates. Subtracting this view's
            // window position converts it into the coordinates used for drawing and touch.
            anchorRect.offset((float) -this.windowLocation[0], (float) -this.windowLocation[1]);
        }
        final float smallGapPx = IslandView.smallGapPx;
        final float iconSizePx = IslandView.iconSizePx;
        if (elastic > 0.0f && hasAnchor) {
            final boolean islandActive = this.islandActive;
            final float views_size = AndroidUtilities.dp(36.0f);
            final float elastic4 = this.langAnim.animate(this.speaking);
            // When speaking, 16dp is added after the text for the three typing dots.
            final float speakW = (this.speaking ? 1.0f : 0.0f) * AndroidUtilities.dp(16.0f);
            final float statusTextWidth = speakW + this.statusText.textWidth;
            final float elastic5 = this.stopAnim.animate(this.stopMode);
            // Base pill width: 12dp padding, 24dp spinner, 6dp, text plus dots, 12dp. Outside stop
            // mode a 33dp chevron section (1 + 8 + 14 + 10dp) follows; stop mode adds 4dp instead.
            // For example, 100dp of text, not speaking, not stopped gives 154 + 33 = 187dp, and
            // stopped gives 158dp.
            final float x0 = AndroidUtilities.dp(12.0f) + AndroidUtilities.dp(24.0f) + AndroidUtilities.dp(6.0f) + statusTextWidth + AndroidUtilities.dp(12.0f);
            final float n5 = (1.0f - (this.stopMode ? 1.0f : 0.0f)) * (AndroidUtilities.dp(1.0f) + AndroidUtilities.dp(8.0f) + AndroidUtilities.dp(14.0f) + AndroidUtilities.dp(10.0f));
            final float n6 = this.stopMode ? AndroidUtilities.dp(4.0f) : 0;
            final float n7 = x0 + n5 + n6;

            if (this.needsSnap) {
                this.needsSnap = false;
                this.widthAnim.update(true, n7);
            }
            // f is the animated pill width; the jump above makes a freshly shown island start at
            // its full target width.
            final float f = this.widthAnim.update(false, n7);
            float n8 = anchorRect.left + AndroidUtilities.dp(2.0f);
            if (this.settingsMode) {
                // In settings mode the pill moves right past the gear (36dp), a gap, the language
                // pill's current width and another gap, so both rows share one line.
                n8 = n8 + (iconSizePx + smallGapPx + this.nominalWidth + smallGapPx);
            }
            final float n9 = n8;
            final float n10 = anchorRect.top - AndroidUtilities.dp(8.0f);
            // The pill is 36dp tall, and its bottom sits 8dp above the anchor's top.
            this.pillRect.set(n9, n10 - views_size, n9 + f, n10);
            // The anchor child is relaid out only when it drifts more than a pixel, which avoids a
            // layout pass on every animation frame.
            if (Math.abs(this.leftButton.getLeft() - this.pillRect.left) > 1.0f || Math.abs(this.leftButton.getTop() - this.pillRect.top) > 1.0f
                    || Math.abs(this.leftButton.getWidth() - this.pillRect.width()) > 1.0f || this.leftButton.getHeight() != (int) views_size) {
                this.leftButton.layout((int) this.pillRect.left, (int) this.pillRect.top, (int) this.pillRect.right, (int) this.pillRect.bottom);
            }
            final boolean b = this.popupMenu != null && !this.popupMenu.dismissing;
            final float elastic6 = this.popupAnim.animate(b);
            final int pressedTarget = this.pressedTarget;
            // Both the pill body and its chevron area give the same 4% press shrink.
            final boolean b2 = pressedTarget == 0 || pressedTarget == 1;
            final float e2 = this.chevronAnim.animate(b2);
            float baseScale;
            float textAlpha;
            float glassAlpha;
            // While the island grows in, a capsule morphs out of a small blob. This branch only
            // runs while appearing, since the hide path takes the else branch below.
            if (islandActive && elastic < 1.0f) {
                final float lerp_main = Math.max(0.0f, elastic);
                final float main_1mt = 1.0f - lerp_main;
                final float v3 = 1.0f - (float) Math.pow(main_1mt, 3.0);
                // Height rises from 62% of 36dp to full size over the first 55% of progress, with
                // an ease-out, plus a small sine bulge that peaks around 40% and fades.
                final float lerp_main1 = 1.0f - Math.min(1.0f, lerp_main / 0.55f);
                final float morphHeight = ((float) Math.sin(Math.min(1.0f, lerp_main / 0.8f) * 3.141592653589793) * 0.07f * main_1mt
                        + ((1.0f - lerp_main1 * lerp_main1) * 0.38f + 0.62f)) * views_size;
                // Width eases from 62% of 36dp to the full pill width with a cubic ease-out, and
                // is never narrower than the morph height, so the blob stays round before it
                // stretches. For example, at t = 0.5 the height is about 1.03 × 36 ≈ 37dp and the
                // width is 87.5% of the way from about 22dp to the full width.
                final float max = Math.max(
                    morphHeight,
                    AndroidUtilities.lerp(views_size * 0.62f, this.pillRect.width(), v3)
                );
                final float left = this.pillRect.left;
                final float bottom = this.pillRect.bottom;
                this.morphRect.set(left, bottom - morphHeight, max + left, bottom);
                // The glass is fully opaque from t = 1/3, while the contents only fade in between
                // t = 0.62 and 1, so they appear after the capsule has mostly formed.
                glassAlpha = Math.min(1.0f, lerp_main * 3.0f) * 1.0f;
                textAlpha = Math.max(0.0f, Math.min(1.0f, (lerp_main - 0.62f) / 0.38f)) * 1.0f;
                baseScale = 1.0f;
            }
            else {
                this.morphRect.set(this.pillRect);
                // While hiding, the pill also shrinks toward 85% as it fades.
                baseScale = islandActive ? 1.0f : AndroidUtilities.lerp(0.85f, 1.0f, elastic);
                glassAlpha = Math.min(1.0f, elastic) * 1.0f;
                textAlpha = glassAlpha;
            }

            canvas.save();
            final float a = (1.0f - e2 * 0.04f) * baseScale;
            // Scale pivots at the spinner's center line and the pill's bottom, so press and hide
            // shrink the pill toward its left end.
            canvas.scale(a, a, this.pillRect.left + AndroidUtilities.dp(18.0f), this.pillRect.bottom);
            if (islandActive && elastic < 1.0f && this.morphRect.width() > 0.0f) {
                this.drawGlass(canvas, this.pillGlass, this.morphRect, glassAlpha);
                GlassGlow.draw(canvas, this.morphRect.left, this.morphRect.top, this.morphRect.right, this.morphRect.bottom, this.morphRect.height() / 2.0f,
                    this.darkTheme, glassAlpha * this.glowAlpha, this.glowRadius);
                this.clipPath.rewind();
                this.clipPath.addRoundRect(this.morphRect, this.morphRect.height() / 2.0f, this.morphRect.height() / 2.0f, Path.Direction.CW);
                // Clips the contents to the morphing capsule, so text and icons do not spill
                // outside it while it is still narrower than the pill. The canvas.restore after
                // the contents pops this clip along with the scale.
                canvas.clipPath(this.clipPath);
            }
            else {
                this.drawGlass(canvas, this.pillGlass, this.pillRect, glassAlpha);
                GlassGlow.draw(canvas, this.pillRect.left, this.pillRect.top, this.pillRect.right, this.pillRect.bottom, this.pillRect.height() / 2.0f,
                    this.darkTheme, this.glowAlpha * glassAlpha, this.glowRadius);
            }
            if (textAlpha > 0.0f) {
                final float left7 = this.pillRect.left + AndroidUtilities.dp(12.0f);
                final float centerY = this.pillRect.centerY();
                final int alpha4 = (int) (textAlpha * 255.0f);
                // As stopAnim rises the spinner fades and shrinks to 60%, while a rounded stop
                // square grows from 60% to full size at the same center (left7 + 12dp).
                if (elastic5 < 1.0f) {
                    this.spinner.setAlpha((int) (alpha4 * (1.0f - elastic5)));
                    canvas.save();
                    final float scale = AndroidUtilities.lerp(1.0f, 0.6f, elastic5);
                    canvas.scale(scale, scale, AndroidUtilities.dp(12.0f) + left7, centerY);
                    this.spinner.setBounds((int) left7, (int) (centerY - AndroidUtilities.dp(12.0f)), (int) (AndroidUtilities.dp(24.0f) + left7), (int) (AndroidUtilities.dp(12.0f) + centerY));
                    this.spinner.draw(canvas);
                    canvas.restore();
                }
                if (elastic5 > 0.0f) {
                    this.pulsePaint.setColor(this.iconColor);
                    this.pulsePaint.setAlpha((int) (alpha4 * elastic5));
                    final float o2 = AndroidUtilities.dpf(5.0f);
                    // The square's half side goes from 0.6 × 5dp to 5dp, for a 6dp to 10dp square
                    // with 2.2dp corners.
                    final float half = AndroidUtilities.lerp(0.6f, 1.0f, elastic5) * o2;
                    AndroidUtilities.tmpRect.set(AndroidUtilities.dp(12.0f) + left7 - half, centerY - half, left7 + AndroidUtilities.dp(12.0f) + half,
                            half + centerY);
                    canvas.drawRoundRect(AndroidUtilities.tmpRect, AndroidUtilities.dpf(2.2f), AndroidUtilities.dpf(2.2f), this.pulsePaint);
                }
                final float textLeft = left7 + (AndroidUtilities.dp(6.0f) + AndroidUtilities.dp(24.0f));
                this.statusText.alpha = alpha4;
                // The status text gets a 240dp-wide box; the clip below cuts it off before the
                // chevron section, or 6dp before the pill's right end in stop mode.
                this.statusText.setBounds((int) textLeft, (int) (centerY - AndroidUtilities.dp(12.0f)),
                        (int) (AndroidUtilities.dp(240.0f) + textLeft), (int) (AndroidUtilities.dp(12.0f) + centerY));
                if (this.statusText.paint.getShader() != null) {
                    this.statusText.paint.setShader(null);
                }
                canvas.save();
                canvas.clipRect(textLeft - AndroidUtilities.dp(2.0f), this.pillRect.top,
                    this.stopMode
                        ? this.pillRect.right - AndroidUtilities.dp(6.0f)
                        : this.pillRect.right - AndroidUtilities.dp(10.0f) - AndroidUtilities.dp(14.0f) - AndroidUtilities.dp(8.0f) - AndroidUtilities.dp(1.0f)
                            - AndroidUtilities.dp(4.0f), this.pillRect.bottom);
                this.statusText.draw(canvas);
                if (elastic4 > 0.01f) {
                    // The dots start 3dp after the text's current animated width, so they follow
                    // the text as it changes.
                    final float n21 = this.statusText.getCurrentWidth() + textLeft + AndroidUtilities.dp(3.0f);
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    this.dotPaint.setColor(this.iconColor);
                    int i = 0;
                    while (i < 3) {
                        // Each dot follows a 1200ms sine wave, offset by 0.18 of a period per dot,
                        // with its negative half clipped. Alpha thus ranges from 0.35 to 1. For
                        // example, 300ms after pulseStartMillis, dot 0 is at phase 0.25 (factor
                        // 1.0) and dot 1 at 0.07 (about 0.63).
                        final float n22 = Math.max(0.0f, (float) Math.sin(((uptimeMillis - this.pulseStartMillis) / 1200.0f - i * 0.18f) * 3.141592653589793 * 2.0)) * 0.65f + 0.35f;
                        this.dotPaint.setAlpha((int) (alpha4 * elastic4 * n22));
                        canvas.drawCircle(AndroidUtilities.dp(4.5f) * i + n21, AndroidUtilities.dp(4.5f) + centerY, AndroidUtilities.dpf(1.4f), this.dotPaint);
                        ++i;
                    }
                    // Invalidates every frame while the dots are visible, because their alpha
                    // depends on the clock rather than on an animator.
                    this.invalidate();
                }
                canvas.restore();
                // The divider sits 33dp from the pill's right end, matching the chevron section
                // added to the width.
                final float x2 = this.pillRect.right - AndroidUtilities.dp(10.0f) - AndroidUtilities.dp(14.0f) - AndroidUtilities.dp(8.0f) - AndroidUtilities.dp(1.0f);
                // Keeps only the alpha byte of the 14% icon color. It is then scaled by text alpha
                // and (1 - stop progress), and restored after drawing so the next frame starts
                // from the base value.
                final int n24 = Theme.multAlpha(0.14f, this.iconColor) >>> 24 & 0xFF;
                final Paint dividerPaint = this.dividerPaint;

                dividerPaint.setAlpha(n24);
                final int v8 = this.dividerPaint.getAlpha();
                this.dividerPaint.setAlpha((int) (v8 * textAlpha * (1.0f - elastic5)));
                canvas.drawRect(
                    x2, centerY - AndroidUtilities.dp(9.0f),
                    AndroidUtilities.dpf(1.0f) + x2, AndroidUtilities.dp(9.0f) + centerY,
                    this.dividerPaint
                );
                this.dividerPaint.setAlpha(v8);
                if (this.stopMode) {
                    // Emptying dividerRect in stop mode means hitTestTarget can never return the
                    // chevron target then.
                    this.dividerRect.setEmpty();
                }
                else {
                    // The chevron tap area runs from 4dp left of the divider to the pill's right
                    // edge, over the pill's full height.
                    this.dividerRect.set(x2 - AndroidUtilities.dp(4.0f), this.pillRect.top, this.pillRect.right, this.pillRect.bottom);
                }

                final float v10 = this.pillRect.right - AndroidUtilities.dp(10.0f) - AndroidUtilities.dp(7.0f);
                final Paint iconStrokePaint = this.iconStrokePaint;
                final float animationScale2 = 1.0f - elastic5;
                iconStrokePaint.setAlpha((int) (alpha4 * animationScale2));
                canvas.save();
                // The caret sits 17dp in from the pill's right end and rises another 1dp as
                // popupAnim opens.
                canvas.translate(v10, centerY - AndroidUtilities.dpf(1.9f) - AndroidUtilities.dpf(0.4f) - AndroidUtilities.dpf(1.0f) * elastic6);
                canvas.drawPath(this.chevronPath, this.iconStrokePaint);
                canvas.restore();
            }
            canvas.restore();
            // revertAnim uses the overshoot curve, and its progress is multiplied by the island's
            // visibility, so the button also hides with the island.
            final float revertMode = this.revertAnim.animate(this.revertMode);
            final float v11 = revertMode * elastic;
            if (v11 > 0.01f) {
                final boolean b3 = this.pressedTarget == 2;
                final float e3 = this.revertIconAnim.animate(b3);
                // The revert button is a 36dp square placed 6dp right of the pill.
                this.revertRect.set(this.pillRect.right + AndroidUtilities.dp(6.0f), this.pillRect.top, this.pillRect.right + AndroidUtilities.dp(6.0f) + views_size, this.pillRect.bottom);
                // The button scales from 40% to full with the overshoot, and shrinks a further 8%
                // while pressed. Alpha reaches 1 at two thirds of its progress.
                final float scale2 = (1.0f - e3 * 0.08f) * AndroidUtilities.lerp(0.4f, 1.0f, v11);
                canvas.save();
                canvas.scale(scale2, scale2, this.revertRect.centerX(), this.revertRect.centerY());
                final float v12 = Math.min(1.0f, v11 * 1.5f) * 1.0f;
                this.drawGlass(canvas, this.revertGlass, this.revertRect, v12);
                GlassGlow.draw(canvas, this.revertRect.left, this.revertRect.top, this.revertRect.right, this.revertRect.bottom, this.revertRect.height() / 2.0f,
                    this.darkTheme, this.glowAlpha * v12, this.glowRadius);
                final int n29 = (int) this.revertRect.centerX();
                final int n30 = (int) this.revertRect.centerY();
                final int n31 = n29 - AndroidUtilities.dp(12.0f);
                final int n32 = n30 - AndroidUtilities.dp(12.0f);
                final int n33 = AndroidUtilities.dp(12.0f) + n29;
                final int n34 = AndroidUtilities.dp(12.0f) + n30;
                this.revertIcon.setBounds(n31, n32, n33, n34);
                this.revertIcon.setAlpha((int) (v12 * 255.0f));

                this.revertIcon.draw(canvas);
                canvas.restore();
            }
            else {
                // An empty revertRect keeps hitTestTarget from matching the hidden button.
                this.revertRect.setEmpty();
            }
        }
        else {
            // With the island hidden or no anchor, both rectangles are cleared so no touch can hit
            // them.
            this.pillRect.setEmpty();
            this.revertRect.setEmpty();
        }
        if (elastic3 > 0.0f && hasAnchor) {
            final float views_size_2 = AndroidUtilities.dp(36.0f);
            // The settings row shares the pill's line: 36dp tall, bottom 8dp above the anchor,
            // starting at anchor left + 2dp.
            final float pillBottom = anchorRect.top - AndroidUtilities.dp(8.0f);
            final float n37 = pillBottom - views_size_2;
            final float left8 = anchorRect.left + AndroidUtilities.dp(2.0f);
            final float right = anchorRect.left + AndroidUtilities.dp(2.0f) + iconSizePx;
            this.gearRect.set(left8, n37, right, pillBottom);
            final float langLeft = this.gearRect.right + smallGapPx;
            this.langRect.set(langLeft, n37, this.nominalWidth + langLeft, pillBottom);
            // Unlike leftButton, this one compares right edges rather than width, but likewise
            // relays out only on a change of more than a pixel.
            if (Math.abs(this.rightButton.getLeft() - this.langRect.left) > 1.0f || Math.abs(this.rightButton.getTop() - this.langRect.top) > 1.0f || Math.abs(this.rightButton.getRight() - this.langRect.right) > 1.0f || this.rightButton.getHeight() != (int) views_size_2) {
                this.rightButton.layout((int) this.langRect.left, (int) this.langRect.top, (int) this.langRect.right, (int) this.langRect.bottom);
            }
            // Progress is clamped because the overshoot curve can push settingsAnim above 1; eased
            // is derived from the clamped value and its square through MiscUtils.mulSub.
            final float lerp_main_settings = Math.max(0.0f, Math.min(1.0f, elastic3));
            final float settings_eased = lerp_main_settings * lerp_main_settings;
            final float eased = MiscUtils.mulSub(lerp_main_settings, 2.0f, 3.0f, settings_eased);
            final float fadeProgress = elastic3 * 1.5f;
            // Row opacity is 1.5 × progress, so the buttons are fully opaque from two thirds of
            // the way through.
            final float elastic5 = Math.max(0.0f, Math.min(1.0f, fadeProgress));
            final float e4 = this.gearAnim.animate(this.pressedTarget == 3);
            canvas.save();
            // The row slides up from 6dp below and scales from 90% to full, using the same eased
            // value for the gear and the language pill.
            canvas.translate(0.0f, AndroidUtilities.dp(6.0f) * (1.0f - eased));
            final float v15 = eased * 0.1f + 0.9f;
            final float v16 = MiscUtils.mulSub(e4, 0.06f, 1.0f, v15);
            canvas.scale(v16, v16, this.gearRect.centerX(), this.gearRect.centerY());
            this.drawGlass(canvas, this.gearGlass, this.gearRect, elastic5);
            GlassGlow.draw(canvas, this.gearRect.left, this.gearRect.top, this.gearRect.right, this.gearRect.bottom, views_size_2 / 2.0f,
                this.darkTheme, this.glowAlpha * elastic5, this.glowRadius);
            final int n40 = (int) this.gearRect.centerX();
            final int n41 = (int) this.gearRect.centerY();
            final int iconSize = AndroidUtilities.dp(18.5f);
            final float halfIcon = iconSize / 2.0f;
            final float iconLeft = n40 - halfIcon;
            final float iconTop = n41 - halfIcon;
            // Rounding the icon's left and top once, then adding the fixed 18.5dp size, keeps the
            // gear icon the same pixel size whatever the fractional center.
            this.gearIcon.setBounds(Math.round(iconLeft), Math.round(iconTop), Math.round(iconLeft) + iconSize, Math.round(iconTop) + iconSize);
            final float iconAlpha = elastic5 * 255.0f;
            final int iconAlphaInt = (int) iconAlpha;
            this.gearIcon.setAlpha(iconAlphaInt);

            this.gearIcon.draw(canvas);
            canvas.restore();
            final float e5 = this.dictationAnim.animate(this.pressedTarget == 4);
            canvas.save();
            canvas.translate(0.0f, AndroidUtilities.dp(6.0f) * (1.0f - eased));
            final float v17 = (1.0f - e5 * 0.04f) * v15;
            // The language pill's press shrink pivots like the status pill's, at 18dp from its
            // left edge and its bottom.
            canvas.scale(v17, v17, this.langRect.left + AndroidUtilities.dp(18.0f), this.langRect.bottom);
            this.drawGlass(canvas, this.langGlass, this.langRect, elastic5);
            GlassGlow.draw(canvas, this.langRect.left, this.langRect.top, this.langRect.right, this.langRect.bottom, views_size_2 / 2.0f,
                this.darkTheme, this.glowAlpha * elastic5, this.glowRadius);
            final float centerY2 = this.langRect.centerY();
            final int v18 = (int) (this.langRect.left + AndroidUtilities.dp(12.0f));
            final int n46 = (int) (centerY2 - AndroidUtilities.dp(9.0f));
            final int n47 = AndroidUtilities.dp(18.0f) + v18;
            final int bottom = AndroidUtilities.dp(18.0f) + n46;
            this.dictationIcon.setBounds(v18, n46, n47, bottom);
            this.dictationIcon.setAlpha(iconAlphaInt);
            this.dictationIcon.draw(canvas);
            final float right2 = this.langRect.right - AndroidUtilities.dp(13.0f) - AndroidUtilities.dp(4.0f);
            final float langTextLeft = this.langRect.left + AndroidUtilities.dp(12.0f) + AndroidUtilities.dp(18.0f) + AndroidUtilities.dp(6.0f);
            // Language text is drawn at half the row alpha while only the placeholder is shown,
            // rising to full once a language is set.
            this.langText.alpha = (int) (AndroidUtilities.lerp(0.5f, 1.0f, this.langAlphaAnim.animate(this.hasLanguage)) * iconAlpha);
            final float langTextY = centerY2 - AndroidUtilities.dpf(1.0f);
            this.langText.setBounds((int) langTextLeft, (int) (langTextY - AndroidUtilities.dp(12.0f)),
                    (int) (langTextLeft + AndroidUtilities.dp(240.0f)), (int) (langTextY + AndroidUtilities.dp(12.0f)));
            canvas.save();
            // Clips the text 8dp before the chevron, which sits 17dp from the pill's right end, so
            // long names never run under it.
            canvas.clipRect(this.langRect.left, this.langRect.top, right2 - AndroidUtilities.dp(8.0f), this.langRect.bottom);
            this.langText.draw(canvas);
            canvas.restore();
            // The chevron paint's alpha is saved and restored around this use because the status
            // pill's chevron shares the paint.
            final int alpha5 = this.iconStrokePaint.getAlpha();
            this.iconStrokePaint.setAlpha(iconAlphaInt);
            canvas.save();
            canvas.translate(right2, centerY2 - AndroidUtilities.dpf(1.9f));
            canvas.drawPath(this.chevronPath, this.iconStrokePaint);
            canvas.restore();
            this.iconStrokePaint.setAlpha(alpha5);
            canvas.restore();
            // The bubble's bottom sits 8dp above the settings row's top, at left + 2dp, and it
            // fades with the row.
            drawDetectedBubble(canvas, this.detectedLabels, anchorRect.left + AndroidUtilities.dp(2.0f),
                    anchorRect.top - AndroidUtilities.dp(8.0f) - AndroidUtilities.dp(36.0f) - AndroidUtilities.dp(8.0f), this.iconColor,
                    this.darkTheme, Math.max(0.0f, Math.min(1.0f, fadeProgress)));
        }
        else {
            this.langRect.setEmpty();
        }
        // Children are drawn last, so an attached popup appears over everything painted above.
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        // With no popup, the gesture is handled here: down records a target, and up or cancel
        // clears it. A gesture that began on no target returns false for all its later events.
        if (this.popupMenu == null) {
            final int actionMasked = event.getActionMasked();
            if (actionMasked != 0) {
                if (this.pressedTarget < 0) {
                    return false;
                }
                // On up the press state is always cleared, but only an up over the same target
                // acts. Sliding off and releasing does nothing.
                if (actionMasked == 1) {
                    final int pressedTarget = this.pressedTarget;
                    this.pressedTarget = -1;
                    this.invalidate();
                    if (this.hitTestTarget(event.getX(), event.getY()) == pressedTarget) {
                        try {
                            // Any exception from the haptic call is swallowed, so the tap's action
                            // still runs.
                            this.performHapticFeedback(3, 2);
                        }
                        catch (Exception ex) {}
                        final DictationController controller = this.controller;
                        // The pill body acts by controller state: state 1 pauses listening, state
                        // 3 submits the current result, and other states only consume the tap.
                        if (pressedTarget == 0) {
                            final byte state = controller.state;
                            if (state == 1) {
                                controller.pauseListening();
                                return true;
                            }
                            if (state == 3) {
                                controller.submitQuery(controller.currentResult);
                            }
                            return true;
                        }
                        else {
                            final SearchItem originalItem = SearchItemDefaults.ORIGINAL;
                            if (pressedTarget == 1) {
                                final org.telegram.ui.Components.e host = controller.host;
                                final Context context2 = controller.context;
                                final RenderHost theme = controller.theme;
                                final byte state = controller.state;
                                // The result popup opens only in states 3 and 4; elsewhere the
                                // chevron tap is consumed with no effect.
                                if (state != 3 && state != 4) {
                                    return true;
                                }
                                final BlurMorphMenu popupMenu3 = new BlurMorphMenu(context2, this.leftButton, theme, new ItemClickListener3(controller, (byte) 4));
                                popupMenu3.placedBelow = true;
                                popupMenu3.maxHeight = AndroidUtilities.dp(316.0f);
                                popupMenu3.minWidth = AndroidUtilities.dp(220.0f);
                                popupMenu3.keepBackground = true;
                                popupMenu3.overlayColor = 0;

                                final int a0 = Theme.getColor(Theme.textColorKey, theme);
                                final int accent = Theme.getColor(Theme.accentColorKey, theme);
                                popupMenu3.addItem(new ContentFrameLayout2(context2, a0, accent), 44, new DismissListener2(controller, (byte) 3));
                                // The language row's code comes from the controller's pending
                                // language, then the current language, then the fallback language,
                                // so s is non-null when the row is built.
                                String s = controller.pendingLanguage;
                                if (s == null) {
                                    s = BaseDialog2.getCurrentLanguage();
                                }
                                if (s == null) {
                                    s = AutoTranslateManager.getFallbackLanguage();
                                }
                                final SearchItem searchItem = new SearchItem(BaseDialog2.getDisplayName(BaseDialog2.getLocale(s, null, null)), 0L, null, false);
                                searchItem.code = s;
                                searchItem.iconRes = R.drawable.msg_bot_file;
                                final SearchItemView c2 = new SearchItemView(controller.context, searchItem, a0, host.a.k0, false);
                                final String v0 = LocaleController.getString(2131754959, null);
                                final String a0F0 = searchItem.getText();
                                final SpannableStringBuilder text = new SpannableStringBuilder(v0);
                                // When the item has text, it is appended two spaces after the
                                // label with a span at half the row's text color. An empty item
                                // text leaves only the label.
                                if (!TextUtils.isEmpty(a0F0)) {
                                    text.append("  ");
                                    final int length = text.length();
                                    text.append(a0F0);
                                    final int z1 = Theme.multAlpha(0.5f, c2.textView.getCurrentTextColor());
                                    final ForegroundColorSpan what = new ForegroundColorSpan(z1);
                                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                                    // edge would not inherit the dimmed color.
                                    text.setSpan(what, length, text.length(), 33);
                                }
                                c2.textView.setText(text);
                                popupMenu3.addItem(c2, 44, null);
                                c2.setOnClickListener(new ButtonClickListener3(controller, s, searchItem, a0, popupMenu3, (byte) 1));
                                final ArrayList<SearchItem> c3 = controller.resultHistory.getItems();
                                // The original item is appended after the history entries, so it
                                // always appears as the last row of the list.
                                c3.add(originalItem);
                                final int size = c3.size();
                                for (int i = 0; i < size; i++) {
                                    final SearchItem searchItem2 = c3.get(i);
                                    // A row is marked only when it is the current result and the
                                    // controller still holds pending text.
                                    popupMenu3.addItem(new SearchItemView(controller.context, searchItem2, a0, host.a.k0, searchItem2 == controller.currentResult && controller.pendingText != null), 44, new ActionRunnable4(controller, searchItem2, (byte) 2));
                                }
                                // The popup is attached to the controller's controls view and
                                // recorded in its popupMenu field, which is what turns on popup
                                // touch capture and the chevron lift.
                                controller.controlsView.popupMenu = popupMenu3;
                                controller.controlsView.addView(popupMenu3, new FrameLayout.LayoutParams(-1, -1));
                                controller.controlsView.invalidate();
                                popupMenu3.setFocusableInTouchMode(true);
                                // The popup takes focus in touch mode so its key listener receives
                                // key events, such as back, while it is open.
                                popupMenu3.setOnKeyListener(new KeyListener2(popupMenu3, (byte) 2));
                                popupMenu3.requestFocus();
                                popupMenu3.dismissAction = new DismissListener2(controller, (byte) 4);
                                popupMenu3.show();
                                return true;
                            }
                            if (pressedTarget == 3) {
                                // Opening settings first pauses listening when in state 1, then
                                // presents the settings fragment only if the host has a fragment.
                                if (controller.state == 1) {
                                    controller.pauseListening();
                                }
                                final org.telegram.ui.Components.e host = controller.host;
                                final SettingsFragment3 settingsFragment = new SettingsFragment3();
                                final org.telegram.ui.ActionBar.BaseFragment fragment = host.a.U3;
                                if (fragment != null) {
                                    fragment.presentFragment(settingsFragment);
                                }
                                return true;
                            }
                            // What remains after targets 0, 1 and 3 is 2 (revert) and 4
                            // (language). Revert commits the pending text only in state 3, clears
                            // it, resets the result to the original item, and hides the revert
                            // button.
                            if (pressedTarget != 4) {
                                final String pendingText = controller.pendingText;
                                if (pendingText != null && controller.state == 3) {
                                    controller.pendingText = null;
                                    controller.commitText(pendingText);
                                    controller.currentResult = originalItem;
                                    controller.controlsView.setRevert(false);
                                    controller.controlsView.updateSpeech(originalItem.getText(), false);
                                }
                                return true;
                            }
                            // Any open popup is dismissed first, so the language popup never
                            // stacks on top of the result popup.
                            controller.controlsView.dismissPopup();
                            final BlurMorphMenu popupMenu4 = new BlurMorphMenu(controller.context, this.rightButton, controller.theme, new ItemClickListener3(controller, (byte) 3));
                            popupMenu4.placedBelow = true;
                            popupMenu4.maxHeight = AndroidUtilities.dp(316.0f);
                            popupMenu4.minWidth = AndroidUtilities.dp(200.0f);
                            popupMenu4.keepBackground = true;
                            popupMenu4.overlayColor = 0;
                            final int a2 = Theme.getColor(Theme.textColorKey, controller.theme);
                            final boolean usesOffline = DictationAsr.y();
                            // The first row is an option marked with DictationAsr.y(); when that
                            // mark is set, no language row below is marked.
                            popupMenu4.addItem(new OptionView(controller.context, LocaleController.getString(2131743235, null), null, a2, usesOffline), 44, new DeferredActionTask2((byte) 11));
                            for (final String next : DictationAsr.I()) {
                                final boolean usesOffline2 = !usesOffline && DictationAsr.A(next);
                                final DictationLanguage dictationLanguage = DictationAsr.N(next);
                                // A language with no DictationLanguage entry gets an empty locale
                                // list, so it is treated as a single-row language.
                                final String[] dictationLocales = dictationLanguage != null ? dictationLanguage.filterLocales(next) : new String[0];
                                // A language with fewer than two locales is a single row that runs
                                // PendingTextTask. Languages with more get a taller 54dp row with
                                // a region label, whose listener receives the locale list.
                                if (dictationLocales.length < 2) {
                                    final String name = DictationController.getLanguageName(next);
                                    popupMenu4.addItem(new OptionView(controller.context, name, null, a2, usesOffline2), 44, new PendingTextTask(controller, next, (byte) 0));
                                }
                                else {
                                    final String name = DictationController.getLanguageName(next);
                                    final String regionLabel = DictationController.getRegionLabel(DictationAsr.i0(dictationLanguage, next));
                                    final OptionView view = new OptionView(controller.context, name, regionLabel, a2, usesOffline2);
                                    popupMenu4.addItem(view, 54, null);
                                    view.setOnClickListener(new LanguageGroupClickListener(controller, dictationLanguage, next, dictationLocales, a2, usesOffline2, popupMenu4));
                                }
                            }
                            controller.controlsView.popupMenu = popupMenu4;
                            controller.controlsView.addView(popupMenu4, new FrameLayout.LayoutParams(-1, -1));
                            controller.controlsView.invalidate();
                            popupMenu4.setFocusableInTouchMode(true);
                            popupMenu4.setOnKeyListener(new KeyListener2(popupMenu4, (byte) 1));
                            popupMenu4.requestFocus();
                            popupMenu4.dismissAction = new DismissListener2(controller, (byte) 1);
                            popupMenu4.show();
                            return true;
                        }
                    }
                    return true;
                }
                if (actionMasked == 3) {
                    this.pressedTarget = -1;
                    this.invalidate();
                }
                return true;
            }
            else {
                this.pressedTarget = this.hitTestTarget(event.getX(), event.getY());
                this.invalidate();
                if (this.pressedTarget >= 0) {
                    return true;
                }
            }
        }
        else {
            final int actionMasked2 = event.getActionMasked();
            // Only a down event decides capture: touches starting within 4dp of the pill are kept
            // here, and all others go to the children, including the popup.
            if (actionMasked2 == 0 && !this.pillRect.isEmpty()) {
                final RectF r = AndroidUtilities.tmpRect;
                r.set(this.pillRect);
                r.inset(-AndroidUtilities.dp(4.0f), -AndroidUtilities.dp(4.0f));
                this.touchCaptured = r.contains(event.getX(), event.getY());
            }
            if (!this.touchCaptured) {
                return super.dispatchTouchEvent(event);
            }
            // A captured gesture dismisses the popup on up, and on cancel just releases capture.
            // Both end capture so the next gesture is tested again.
            if (actionMasked2 == 1) {
                this.touchCaptured = false;
                this.dismissPopup();
                return true;
            }
            if (actionMasked2 == 3) {
                this.touchCaptured = false;
                return true;
            }
            return true;
        }
        return false;
    }

    public final void updateSpeech(final String s, final boolean speaking) {
        // The dot clock restarts only when speaking goes from false to true, so repeated updates
        // while speaking do not reset the dots' phase.
        if (speaking && !this.speaking) {
            this.pulseStartMillis = SystemClock.uptimeMillis();
        }
        this.speaking = speaking;
        String s2;
        if (s == null) {
            s2 = "";
        }
        else {
            s2 = s.toString();
        }
        String substring = s2;
        // A trailing ellipsis character, or three dots, is passed to ViewUtils2.trimString with a
        // count of 1 or 3, so the status text does not end in an ellipsis.
        if (s2.endsWith("\u2026")) {
            substring = ViewUtils2.trimString(1, 0, s2);
        }
        else if (s2.endsWith("...")) {
            substring = ViewUtils2.trimString(3, 0, s2);
        }
        // Passes true so the status text animates its change; the pill width follows
        // statusText.textWidth on later frames.
        this.statusText.setText(substring, true, true);
        this.invalidate();
    }

    public final void applyColors() {
        // The theme counts as dark when its background brightness is below 0.5. That choice sets
        // the fill, stroke and shadow colors below and is passed to every GlassGlow call.
        this.darkTheme = (AndroidUtilities.computeBrightness(Theme.getColor(Theme.backgroundColorKey, this.theme)) < 0.5f);
        this.iconColor = Theme.getColor(Theme.textColorKey, this.theme);
        this.primaryColor = this.iconColor;
        this.statusText.setTextColor(this.iconColor);
        this.langText.setTextColor(this.iconColor);
        // All icons are tinted SRC_IN with the text color, so only their shapes are kept and every
        // icon matches the text.
        this.spinner.setColorFilter(new PorterDuffColorFilter(this.primaryColor, PorterDuff.Mode.SRC_IN));
        this.refreshIcon.setColorFilter(new PorterDuffColorFilter(this.primaryColor, PorterDuff.Mode.SRC_IN));
        this.iconStrokePaint.setColor(this.primaryColor);
        this.revertIcon.setColorFilter(new PorterDuffColorFilter(this.primaryColor, PorterDuff.Mode.SRC_IN));
        this.gearIcon.setColorFilter(new PorterDuffColorFilter(this.primaryColor, PorterDuff.Mode.SRC_IN));
        this.dictationIcon.setColorFilter(new PorterDuffColorFilter(this.primaryColor, PorterDuff.Mode.SRC_IN));
        this.fillPaint.setColor(this.darkTheme ? -651810255 : -335544321);
        this.strokePaint.setColor(this.darkTheme ? 654311423 : 335544320);
        this.dividerPaint.setColor(Theme.multAlpha(0.14f, this.iconColor));
        this.shadowPaint.setColor(16777216);
        final Paint shadowPaint = this.shadowPaint;
        final float m = AndroidUtilities.dp(8.0f);
        final float dy = AndroidUtilities.dp(2.0f);
        // The shadow blurs 8dp and falls 2dp down; the fallback path in drawGlass uses it when no
        // glass drawable is set.
        shadowPaint.setShadowLayer(m, 0.0f, dy, this.darkTheme ? 1426063360 : 570425344);
        // Glass drawables are optional and may be set after construction, so each is refreshed
        // only if present.
        if (this.pillGlass != null) {
            this.pillGlass.updateColors();
        }
        if (this.revertGlass != null) {
            this.revertGlass.updateColors();
        }
        if (this.langGlass != null) {
            this.langGlass.updateColors();
        }
        if (this.gearGlass != null) {
            this.gearGlass.updateColors();
        }
        this.invalidate();
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            // The two anchor children keep the frames dispatchDraw gives them; every other child,
            // such as an attached popup, fills this view.
            if (child != this.leftButton && child != this.rightButton) {
                child.layout(0, 0, right - left, bottom - top);
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onViewRemoved(final View view) {
        super.onViewRemoved(view);
        // When the popup is detached, the field is cleared. That returns touch handling to normal
        // and lets popupAnim drop the chevron back.
        if (view == this.popupMenu) {
            this.popupMenu = null;
            this.invalidate();
        }
    }

    public void setDetected(final String[] detectedLabels) {
        this.detectedLabels = detectedLabels;
        this.invalidate();
    }

    /**
     * The gear is always a 36dp square, so an 18dp radius makes it a circle; unlike pillGlass, its
     * radius never needs refreshing in drawGlass.
     */
    public void setGearGlass(final GlassDrawable gearGlass) {
        this.gearGlass = gearGlass;
        if (gearGlass != null) {
            gearGlass.setAllRadii((float) AndroidUtilities.dp(18.0f));
        }
    }

    public void setIsland(final boolean islandActive) {
        if (this.islandActive == islandActive) {
            return;
        }
        this.islandActive = islandActive;
        // Activating resets both island animators to 0, restarting the grow-in morph, and makes
        // the next frame jump the pill width. It also posts InvalidateRunnable for the spinner
        // 160ms later.
        if (islandActive) {
            this.expandAnim.update(true, 0.0f);
            this.islandAnim.update(true, 0.0f);
            this.needsSnap = true;
            final AnimatedIconDrawable spinner = this.spinner;
            Objects.requireNonNull(spinner);
            AndroidUtilities.runOnUIThread(new InvalidateRunnable(spinner, (byte) 1), 160L);
        }
        this.invalidate();
    }

    public void setLanguage(final CharSequence charSequence) {
        final boolean b = charSequence != null;
        // b2 is true while any part of the settings row is on screen. Only then is the text change
        // animated; otherwise the alpha is jumped and the pill width re-jumps on the next frame.
        final boolean b2 = this.settingsMode && this.settingsAnim.value > 0.0f;
        if (!b2) {
            this.langAlphaAnim.snapTo(b);
            this.needsLayoutAnim = true;
        }
        this.hasLanguage = b;
        this.langText.setText(b ? charSequence : this.placeholderText, b2, true);
        this.invalidate();
    }

    public void setRevert(final boolean revertMode) {
        if (this.revertMode == revertMode) {
            return;
        }
        this.revertMode = revertMode;
        this.invalidate();
    }

    public void setSettings(final boolean settingsMode) {
        if (this.settingsMode == settingsMode) {
            return;
        }
        this.settingsMode = settingsMode;
        // Opening the row from fully hidden makes the language pill's width jump rather than
        // animate from an old value.
        if (settingsMode && this.settingsAnim.value <= 0.0f) {
            this.needsLayoutAnim = true;
        }
        this.invalidate();
    }

    public void setStopMode(final boolean stopMode) {
        if (this.stopMode == stopMode) {
            return;
        }
        this.stopMode = stopMode;
        // With the island hidden, the stop animation jumps straight to its end value, so it does
        // not play out unseen.
        if (!this.islandActive) {
            this.stopAnim.update(true, stopMode ? 1.0f : 0.0f);
        }
        // Leaving stop mode posts InvalidateRunnable for the spinner 120ms later.
        if (!stopMode) {
            final AnimatedIconDrawable spinner = this.spinner;
            Objects.requireNonNull(spinner);
            AndroidUtilities.runOnUIThread(new InvalidateRunnable(spinner, (byte) 1), 120L);
        }
        this.invalidate();
    }

    @Override
    public final boolean verifyDrawable(final Drawable drawable) {
        // Accepting the spinner and the two text drawables here is what lets their callback
        // invalidations redraw this view.
        return drawable == this.spinner || drawable == this.statusText || drawable == this.langText || super.verifyDrawable(drawable);
    }
}
