/*
 * Draws one settings row for a downloadable dictation model, or for the system option when no
 * model is looked up. The row has a title, a status line, and at the end either a pill button or a
 * check box. refreshState copies installation, selection and download progress from DictationAsr
 * into the boolean fields. onDraw turns those fields into targets for the AnimatedFloat fields,
 * morphing the pill into a spinner and then a checkmark. Taps on the pill and the matching
 * accessibility actions go through handleTap, which starts or removes a download and then calls
 * refreshState again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Dictation.DictationAsr;

public final class DictationToggleView extends FrameLayout {
    public final Paint backgroundPaint;
    public final RectF buttonBounds;

    public final CheckBoxView checkBox;
    public final String[] variants;
    /**
     * Drives the checkmark that replaces the spinner; its target is 1 while pressTime is non-zero,
     * so it plays after a download finishes and is reset to 0 when the model is removed.
     */
    public final AnimatedFloat checkMarkAnimator;
    public String label;
    public final TextPaint labelPaint;
    public final Paint checkPaint;
    public final Path checkPath;
    public final PathMeasure checkMeasure;
    public final Path checkSegment;
    /**
     * Target is 1 when canToggle is false, fading the pill out; the check box alpha is this value
     * directly, so the two cross-fade.
     */
    public final AnimatedFloat labelFadeAnimator;
    public ActionCallback2 clickAction;
    /**
     * Uptime in milliseconds at which refreshState saw a download finish with the model installed;
     * 0 means none. isPressRecent treats the next 1800 ms as a window in which the pill stays
     * visible as a spinner and checkmark.
     */
    public long pressTime;
    public final PressHelper pressTracker;
    public final AnimatedFloat progressAnimator;
    public float progress;
    /**
     * Target is 1 while downloading, during the isPressRecent window, or when the pill is hidden;
     * at 1 the pill has shrunk to a circle and the spinner is fully shown.
     */
    public final AnimatedFloat spinnerAnimator;
    public float spinnerAngle;
    public final RectF spinnerBounds;
    public final Paint spinnerPaint;
    public final boolean showSize;
    public final String primaryLabel;
    public final TextSwitch toggle;
    public String currentLabel;
    /**
     * Null when no key was given; the row then stands for the system option, is treated as
     * installed by refreshState and is measured 50dp instead of 64dp high.
     */
    public final DictationModel dictation;
    public final TextPaint sizePaint;
    public final String secondaryLabel;
    public String sizeText;
    public final TextPaint textPaint;
    /**
     * Whether the check box shows as checked: the model is installed, the system option is not
     * selected and this key is the selected one.
     */
    public boolean active;
    /**
     * True when any model matching the key is installed; also true for the system row.
     */
    public boolean checked;
    public final String dictationKey;
    /**
     * True while a matching model is in progress and either none is installed or a removal tap is
     * pending.
     */
    public boolean downloading;
    public Drawable icon;
    /**
     * Zero-sized child created only for keys with more than one variant; onLayout stretches it
     * over the title and icon, and taps there run clickAction instead of the row click.
     */
    public View iconView;
    /**
     * Uptime of the last spinner frame, or 0 when the next frame must not advance the angle.
     */
    public long lastFrameTime;
    /**
     * True when the model is installed, idle and DictationAsr reports a removable model for the
     * key; the pill then shows the second label and a tap removes that model.
     */
    public boolean retryable;
    public final Path clipPath;
    public boolean showBottomLine;
    /**
     * Set by a removal tap so refreshState keeps showing progress for an installed model; cleared
     * once no matching model is in progress.
     */
    public boolean tapPending;

    public DictationToggleView(Context ctx, String key, String label, boolean showSize, boolean showBottomLine) {
        super(ctx);
        final Paint strokePaint = new Paint(1);
        this.textPaint = new TextPaint(1);
        this.spinnerPaint = new Paint(1);
        this.backgroundPaint = new Paint(1);
        this.labelPaint = new TextPaint(1);
        this.sizePaint = new TextPaint(1);
        this.toggle = new TextSwitch(this);
        final Interpolators interpolator = Interpolators2.DEFAULT;
        final AnimatedFloat checkedAnimator = new AnimatedFloat(this, 0L, 320L, interpolator);
        this.primaryLabel = LocaleController.getString(2131743228, null);
        this.secondaryLabel = LocaleController.getString(2131743174, null);
        this.currentLabel = this.primaryLabel;
        this.spinnerBounds = new RectF();
        this.buttonBounds = new RectF();
        this.clipPath = new Path();
        this.progressAnimator = new AnimatedFloat(this, 0L, 300L, interpolator);
        this.labelFadeAnimator = new AnimatedFloat(this, 0L, 420L, interpolator);
        this.spinnerAnimator = new AnimatedFloat(this, 0L, 420L, interpolator);
        this.checkMarkAnimator = new AnimatedFloat(this, 0L, 380L, interpolator);
        this.checkPath = new Path();
        this.checkMeasure = new PathMeasure();
        this.checkSegment = new Path();
        this.checkPaint = new Paint(1);
        this.pressTracker = new PressHelper(this);
        this.setWillNotDraw(false);
        this.dictationKey = key;
        this.label = label;
        this.showSize = showSize;
        this.showBottomLine = showBottomLine;
        // A null key skips the lookup and leaves dictation null, which selects the system-row
        // behaviour in every method below.
        this.dictation = (key != null ? DictationAsr.findModel(key) : null);
        this.variants = this.dictation != null ? this.dictation.getVariants(key) : new String[0];
        // Only rows with several variants get the touch area and a title built from the model
        // instead of the label passed in.
        if (this.variants.length > 1) {
            this.iconView = new View(ctx);
            // The zero size is only a placeholder; onLayout sets the real bounds because they
            // depend on the measured title width.
            this.addView(this.iconView, new FrameLayout.LayoutParams(0, 0));
            this.label = TextFormatter.asString(DictationAsr.getTitle(this.dictation, key));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(AndroidUtilities.dpf(1.66f));
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
        }
        this.textPaint.setTextSize(AndroidUtilities.dp(16.0f));
        this.spinnerPaint.setStyle(Paint.Style.STROKE);
        this.spinnerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.spinnerPaint.setStrokeWidth(AndroidUtilities.dpf(2.0f));
        this.labelPaint.setTextSize(AndroidUtilities.dp(14.0f));
        this.toggle.setTextSize(AndroidUtilities.dp(14.0f));
        this.toggle.setAnimationProperties(0.3f, 400L, 6.0f, interpolator);
        this.toggle.moveAmplitude = 0.2f;
        this.toggle.smoothChanges = true;
        // Status text follows reading direction: 5 is Gravity.RIGHT for RTL, 3 is Gravity.LEFT
        // otherwise.
        this.toggle.gravity = (LocaleController.isRTL ? 5 : 3);
        this.labelPaint.setTypeface(AndroidUtilities.getTypeface());
        (this.checkBox = new CheckBoxView(26, null, ctx)).setDrawUnchecked(false);
        this.checkBox.setColors(-1, -1, Theme.keyButtonBackground);
        this.checkBox.setDrawBackgroundAsArc(-1);
        // The check box sits on the end side, opposite the title, vertically centred with 20dp
        // margins; it shares that corner with the pill and the two cross-fade in onDraw.
        this.addView(this.checkBox, LayoutHelper.createFrame(26, 26.0f, (!LocaleController.isRTL ? 5 : 3) | 0x10, 20.0f, 0.0f, 20.0f, 0.0f));
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO; the row itself reports the checked state and
        // actions in onInitializeAccessibilityNodeInfo.
        this.checkBox.setImportantForAccessibility(2);
        final View iconView = this.iconView;
        if (iconView != null) {
            iconView.setImportantForAccessibility(2);
        }
        this.setFocusable(true);
        // refreshState must run first, because the set(true, ...) calls below take their values
        // from the fields it fills in.
        this.refreshState();
        this.progressAnimator.set(true, this.progress);
        checkedAnimator.set(true, this.checked ? 0.0f : 1.0f);
        this.labelFadeAnimator.set(true, this.canToggle() ? 0.0f : 1.0f);
        this.spinnerAnimator.set(true, (!this.downloading && !this.isPressRecent() && this.canToggle()) ? 0.0f : 1.0f);
    }

    /**
     * Returns the title width in pixels and leaves textPaint at the size that produced it, which
     * onDraw then uses for drawing and for the baseline. Room for the title is the width minus the
     * 21dp start inset, 18dp for the icon when present, another 21dp, the pill at its longer label
     * plus 28dp padding, and a 17dp end inset.
     */
    public final float computeTextWidth() {
        final float fullTextSize = AndroidUtilities.dp(16.0f);
        this.textPaint.setTextSize(fullTextSize);
        final float sizeTextSize = AndroidUtilities.dp(14.0f);
        this.sizePaint.setTextSize(sizeTextSize);
        final float textWidth = this.textPaint.measureText(this.label);
        // Before the first layout the width is 0, so the full 16dp width is returned unshrunk.
        if (this.getWidth() > 0) {
            final float buttonWidth = Math.max(this.labelPaint.measureText(this.primaryLabel), this.labelPaint.measureText(this.secondaryLabel)) + AndroidUtilities.dp(28.0f);
            final float available = this.getWidth() - AndroidUtilities.dp(21.0f) - ((this.iconView != null) ? AndroidUtilities.dp(18.0f) : 0) - AndroidUtilities.dp(21.0f) - buttonWidth - AndroidUtilities.dp(17.0f);
            // Example: available 150px and title 200px give a factor of 0.75, so 16dp text becomes
            // 12dp; with available 90px the factor 0.45 is raised to 0.6 and the title can still
            // overflow. A non-positive available width leaves the text at full size.
            if (textWidth > available && available > 0.0f) {
                // shrink the title so it fits beside the button, but not below 60%
                this.textPaint.setTextSize(Math.max(0.6f, available / textWidth) * AndroidUtilities.dp(16.0f));
                return this.textPaint.measureText(this.label);
            }
        }
        return textWidth;
    }

    /**
     * Acts on a confirmed tap on the pill or on the removal accessibility action. An uninstalled
     * model starts downloading; an installed retryable one sets tapPending and removes the
     * removable model if it is installed, so the next refreshState reports its progress as a
     * download. Taps while downloading do nothing, and a checked row that is not retryable only
     * refreshes.
     */
    public final void handleTap() {
        if (this.downloading) {
            return;
        }
        if (!this.checked) {
            DictationAsr.startDownload(this.dictation);
        }
        else if (this.retryable) {
            this.tapPending = true;
            final DictationModel model = DictationAsr.getRemovableModel(this.dictationKey);
            if (model != null && DictationAsr.isInstalled(model)) {
                DictationAsr.removeModel(model, true);
            }
        }
        this.refreshState();
    }

    /**
     * True while the pill should be visible: the model is missing, removable, downloading, or
     * finished within the last 1800 ms. When false, onDraw fades the pill out and shows the check
     * box.
     */
    public final boolean canToggle() {
        return !this.checked || this.retryable || this.downloading || this.isPressRecent();
    }

    /**
     * Uses SystemClock.uptimeMillis, so the window does not move with wall-clock changes; a
     * pressTime of 0 always reads as no window.
     */
    public final boolean isPressRecent() {
        return this.pressTime != 0L && SystemClock.uptimeMillis() - this.pressTime < 1800L;
    }

    /**
     * Recomputes every state field from DictationAsr and pushes the result to the check box,
     * status text, background and accessibility. Old and new downloading and checked values are
     * compared to catch a finished download or a removal.
     */
    public final void refreshState() {
        // Only variant rows rebuild the title, and only a changed title triggers a new layout,
        // because onLayout sizes the touch area from the title width.
        if (this.iconView != null) {
            final String title = TextFormatter.asString(DictationAsr.getTitle(this.dictation, this.dictationKey));
            if (!title.equals(this.label)) {
                this.label = title;
                this.requestLayout();
            }
        }
        final boolean wasDownloading = this.downloading;
        final boolean wasChecked = this.checked;
        if (this.dictation != null) {
            boolean installed = false;
            // Any installed model matching the key marks the row installed, not only the one
            // findModel returned.
            for (final DictationModel model : DictationAsr.getModels()) {
                if (model.matches(this.dictationKey) && DictationAsr.isInstalled(model)) {
                    installed = true;
                    break;
                }
            }
            this.checked = installed;
            this.active = installed && !DictationAsr.isSystemSelected() && DictationAsr.isSelected(this.dictationKey);
        }
        else {
            this.checked = true;
            this.active = DictationAsr.isSystemSelected();
        }
        // a busy model counts as downloading unless it is installed and no tap is pending
        boolean busy = false;
        boolean hasBusyModel = false;
        if (this.dictation != null) {
            for (final DictationModel model : DictationAsr.getModels()) {
                if (model.matches(this.dictationKey) && model.inProgress) {
                    hasBusyModel = true;
                    // Example: after a removal tap, tapPending keeps busy true for an installed
                    // model still in progress; without a pending tap the same model counts as
                    // idle.
                    busy = !this.checked || this.tapPending;
                    break;
                }
            }
        }
        // tapPending lasts only until no matching model is in progress, so a later update of an
        // installed model is not shown as a download.
        if (!hasBusyModel) {
            this.tapPending = false;
        }
        this.downloading = busy;
        this.retryable = (this.checked && !this.downloading && DictationAsr.getRemovableModel(this.dictationKey) != null);
        // The pill label is switched only while the pill is shown and idle, so it keeps its old
        // text while morphing to the spinner and back.
        if (this.canToggle() && !this.downloading) {
            this.currentLabel = (this.checked ? this.secondaryLabel : this.primaryLabel);
        }
        final String sizeText = (this.showSize && this.dictation != null && this.dictation.size > 0L) ? AndroidUtilities.formatFileSize(this.dictation.size, false, false) : null;
        this.sizeText = sizeText;
        // Progress is the largest among all in-progress matching models, e.g. 0.3 and 0.7 give
        // 0.7; it stays 0 when none is running.
        float maxProgress = 0.0f;
        if (this.dictation != null) {
            for (final DictationModel model : DictationAsr.getModels()) {
                if (model.matches(this.dictationKey) && model.inProgress) {
                    maxProgress = Math.max(maxProgress, model.progress);
                }
            }
        }
        this.progress = maxProgress;
        // A download just ended with the model installed: start the 1800 ms window and post a
        // callback at 1820 ms, 20 ms after isPressRecent turns false.
        if (wasDownloading && !this.downloading && this.checked && this.isAttachedToWindow()) {
            this.pressTime = SystemClock.uptimeMillis();
            this.postDelayed(new FrameCallbackHandler(this, (byte) 21), 1820L);
        }
        if (this.downloading) {
            this.pressTime = 0L;
        }
        // On removal the window is cleared and the checkmark and spinner animators are set back to
        // 0, so the pill returns as a plain label.
        if (wasChecked && !this.checked && !this.downloading) {
            this.pressTime = 0L;
            this.checkMarkAnimator.set(true, 0.0f);
            this.spinnerAnimator.set(true, 0.0f);
        }
        // The check box animates only when attached and outside the window, so it does not tick
        // while the pill is still showing the checkmark.
        this.checkBox.setChecked(this.active, this.isAttachedToWindow() && !this.isPressRecent());
        String status = null;
        if (this.dictation != null) {
            // Example: progress 0.426 becomes 43 for the percentage argument.
            if (this.downloading) {
                status = LocaleController.formatString(2131743217, null, null, Math.round(100.0f * this.progress));
            }
            else if (this.checked) {
                status = LocaleController.getString(2131743218, null);
            }
            else if (this.dictation.size > 0L) {
                status = AndroidUtilities.formatFileSize(this.dictation.size, false, false);
            }
        }
        this.toggle.setText(status == null ? "" : status, this.isAttachedToWindow() && !LocaleController.isRTL, true);
        // Announces completion only on the same finished-download transition that starts the
        // window, and only when accessibility is enabled.
        if (wasDownloading && !this.downloading && this.checked && this.isAttachedToWindow() && AndroidUtilities.isAccessibilityEnabled()) {
            this.announceForAccessibility(LocaleController.formatString(2131743242, null, null, this.label));
        }
        // Only installed rows get a touch selector, and the background is replaced only when that
        // differs from the current one, so repeated refreshes keep the existing drawable.
        if (this.checked != (this.getBackground() != null)) {
            this.setBackground(this.checked ? Theme.createSelectorDrawable(false) : null);
        }
        this.invalidate();
    }

    /**
     * Draws the title, optional icon, status line, the pill with its label, spinner and checkmark,
     * and the divider; every animation target is read from the state fields here, so a state
     * change takes effect on the next frame.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        final boolean rtl = LocaleController.isRTL;
        final int buttonColor = Theme.getColor(null, Theme.keyButtonBackground, false);
        float titleCenterDp;
        float buttonCenterY;
        // The system row has its title and pill both centred at 25dp; a model row has the title at
        // 21.5dp, the pill at 32dp and the status line centred at 43dp.
        if (this.dictation == null) {
            titleCenterDp = 25.0f;
            buttonCenterY = AndroidUtilities.dp(25.0f);
        }
        else {
            buttonCenterY = AndroidUtilities.dp(32.0f);
            titleCenterDp = 21.5f;
        }
        final float titleCenterY = AndroidUtilities.dp(titleCenterDp);
        final int titleColorKey = Theme.keyTitleText;
        this.textPaint.setColor(Theme.getColor(null, titleColorKey, false));
        this.sizePaint.setColor(Theme.getColor(null, Theme.keySubtitleText, false));
        final float textWidth = this.computeTextWidth();
        final float baselineOffset = AndroidUtilities.dp(5.5f);
        // The 5.5dp baseline offset scales with the text size: at 16dp it is 5.5dp, at a shrunk
        // 12dp it is 4.125dp, keeping the title centred on its line.
        final float baseline = this.textPaint.getTextSize() * baselineOffset / AndroidUtilities.dp(16.0f) + titleCenterY;
        canvas.drawText(this.label, rtl ? (this.getWidth() - AndroidUtilities.dp(21.0f) - textWidth) : AndroidUtilities.dp(21.0f), baseline, this.textPaint);
        if (this.iconView != null) {
            Drawable drawable = this.icon;
            if (drawable == null) {
                // Loaded once and mutated so the colour filter set below stays on this row's copy
                // of the drawable.
                drawable = this.getContext().getResources().getDrawable(2131230888).mutate();
                this.icon = drawable;
            }
            drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(null, titleColorKey, false), PorterDuff.Mode.MULTIPLY));
            float iconCenterX;
            // The icon is centred 11dp past the title's end edge, on the side set by direction, as
            // a 16dp square centred on the title line.
            if (rtl) {
                iconCenterX = this.getWidth() - AndroidUtilities.dp(21.0f) - textWidth - AndroidUtilities.dp(11.0f);
            }
            else {
                iconCenterX = AndroidUtilities.dp(21.0f) + textWidth + AndroidUtilities.dp(11.0f);
            }
            final int iconSize = AndroidUtilities.dp(16.0f);
            final float halfSize = iconSize / 2.0f;
            final float iconLeft = iconCenterX - halfSize;
            final int left = Math.round(iconLeft);
            final float iconTop = titleCenterY - halfSize;
            this.icon.setBounds(left, Math.round(iconTop), Math.round(iconLeft) + iconSize, Math.round(iconTop) + iconSize);
            this.icon.draw(canvas);
        }
        // The status line stops 130dp from the end while the pill is shown and 64dp when only the
        // check box is, leaving room for whichever control is there; in RTL the inset goes on the
        // left.
        final float statusInset = AndroidUtilities.dp(this.canToggle() ? 130.0f : 64.0f);
        this.toggle.setTextColor(this.sizePaint.getColor());
        final float statusLeft = rtl ? statusInset : AndroidUtilities.dp(21.0f);
        final float statusTop = AndroidUtilities.dp(43.0f) - AndroidUtilities.dp(12.0f);
        final float statusRight = rtl ? this.getWidth() - AndroidUtilities.dp(21.0f) : this.getWidth() - statusInset;
        final int statusCenter = AndroidUtilities.dp(43.0f);
        this.toggle.setBounds(statusLeft, statusTop, statusRight, AndroidUtilities.dp(12.0f) + statusCenter);
        this.toggle.draw(canvas);
        // These four values are the animators' current positions as they move toward the targets
        // given here; the check box alpha follows hideProgress, so it fades in as the pill fades
        // out.
        final float hideProgress = this.labelFadeAnimator.set(!this.canToggle());
        final float spinnerProgress = this.spinnerAnimator.set(this.downloading || this.isPressRecent() || !this.canToggle());
        final float animatedProgress = this.progressAnimator.set(false, this.progress);
        final float doneProgress = this.checkMarkAnimator.set(this.pressTime != 0L);
        this.checkBox.setAlpha(hideProgress);
        if (hideProgress < 1.0f) {
            final float labelWidth = this.labelPaint.measureText(this.currentLabel);
            final float buttonHeight = AndroidUtilities.dp(30.0f);
            // The pill shrinks from label width plus 28dp toward a 30dp circle as the spinner
            // comes in, e.g. a 40dp label gives 68dp at 0, 49dp at 0.5 and 30dp at 1.
            final float buttonWidth = AndroidUtilities.lerp(AndroidUtilities.dp(28.0f) + labelWidth, buttonHeight, spinnerProgress);
            float buttonRight;
            // The pill is anchored 17dp from the end edge, which is the left edge in RTL, so it
            // shrinks toward that edge.
            if (rtl) {
                buttonRight = AndroidUtilities.dp(17.0f) + buttonWidth;
            }
            else {
                buttonRight = this.getWidth() - AndroidUtilities.dp(17.0f);
            }
            final float buttonLeft = buttonRight - buttonWidth;
            final float radius = buttonHeight / 2.0f;
            final float buttonTop = buttonCenterY - radius;
            final float buttonBottom = buttonCenterY + radius;
            this.buttonBounds.set(buttonLeft, buttonTop, buttonRight, buttonBottom);
            // Alpha falls as 1 - h*h, slowly at first: h of 0.5 still leaves 0.75, while the scale
            // falls linearly with h and also includes the factor from pressTracker.
            final float buttonAlpha = 1.0f - hideProgress * hideProgress;
            final float scale = this.pressTracker.getScale(0.08f) * (1.0f - hideProgress);
            canvas.save();
            canvas.scale(scale, scale, this.buttonBounds.centerX(), this.buttonBounds.centerY());
            this.backgroundPaint.setColor(Theme.multAlpha(buttonAlpha, buttonColor));
            canvas.drawRoundRect(this.buttonBounds, radius, radius, this.backgroundPaint);
            final int buttonTextColor = Theme.getColor(null, Theme.keyButtonText, false);
            canvas.save();
            // The label and spinner move beyond the pill edges during the transition, so both are
            // clipped to its rounded shape.
            this.clipPath.rewind();
            this.clipPath.addRoundRect(this.buttonBounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(this.clipPath);
            final float shift = AndroidUtilities.dp(16.0f);
            if (spinnerProgress < 1.0f) {
                // The label fades, slides up by as much as 16dp and is squashed to 60% height as
                // the spinner comes in.
                this.labelPaint.setColor(Theme.multAlpha((1.0f - spinnerProgress) * buttonAlpha, buttonTextColor));
                canvas.save();
                canvas.translate(0.0f, -spinnerProgress * shift);
                canvas.scale(1.0f, 1.0f - 0.4f * spinnerProgress, this.buttonBounds.centerX(), this.buttonBounds.centerY());
                canvas.drawText(this.currentLabel, this.buttonBounds.centerX() - labelWidth / 2.0f, this.buttonBounds.centerY() + AndroidUtilities.dp(5.0f), this.labelPaint);
                canvas.restore();
            }
            final boolean spinning = spinnerProgress > 0.0f;
            if (spinning) {
                final long uptimeMillis = SystemClock.uptimeMillis();
                final long lastFrameTime = this.lastFrameTime;
                if (lastFrameTime != 0L) {
                    // 0.36 degrees per millisecond is one turn per second; the first frame after a
                    // reset only records the time, so the angle does not jump.
                    this.spinnerAngle = ((uptimeMillis - lastFrameTime) * 0.36f + this.spinnerAngle) % 360.0f;
                }
                this.lastFrameTime = uptimeMillis;
                final float spinnerRadius = AndroidUtilities.dp(8.0f);
                final float spinnerCenterY = Interpolation2.mapRange(1.0f, spinnerProgress, shift, this.buttonBounds.centerY());
                this.spinnerBounds.set(this.buttonBounds.centerX() - spinnerRadius, spinnerCenterY - spinnerRadius, this.buttonBounds.centerX() + spinnerRadius, spinnerCenterY + spinnerRadius);
                // As the checkmark comes in the spinner shrinks toward half size and fades, and it
                // is not drawn once the checkmark is complete.
                if (doneProgress < 1.0f) {
                    canvas.save();
                    final float spinnerScale = 1.0f - doneProgress * 0.5f;
                    canvas.scale(spinnerScale, spinnerScale, this.spinnerBounds.centerX(), this.spinnerBounds.centerY());
                    this.spinnerPaint.setColor(Theme.multAlpha((1.0f - doneProgress) * (spinnerProgress * buttonAlpha), buttonTextColor));
                    // The sweep is held between 10% and 90% of a turn: progress 0.05 gives 36
                    // degrees, 0.5 gives 180 and 1.0 gives 324.
                    canvas.drawArc(this.spinnerBounds, this.spinnerAngle - 90.0f, Math.max(0.1f, Math.min(0.9f, animatedProgress)) * 360.0f, false, this.spinnerPaint);
                    canvas.restore();
                }
                if (doneProgress > 0.0f) {
                    final float centerX = this.buttonBounds.centerX();
                    final float centerY = this.buttonBounds.centerY();
                    // The checkmark is a fixed two-segment path around the pill centre, drawn from
                    // its start up to the fraction doneProgress of its length, so it appears to be
                    // stroked in.
                    this.checkPath.rewind();
                    this.checkPath.moveTo(centerX - AndroidUtilities.dp(5.5f), AndroidUtilities.dp(0.5f) + centerY);
                    this.checkPath.lineTo(centerX - AndroidUtilities.dp(1.75f), AndroidUtilities.dp(4.25f) + centerY);
                    this.checkPath.lineTo(centerX + AndroidUtilities.dp(5.75f), centerY - AndroidUtilities.dp(3.75f));
                    this.checkMeasure.setPath(this.checkPath, false);
                    this.checkSegment.rewind();
                    this.checkMeasure.getSegment(0.0f, this.checkMeasure.getLength() * doneProgress, this.checkSegment, true);
                    this.checkPaint.setStyle(Paint.Style.STROKE);
                    this.checkPaint.setStrokeWidth(AndroidUtilities.dpf(2.33f));
                    this.checkPaint.setStrokeCap(Paint.Cap.ROUND);
                    this.checkPaint.setStrokeJoin(Paint.Join.ROUND);
                    this.checkPaint.setColor(Theme.multAlpha(buttonAlpha, buttonTextColor));
                    canvas.drawPath(this.checkSegment, this.checkPaint);
                }
            }
            canvas.restore();
            canvas.restore();
            // Keeps redrawing while the spinner turns, the pill is partly faded or the checkmark
            // is showing; once the pill is fully hidden the else branch below ends this loop.
            if (spinning || hideProgress > 0.0f || doneProgress > 0.0f) {
                this.invalidate();
            }
        }
        else {
            // Clearing the frame time lets the spinner resume without a jump the next time the
            // pill appears.
            this.lastFrameTime = 0L;
        }
        // The divider lies on the last pixel row, the extra pixel onMeasure adds, and is inset
        // 21dp on the start side only.
        if (this.showBottomLine) {
            float lineStart;
            if (rtl) {
                lineStart = 0.0f;
            }
            else {
                lineStart = AndroidUtilities.dp(21.0f);
            }
            final int width = this.getWidth();
            canvas.drawLine(lineStart, (float)(this.getHeight() - 1), (float)(rtl ? (width - AndroidUtilities.dp(21.0f)) : width), (float)(this.getHeight() - 1), Theme.dividerPaint);
        }
    }

    /**
     * Builds the spoken text from the title, the size for uninstalled models, and a status string
     * chosen by downloading, not installed or retryable, with the percentage in the first case.
     * Installed rows are reported as a check box that is checked when active; others as a button
     * with the standard click action (16) while they can start a download.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        final StringBuilder sb = new StringBuilder(this.label);
        if (this.sizeText != null && !this.checked) {
            sb.append(", ");
            sb.append(this.sizeText);
        }
        if (this.downloading) {
            sb.append(", ");
            sb.append(LocaleController.formatString(2131743241, null, null, Math.round(100.0f * this.progress)));
        }
        else if (!this.checked) {
            sb.append(", ");
            sb.append(LocaleController.getString(2131743240, null));
        }
        else if (this.retryable) {
            sb.append(", ");
            sb.append(LocaleController.getString(2131743239, null));
        }
        accessibilityNodeInfo.setText(sb);
        accessibilityNodeInfo.setClassName(this.checked ? "android.widget.CheckBox" : "android.widget.Button");
        accessibilityNodeInfo.setCheckable(this.checked);
        accessibilityNodeInfo.setChecked(this.checked && this.active);
        if (!this.checked && !this.downloading) {
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, this.primaryLabel));
        }
        if (this.retryable) {
            // These custom action ids are the ones performAccessibilityAction matches: the first
            // runs handleTap while retryable, the second runs clickAction.
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(2131296276, this.secondaryLabel));
        }
        if (this.iconView != null && this.clickAction != null) {
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(2131296277, LocaleController.getString(2131743238, null)));
        }
    }

    /**
     * Positions the variant touch area over the title and icon: title width plus 18dp wide, 34dp
     * high and centred on the title line, then widened 6dp on each side, so a 100dp title gives a
     * 130dp area. Rows without variants stop after the normal layout.
     */
    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.iconView == null) {
            return;
        }
        final int touchWidth = (int)(this.computeTextWidth() + AndroidUtilities.dp(18.0f));
        final int touchHeight = AndroidUtilities.dp(34.0f);
        final int touchTop = Math.round(AndroidUtilities.dp(this.dictation == null ? 25.0f : 21.5f) - touchHeight / 2.0f);
        int touchStart;
        if (LocaleController.isRTL) {
            touchStart = ClampUtils.alignEnd(21.0f, this.getWidth(), touchWidth);
        }
        else {
            touchStart = AndroidUtilities.dp(21.0f);
        }
        this.iconView.layout(touchStart - AndroidUtilities.dp(6.0f), touchTop, AndroidUtilities.dp(6.0f) + (touchStart + touchWidth), touchHeight + touchTop);
    }

    /**
     * Takes the width size from the parent spec and a fixed height of 50dp for the system row or
     * 64dp for a model row, plus 1 pixel for the divider; 1073741824 is MeasureSpec.EXACTLY.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp((float)((this.dictation == null) ? 50 : 64)) + (this.showBottomLine ? 1 : 0), 1073741824));
    }

    /**
     * Splits touches between three targets: the variant touch area, checked on ACTION_UP (1) only;
     * the pill, tracked by pressTracker from ACTION_DOWN (0) through ACTION_MOVE (2) to UP or
     * ACTION_CANCEL (3); and the row itself through super.
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        final PressHelper pressTracker = this.pressTracker;
        if (action == 1) {
            final float x = motionEvent.getX();
            final View iconView = this.iconView;
            // Only the x coordinate is tested, with 8dp of slack on each side, and only when the
            // pill is not pressed, so a pill gesture never also runs the variant action.
            if (iconView != null && this.clickAction != null && x >= iconView.getLeft() - AndroidUtilities.dp(8.0f)) {
                if (x <= AndroidUtilities.dp(8.0f) + iconView.getRight() && !pressTracker.pressed) {
                    // A copy turned into ACTION_CANCEL goes to super so the row drops its pressed
                    // state instead of performing its own click.
                    final MotionEvent obtain = MotionEvent.obtain(motionEvent);
                    obtain.setAction(3);
                    super.onTouchEvent(obtain);
                    obtain.recycle();
                    this.clickAction.run();
                    return true;
                }
            }
        }
        if (action == 0) {
            // A press starts only inside the pill bounds from the last drawn frame, while the pill
            // is shown and not downloading; a miss falls through to the row.
            final boolean b = this.canToggle() && !this.downloading && this.buttonBounds.contains(motionEvent.getX(), motionEvent.getY());
            pressTracker.setPressed(b);
            if (b) {
                return true;
            }
        }
        else if (action == 2) {
            // Sliding off the pill cancels the press.
            if (pressTracker.pressed && !this.buttonBounds.contains(motionEvent.getX(), motionEvent.getY())) {
                pressTracker.setPressed(false);
            }
            if (pressTracker.pressed) {
                return true;
            }
        }
        else if (action == 1 || action == 3) {
            final boolean wasPressed = pressTracker.pressed;
            pressTracker.setPressed(false);
            // Only the release of a held press counts as a tap: UP gives haptic feedback and runs
            // handleTap, CANCEL just consumes the event.
            if (wasPressed) {
                if (action != 1) {
                    return true;
                }
                this.performHapticFeedback(3);
                this.handleTap();
                return true;
            }
        }
        // While the pill is pressed the event is consumed; otherwise the row's own touch handling
        // runs.
        return pressTracker.pressed || super.onTouchEvent(motionEvent);
    }

    /**
     * The removal action works only while retryable, and the variant action only when a touch area
     * and clickAction exist, matching when onInitializeAccessibilityNodeInfo offers them; anything
     * else, including the standard click, goes to the row.
     */
    @Override
    public final boolean performAccessibilityAction(final int action, final Bundle arguments) {
        if (action == 2131296276 && this.retryable) {
            this.handleTap();
            return true;
        }
        if (action == 2131296277 && this.iconView != null && this.clickAction != null) {
            this.clickAction.run();
            return true;
        }
        return super.performAccessibilityAction(action, arguments);
    }
}
