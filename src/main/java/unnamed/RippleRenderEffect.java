/*
 * Draws up to seven ripples on a view through a RuntimeShader applied as its RenderEffect.
 * updateRipples copies the first seven entries of the ripples list into parallel arrays. It
 * uploads them as uniforms only when a value moved beyond a small tolerance or the view's size or
 * density changed, and then rebuilds the effect. updateShaderUniforms supplies size, density and
 * the screen's corner radii and caches what it last sent. When the list is empty, the view's
 * effect is cleared.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class RippleRenderEffect extends CodedOutput {
    public final ArrayList ripples;
    public final float[] radii;
    public final float[] centerX;
    public final float[] centerY;
    public final float[] intensities;
    public final RuntimeShader shader;
    public RenderEffect renderEffect;
    public int rippleCount;
    public int cachedWidth;
    public int cachedHeight;
    public float cachedDensity;

    public RippleRenderEffect(View view) {
        super(view);
        this.ripples = new ArrayList();
        // Each array has one slot per ripple, 7 in all, matching the cap in updateRipples.
        this.radii = new float[7];
        this.centerX = new float[7];
        this.centerY = new float[7];
        this.intensities = new float[7];
        this.shader = ShaderLoader.createShader(AndroidUtilities.readRawResource(null, 2131820844));
        // Forced so the first upload happens even though the cached size and density start at 0.
        this.updateShaderUniforms(true);
        this.renderEffect = RenderEffect.createRuntimeShaderEffect(this.shader, "img");
    }

    /**
     * Does nothing unless forced, or unless width, height or density differ from the cached
     * values; density must move by more than 0.01 to count.
     */
    public final void updateShaderUniforms(final boolean force) {
        final View view = (View) super.target;
        if (!force && this.cachedWidth == view.getWidth() && this.cachedHeight == view.getHeight()
                && !(Math.abs(this.cachedDensity - AndroidUtilities.density) > 0.01f)) {
            return;
        }
        this.cachedWidth = view.getWidth();
        this.cachedHeight = view.getHeight();
        this.shader.setFloatUniform("size", (float) this.cachedWidth, (float) this.cachedHeight);
        this.cachedDensity = AndroidUtilities.density;
        this.shader.setFloatUniform("density", this.cachedDensity);
        final WindowInsets rootWindowInsets = view.getRootWindowInsets();
        RoundedCorner topLeft;
        RoundedCorner topRight;
        RoundedCorner bottomLeft;
        RoundedCorner bottomRight;
        if (rootWindowInsets == null) {
            topLeft = null;
            topRight = null;
            bottomLeft = null;
            bottomRight = null;
        }
        else {
            // Platform constants 0, 1, 3 and 2 are the top-left, top-right, bottom-left and
            // bottom-right corners.
            topLeft = rootWindowInsets.getRoundedCorner(0);
            topRight = rootWindowInsets.getRoundedCorner(1);
            bottomLeft = rootWindowInsets.getRoundedCorner(3);
            bottomRight = rootWindowInsets.getRoundedCorner(2);
        }
        // Bottom corners only count when the view is the root or there is no navigation bar inset
        final float bottomRightRadius = bottomRight != null && (view == view.getRootView() || AndroidUtilities.navigationBarHeight <= 0) ? bottomRight.getRadius() : 0.0f;
        final float topRightRadius = topRight == null ? 0.0f : topRight.getRadius();
        final float bottomLeftRadius = bottomLeft != null && (view == view.getRootView() || AndroidUtilities.navigationBarHeight <= 0) ? bottomLeft.getRadius() : 0.0f;
        final float topLeftRadius = topLeft != null ? topLeft.getRadius() : 0.0f;
        // The radius uniform takes bottom-right, top-right, bottom-left and top-left in that
        // order; a missing corner sends 0.
        this.shader.setFloatUniform("radius", bottomRightRadius, topRightRadius, bottomLeftRadius, topLeftRadius);
    }

    public final void updateRipples() {
        final View view = (View) super.target;
        boolean changed = false;
        if (!this.ripples.isEmpty()) {
            // The count is capped at 7, and a change in the capped count alone forces an upload.
            // Example: 9 ripples give a count of 7, and the last two are ignored.
            boolean dirty = this.rippleCount != Math.min(7, this.ripples.size());
            this.rippleCount = Math.min(7, this.ripples.size());
            for (int i = 0; i < this.rippleCount; ++i) {
                final Ripple ripple = (Ripple) this.ripples.get(i);
                // Each field is compared with its stored value using a 0.001 tolerance and then
                // overwritten. Small drifts are still stored but do not trigger an upload on their
                // own.
                dirty = dirty || Math.abs(this.radii[i] - ripple.radius) > 0.001f;
                final float radius = ripple.radius;
                final float intensity = ripple.intensity;
                final float y = ripple.y;
                final float x = ripple.x;
                this.radii[i] = radius;
                dirty = dirty || Math.abs(this.centerX[i] - x) > 0.001f;
                this.centerX[i] = x;
                dirty = dirty || Math.abs(this.centerY[i] - y) > 0.001f;
                this.centerY[i] = y;
                dirty = dirty || Math.abs(this.intensities[i] - intensity) > 0.001f;
                this.intensities[i] = intensity;
            }
            // A change in size or density also forces the upload, so updateShaderUniforms, called
            // with force off, refreshes its values.
            if (dirty || this.cachedWidth != view.getWidth() || this.cachedHeight != view.getHeight() || Math.abs(this.cachedDensity - AndroidUtilities.density) > 0.01f) {
                changed = true;
            }
            if (changed) {
                this.shader.setIntUniform("count", this.rippleCount);
                this.shader.setFloatUniform("", this.radii);
                this.shader.setFloatUniform("centerX", this.centerX);
                this.shader.setFloatUniform("centerY", this.centerY);
                this.shader.setFloatUniform("intensity", this.intensities);
                this.updateShaderUniforms(false);
                // The effect is rebuilt from the shader after the uniforms are set and kept for
                // later calls in which nothing changed.
                this.renderEffect = RenderEffect.createRuntimeShaderEffect(this.shader, "img");
            }
        }
        RenderEffect renderEffect;
        // An empty list removes the effect but leaves rippleCount and the arrays as they were.
        if (this.ripples.isEmpty()) {
            renderEffect = null;
        }
        else {
            renderEffect = this.renderEffect;
        }
        view.setRenderEffect(renderEffect);
        // A redraw is requested only when the uniforms changed.
        if (changed) {
            view.invalidate();
        }
    }
}
