/*
 * Shows a title above a three-part horizontal bar, with one of three caption labels beneath it.
 * setState stores the primary and secondary fractions, rewrites the title and caption text, and
 * switches which label is visible. dispatchDraw passes those fractions to the three TimedAnimators
 * and draws the segments from the values they return, invalidating again while the fade value is
 * above zero or the selection animator runs. onMeasure fixes the bar's bounds, which dispatchDraw
 * reads, so drawing relies on a prior measure pass. The bar's opacity follows the third label's
 * alpha, so the bar fades out as that label fades in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class SegmentedBarView extends FrameLayout implements ColorKeyProvider {
    /**
     * Given a target of 1 while no value is set and 0 once one is; dispatchDraw uses the returned
     * value to collapse the segments and show the placeholder background.
     */
    public final TimedAnimator fadeAnim = new TimedAnimator(450, this, Interpolators2.EASE_OUT);
    public final TimedAnimator selectedAnim = new TimedAnimator(450, this, Interpolators2.EASE_OUT);
    public final TimedAnimator secondaryAnim = new TimedAnimator(450, this, Interpolators2.EASE_OUT);

    /**
     * Supplies createdTime for the animation check in updateLabels and the free and total sizes
     * shown by label 1.
     */
    public final ChartData state;
    public final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Bar rectangle set in onMeasure, 4dp tall and horizontally centred; all segments in
     * dispatchDraw are placed inside it.
     */
    public final RectF bounds = new RectF();

    public final RoundedBackgroundDrawable background = new RoundedBackgroundDrawable();

    /**
     * Lazily created and reused by drawRoundRect on every call, so each frame allocates no new
     * path or radii array.
     */
    public float[] radii;
    public Path path;

    /**
     * Null until setState runs; a null value selects the placeholder state in dispatchDraw.
     */
    public Float value;
    public Float secondaryValue;

    public final BadgeTextView titleView;
    /**
     * Index 0 is the initial description, index 1 the discounted caption and index 2 the caption
     * that replaces the bar; updateLabels shows exactly one of them.
     */
    public final TextView[] labels = new TextView[3];


    public SegmentedBarView(final ChartData state, Context context) {
        super(context);

        this.state = state;

        titleView = new BadgeTextView(context, false, false, false);
        titleView.setAnimationProperties(.35f, 350, Interpolators2.EASE_OUT);
        titleView.setTypeface(AndroidUtilities.getMediumTypeface());
        titleView.setTextSize(AndroidUtilities.dp(20));
        titleView.setText(LocaleController.getString(R.string.AccDashSegmentedTitle, null));
        titleView.setGravity(Gravity.CENTER);
        ThemeUtils3.bindTitleColor(titleView, Theme.colorTitleText, null);
        addView(titleView, LayoutHelper.createFrame(-2, 26, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new TextView(context);
            labels[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            labels[i].setGravity(Gravity.CENTER);
            labels[i].setPadding(AndroidUtilities.dp(24), 0, AndroidUtilities.dp(24), 0);
            // Only label 0 starts visible; labels 1 and 2 wait invisible at alpha 0 until
            // updateLabels reveals one.
            if (i == 0) {
                labels[i].setText(LocaleController.getString(R.string.AccDashSegmentedDesc, null));
            } else if (i == 1) {
                labels[i].setAlpha(0);
                labels[i].setText(LocaleController.getString(R.string.AccDashSegmentedDescTotalPrice, null));
                labels[i].setVisibility(INVISIBLE);
            } else if (i == 2) {
                labels[i].setText(LocaleController.getString(R.string.AccDashSegmentedDescRemain, null));
                labels[i].setAlpha(0);
                labels[i].setVisibility(INVISIBLE);
            }
            ThemeUtils3.bindTextColor(labels[i], Theme.colorSubtitleText, null);
            // All three labels share the centre; label 2 sits 12dp lower, while the others sit 6dp
            // higher.
            addView(labels[i], LayoutHelper.createFrameWithMargins(-2, -2f, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, i == 2 ? 12f : -6, 0, 0));
        }

        final int color = Theme.getColor(null, Theme.colorSubtitleText, false);
        background.setColors(Theme.getColor(null, Theme.colorBarBackground, false), Theme.multAlpha(.2f, color));
        background.setRadius(4);
        background.setCallback(this);
    }

    /**
     * The first radius is written to the path's top-left and bottom-left corners and the second to
     * the top-right and bottom-right corners. So, despite the parameter names, the first rounds
     * the left side and the second rounds the right side of the rectangle.
     */
    public final void drawRoundRect(float tl, float bl, Canvas canvas, Paint paint, RectF rect) {
        if (path == null) {
            path = new Path();
        } else {
            path.rewind();
        }

        float[] radii = this.radii;
        if (radii == null) {
            this.radii = radii = new float[8];
        }
        radii[7] = radii[6] = radii[1] = radii[0] = tl;
        radii[5] = radii[4] = radii[3] = radii[2] = bl;

        path.addRoundRect(rect, radii, Path.Direction.CW);

        canvas.drawPath(path, paint);
    }

    @Override
    public void addColorKeys(HashSet<Integer> keys) {
        keys.add(Theme.colorBarBackground);
    }

    public final void setState(final float value, final float secondaryValue, boolean discounted) {
        // Discounted mode keeps the default title and fills label 1; any other mode switches the
        // title and shows label 2, which also fades the bar out.
        titleView.setText(discounted ? LocaleController.getString(R.string.AccDashSegmentedTitle, null) : LocaleController.getString(R.string.AccDashSegmentedTitleCurrent, null));
        if (discounted) {
            // Shares below 1% use the "used" wording rather than the total-price wording; both get
            // the same formatted percentage.
            if (value < .01f) {
                labels[1].setText(LocaleController.formatString(R.string.AccDashSegmentedDescUsed, null, null, ChartData.formatPercent(value)));
            } else {
                labels[1].setText(LocaleController.formatString(R.string.AccDashSegmentedDescTotalPrice, null, null, ChartData.formatPercent(value)));
            }
            // The second line of label 1 shows the free and total sizes from state.
            labels[1].append("\n" + LocaleController.formatString(R.string.FreeOfTotal, "FreeOfTotal", null, AndroidUtilities.formatFileSize(state.freeSize, false, false), AndroidUtilities.formatFileSize(state.totalSize, false, false)));
            updateLabels(1);
        } else {
            updateLabels(2);
        }
        // Stored after the labels change; invalidate makes dispatchDraw feed the new targets to
        // the animators.
        this.value = value;
        this.secondaryValue = secondaryValue;
        invalidate();
    }

    public final void updateLabels(final int state) {
        // Within 40ms of state creation, labels switch instantly, so the first state set right
        // after setup appears without motion.
        final long dt = System.currentTimeMillis() - this.state.createdTime;
        boolean anim = dt > 40;

        animateLabel(labels[0], state == 0, anim);
        animateLabel(labels[1], state == 1, anim);
        animateLabel(labels[2], state == 2, anim);
    }

    public final void animateLabel(final TextView label, final boolean show, final boolean anim) {
        if (label == null) return;

        // A label without a parent is not attached, so it is set directly instead of animated.
        boolean a = anim && label.getParent() != null;

        // Clearing the listener before cancelling stops a hide listener from an earlier fade-out
        // from acting on this label.
        label.animate().setListener(null).cancel();
        if (!a) {
            label.setVisibility(show ? VISIBLE : INVISIBLE);
            label.setTag(show ? 1 : null);
            label.setAlpha(show ? 1 : 0);
            label.setTranslationY(show ? 0 : AndroidUtilities.dp(8));
            invalidate();
            return;
        }

        if (show) {
            // A label that is already visible keeps its current alpha and offset and animates from
            // there; a hidden one starts 8dp lower at alpha 0 so it slides up.
            if (label.getVisibility() != View.VISIBLE) {
                label.setVisibility(View.VISIBLE);
                label.setAlpha(0);
                label.setTranslationY(AndroidUtilities.dp(8));
            }
            label.animate()
                    .alpha(1)
                    .translationY(0)
                    .setInterpolator(Interpolators2.EASE_OUT)
                    .setDuration(340)
                    .setUpdateListener(new AlphaUpdateListener(this, (byte) 0))
                    .start();
        } else {
            label.animate()
                    .alpha(0)
                    .translationY(AndroidUtilities.dp(8))
                    .setListener(new HideOnEndListener(label))
                    .setInterpolator(Interpolators2.EASE_OUT)
                    .setDuration(340)
                    .setUpdateListener(new AlphaUpdateListener(this, (byte) 1))
                    .start();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Label 2's alpha drives the bar's opacity, e.g. a label at alpha 0.25 leaves every
        // segment at 75% of its paint alpha.
        float in = 1f - labels[2].getAlpha();
        float h = this.value == null ? 1f : 0f;
        float l = fadeAnim.animateTo(false, h);
        float v = selectedAnim.animateTo(false, this.value == null ? 0 : this.value);
        float secondaryValue = secondaryAnim.animateTo(false, this.secondaryValue == null ? 0f : this.secondaryValue);
        final int color = Theme.getColor(null, Theme.colorBarBackground, false);
        final Paint lp = this.leftPaint;
        lp.setColor(color);
        lp.setAlpha((int) (lp.getAlpha() * in));
        final RectF rect = AndroidUtilities.rectTmp;
        // while no value is set the segments collapse towards the left edge
        final float shown = 1f - l;
        // Remaining segment: it starts 1dp past the larger of the primary and secondary ends and
        // runs to the right edge. With a 174dp bar, v=0.5 and secondary=0.75, it spans 131.5dp to
        // 174dp. Each end is at least 4dp, so a zero value still leaves a stub.
        rect.set(
                Math.max(
                        Math.max(AndroidUtilities.dp(4), bounds.width() * secondaryValue) * shown + bounds.left,
                        Math.max(AndroidUtilities.dp(4), bounds.width() * v) * shown + bounds.left
                ) + AndroidUtilities.dp(1),
                bounds.top,
                bounds.right,
                bounds.bottom
        );
        // Skipped when the secondary or primary end leaves 3dp or less before the right edge.
        if (rect.left < rect.right && rect.width() > AndroidUtilities.dp(3)) {
            drawRoundRect(
                    AndroidUtilities.dp(AndroidUtilities.lerp(l, 1, 2)),
                    AndroidUtilities.dp(2),
                    canvas,
                    lp,
                    rect
            );
        }
        final RoundedBackgroundDrawable background = this.background;
        background.setRect(bounds);
        // The placeholder background shows only while the fade value is above zero, and it is
        // scaled by the same label-driven opacity as the segments.
        background.setAlpha((int) (255 * in * l));
        background.draw(canvas);
        // The secondary segment uses a 75/25 blend of the foreground and background bar colours,
        // so it reads as lighter than the primary segment.
        final int color2 = ColorUtils2.blend(.75f, Theme.getColor(null, Theme.colorBarForeground, false), Theme.getColor(null, Theme.colorBarBackground, false));
        final Paint dp = this.dividerPaint;
        dp.setColor(color2);
        dp.setAlpha((int) (dp.getAlpha() * in));
        // Secondary segment: from 1dp past the primary end to the secondary end, e.g. 88dp to
        // 130.5dp in the example above. It vanishes when secondary is not ahead of primary by more
        // than 3dp.
        rect.set(
                Math.max(AndroidUtilities.dp(4), bounds.width() * v) * shown + bounds.left + AndroidUtilities.dp(1),
                bounds.top,
                Math.max(AndroidUtilities.dp(4), bounds.width() * secondaryValue) * shown + bounds.left,
                bounds.bottom
        );
        if (rect.width() > AndroidUtilities.dp(3)) {
            drawRoundRect(
                    AndroidUtilities.dp(1),
                    AndroidUtilities.dp(secondaryValue <= 0.97f ? 1 : 2),// right side gets the full radius once the segment is almost full
                    canvas,
                    dp,
                    rect
            );
        }
        final int color3 = Theme.getColor(null, Theme.colorBarForeground, false);
        final Paint tp = this.trackPaint;
        tp.setColor(color3);
        tp.setAlpha((int) (tp.getAlpha() * in));
        // Primary segment is drawn last and always, so it overlaps the others; its width is at
        // least 4dp times the shown factor.
        rect.set(
                bounds.left,
                bounds.top,
                Math.max(AndroidUtilities.dp(4), bounds.width() * v) * shown + bounds.left,
                bounds.bottom
        );
        drawRoundRect(
                AndroidUtilities.dp(2),
                AndroidUtilities.dp(v <= 0.97f ? 1 : 2),// right side gets the full radius once the segment is almost full
                canvas,
                tp,
                rect
        );

        if (l > 0 || selectedAnim.isRunning) invalidate();

        super.dispatchDraw(canvas);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Bar width is 80% of the view, capped at 174dp, e.g. a 1080px width at density 3 gives
        // min(522, 864) = 522px.
        int barWidth = (int) Math.min(AndroidUtilities.dp(174), width * .8);

        // Children are measured at the full exact width so the centred labels can wrap across the
        // whole view.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);

        int height = AndroidUtilities.dp(72);
        int maxHeight = 0;
        for (int j = 0; j < labels.length; j++) {
            // Height is 72dp plus the tallest label, with label 2 counted 16dp shorter than it
            // measures.
            maxHeight = Math.max(maxHeight, labels[j].getMeasuredHeight() - (j == 2 ? AndroidUtilities.dp(16) : 0));
        }
        height += maxHeight;
        setMeasuredDimension(width, height);

        // With width 1080 and barWidth 522 the bar spans 279 to 801px, and its bottom edge sits
        // 26dp above the view's bottom.
        bounds.set(
                (width - barWidth) / 2f,
                height - AndroidUtilities.dp(30),
                (width + barWidth) / 2f,
                height - AndroidUtilities.dp(26)
        );
    }

    @Override
    public void updateColors() {
        try {
            if (background != null) {
                // Reapplies the same colour pair the constructor set, so a theme change reaches
                // the placeholder background; any failure is logged and not rethrown.
                background.setColors(Theme.getColor(null, Theme.colorBarBackground, false), Theme.multAlpha(.2f, Theme.getColor(null, Theme.colorSubtitleText, false)));
                invalidate();
            }
        } catch (Exception e) {
            Logger2.log(e);
        }
    }
}
