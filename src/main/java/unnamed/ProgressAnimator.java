/*
 * Animated selection highlight drawn as two layered shapes. update, which the caller must drive,
 * moves current toward target and progress toward the selected state. draw scales the layers
 * around a center by both values, blends the theme colors unless a color was locked, and
 * invalidates the view while progress is above 0. Both layers are drawn with primaryLayer's paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

public final class ProgressAnimator {
    public float target, step, current;
    public float progress = 0f, colorProgress = 0f;
    public final PaintLayer primaryLayer = new PaintLayer(6);
    public final PaintLayer secondaryLayer = new PaintLayer(8);
    public byte mode;
    public boolean colorLocked;
    public boolean selected;

    /**
     * size and stateCount become the width and height of both layers, which must be set before
     * build(). The starting color is the theme primary at alpha 38.
     */
    public ProgressAnimator(int size, int stateCount) {
        this.primaryLayer.width = size;
        this.primaryLayer.height = stateCount;

        this.secondaryLayer.width = size;
        this.secondaryLayer.height = stateCount;

        this.primaryLayer.build();
        this.secondaryLayer.build();

        this.primaryLayer.paint.setColor(ColorUtils2.withAlpha(
                Theme.getColor(null, Theme.primaryKey, false), 38));
        this.secondaryLayer.paint.setColor(ColorUtils2.withAlpha(
                Theme.getColor(null, Theme.primaryKey, false), 38));
    }

    public final float computeScale() {
        // base runs from 0.9 at current 0 to 1.1 at current 1. For example, current 0.5 gives 1.0.
        float base = 0.9f + 0.2f * current;
        float fade = Interpolators2.fadeInterpolator.getInterpolation(progress);
        return ViewUtils2.mapRange(1f, fade, 1f, base * fade);
    }

    public final void updateTarget(double percent) {
        // Clamped to 0 to 1, and set to 0 when not selected. Percent 40 gives 0.5, and percent 100
        // gives 1.25, clamped to 1.
        target = selected ? Math.max(0f, Math.min(1f, (float) percent / 80f)) : 0f;
        // Splits the distance into 200 units. Starting from current 0 toward 0.5, step is 0.0025.
        step = (target - current) / 200f;
    }

    public final void setColor(int color) {
        // Once locked, draw no longer replaces the paint color with the theme blend.
        colorLocked = true;
        primaryLayer.paint.setColor(color);
    }

    public final void setSelected(View view, boolean selected) {
        // Invalidates only on an actual change, so repeated calls with the same value cost
        // nothing.
        if (this.selected != selected) view.invalidate();
        this.selected = selected;
    }

    public final void update() {
        if (target != current) {
            // Each call advances 16 units of step. In the 0 to 0.5 example that is 0.04 per call,
            // so the 13th call would overshoot and is clamped to target.
            current += 16f * step;
            if (step > 0 ? current > target : current < target) {
                current = target;
            }
        }

        if (selected) {
            if (progress != 1f) {
                // Climbs from 0 to 1 in 22 calls, where the last one is clamped.
                progress += 0.045714285f;
                if (progress > 1f) progress = 1f;
            }
        } else {
            if (progress != 0f) {
                progress -= 0.045714285f;
                if (progress < 0f) progress = 0f;
            }
        }
    }

    public final void draw(Canvas canvas, float centerX, float centerY, View view) {
        Paint paint = primaryLayer.paint;
        // Draws nothing, not even the invalidation below, unless FeatureCheck allows it.
        if (!FeatureCheck.isSupported(512)) return;

        // Runs from 0.8 at current 0 to 1.2 at current 1.
        float computedScale = current * 0.4f + 0.8f;
        if (selected || progress != 0f) {
            canvas.save();
            float scaleInterp = Interpolators2.scaleInterpolator.getInterpolation(progress);
            float scaleFactor = scaleInterp * computedScale;
            canvas.scale(scaleFactor, scaleFactor, centerX, centerY);

            if (!colorLocked) {
                if (mode != 1) {
                    if (colorProgress != 1f) {
                        // Moves 0.10666667 per draw, so a full fade takes 10 draws. Mode 1 heads
                        // toward 0 and any other mode toward 1.
                        colorProgress += 0.10666667f;
                        if (colorProgress > 1f) colorProgress = 1f;
                    }
                } else if (colorProgress != 0f) {
                    colorProgress -= 0.10666667f;
                    if (colorProgress < 0f) colorProgress = 0f;
                }

                int primary = Theme.getColor(null, Theme.primaryKey, false);
                // Mode 2 blends toward the active key color, and every other mode blends toward
                // the inactive key color.
                int secondary = Theme.getColor(null, mode == 2 ? Theme.activeKey : Theme.inactiveKey, false);
                paint.setColor(ColorUtils2.withAlpha(ColorUtils2.blend(colorProgress, primary, secondary), 38));
            }

            primaryLayer.setSize(current, 1f);
            primaryLayer.draw(centerX, centerY, canvas, paint);

            secondaryLayer.setSize(current, 1f);
            secondaryLayer.draw(centerX, centerY, canvas, paint);

            canvas.restore();
        }

        if (progress != 0f) {
            // Keeps frames coming while the highlight is visible. Progress itself changes only in
            // update.
            view.invalidate();
        }
    }
}
