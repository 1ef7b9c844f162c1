/*
 * Draws two white RayRing layers at low alpha around a centre point and animates their size.
 * setTarget turns a speed into a clamped target level, update eases current toward that target and
 * moves progress up or down depending on active, and draw scales both rings by progress and level.
 * update advances by a fixed step of 16 units per call, and draw keeps invalidating the parent
 * view while progress is non-zero and the effect is not being held.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class RippleEffect {
    public boolean active;
    public boolean holding = false;
    public int delayFrames;
    public float target;
    public final RayRing innerRing;
    public final RayRing outerRing;
    public float progress = 0f;
    public ValueAnimator animator;
    public float velocity;
    public float alpha = 1f;
    public float current;
    public RippleEffect(int centerX, int centerY, int protrusion, int rayCount) {
        // The inner ring gets one ray fewer than the outer ring; the outer ring's two sizes are
        // the same arguments reduced by protrusion.
        innerRing = new RayRing(rayCount - 1);
        outerRing = new RayRing(rayCount);
        innerRing.radius = centerX;
        innerRing.innerRadius = centerY;
        outerRing.radius = centerX - protrusion;
        outerRing.innerRadius = centerY - protrusion;
        innerRing.buildPath();
        outerRing.buildPath();
        innerRing.paint.setColor(Color.WHITE);
        innerRing.paint.setAlpha(20);
        outerRing.paint.setColor(Color.WHITE);
        outerRing.paint.setAlpha(36);
    }
    public final void draw(Canvas canvas, float centerX, float centerY, View parent) {
        float f;
        RayRing innerRing = this.innerRing;
        Paint paint = innerRing.paint;
        // The level factor runs from 0.8 when current is 0 to 1.2 when current is 1.
        float t = 0.4f * current + 0.8f;
        if (this.active || this.progress != 0f) {
            canvas.save();
            // Both rings are scaled together about the centre by the interpolated progress times
            // that factor.
            f = t * Interpolators2.DEFAULT.getInterpolation(progress);
            canvas.scale(f, f, centerX, centerY);
            innerRing.update(current, alpha);
            innerRing.draw(centerX, centerY, canvas, paint);
            f = current;
            float f2 = alpha;
            RayRing outerRing = this.outerRing;
            outerRing.update(f, f2);
            outerRing.draw(centerX, centerY, canvas, outerRing.paint);
            canvas.restore();
        }
        // delayFrames counts down once per draw; while holding with no delay left, the parent is
        // not invalidated from here.
        if (!holding || delayFrames != 0) {
            if (delayFrames != 0) {
                delayFrames--;
            }
            if (progress != 0f) {
                parent.invalidate();
            }
        }
    }
    public final void setTarget(double speed) {
        // Speed is normalised so 80 maps to 1: 40 gives 0.5, 120 is clamped to 1, and an inactive
        // effect always targets 0.
        final float target = (float) speed / 80f;
        float nVal;
        if (active) {
            nVal = target;
        } else {
            nVal = 0f;
        }
        if (nVal > 1f) {
            nVal = 1f;
        } else if (nVal < 0f) {
            nVal = 0f;
        }
        this.target = nVal;
        // Velocity spreads the gap over 200 units; update applies 16 per call, so current reaches
        // target in about 13 calls.
        this.velocity = (this.target - this.current) / 200f;
    }
    public final void update() {
        if (target != current) {
            current += velocity * 16f;
            if (velocity > 0f) {
                // Snapping to target stops current overshooting in either direction.
                if (current > target ){
                    current = target;
                }
            } else if (current < target) {
                current = target;
            }
        }

        if (active) {
            // Progress rises by 16/350 per call, so about 22 calls take it from 0 to 1.
            if (progress != 1f && (progress = progress + (1f / 350f * 16f)) > 1f) {
                progress = 1f;
                return; // skip the next if statement
            }
        }
        // When inactive, progress falls at the same rate and is clamped at 0.
        if (!active && progress != 0f && (progress = progress - (1f / 350f * 16f)) < 0f) {
            progress = 0f;
        }
    }
}
