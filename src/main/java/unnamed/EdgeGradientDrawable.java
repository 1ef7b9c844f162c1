/*
 * Draws an edge gradient through one of two GradientRenderer instances chosen in the constructor
 * from the source type and the SDK level. applyPalette makes one of them the active renderer: the
 * primary renderer when the palette is dark, the fallback otherwise. refresh passes the bounds,
 * plus a copy shifted by offsetX/offsetY, to the active renderer. draw clips and translates the
 * canvas to the bounds before delegating to it. Bounds changes, color updates and renderer
 * switches raise the shaderDirty and boundsDirty flags.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import org.telegram.ui.ActionBar.Theme;

public final class EdgeGradientDrawable extends AnimatedDrawableBase  {
    public final ColorSource source;
    public final TileRenderer pathSource;
    public int startColor;
    public int endColor;
    public short startAlpha;
    public HeightSpec leadingSpacing;
    public HeightSpec trailingSpacing;
    public HeightSpec paddingSpacing;
    public short endAlpha;

    public ColorPalette palette2;

    /**
     * Both flags start true, so the first use treats the shader and the bounds as stale.
     */
    public boolean shaderDirty = true;
    public boolean boundsDirty = true;
    /**
     * In createGradient, orientations 1 and 2 run the gradient in reverse, and orientations 1 and
     * 4 lay it out vertically.
     */
    public int orientation = 1;
    /**
     * The active renderer. Once the constructor has finished, it is always primaryRenderer or
     * fallbackRenderer, because applyPalette assigns only those two.
     */
    public GradientRenderer renderer;


    public final GradientRenderer primaryRenderer;
    public final GradientRenderer fallbackRenderer;

    public final RectF boundsF = new RectF();

    public EdgeGradientDrawable(ColorSource source) {

        this.leadingSpacing = HeightSpec.MATCH_PARENT;
        this.trailingSpacing = HeightSpec.MATCH_PARENT;
        this.paddingSpacing = HeightSpec.MATCH_PARENT;
        this.startAlpha = 255;
        this.endAlpha = 255;

        this.source = source;

        // Null whenever the source is not a TileRenderer.
        this.pathSource = source instanceof TileRenderer ? (TileRenderer) source : null;

        boolean hasEffect = source instanceof ShaderSource;

        // ShaderSource sources put the same instance in both fields, so after the first assignment
        // applyPalette never switches renderers for them.
        if (hasEffect) {
            // The same renderer serves both modes
            GradientRenderer renderer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                renderer = new ApiRenderer29(this);
            } else {
                renderer = new LegacyRenderer(this, false);
            }
            this.fallbackRenderer = renderer;
            this.primaryRenderer = renderer;
        } else {
            // The primary renderer follows the newest API available: 33+, 31+, or a LegacyRenderer
            // built with true. The fallback is ApiRenderer29 on 31 and above, and a LegacyRenderer
            // built with false below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.primaryRenderer = new Api33Renderer(this);
                this.fallbackRenderer = new ApiRenderer29(this);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                this.primaryRenderer = new Api31Renderer(this);
                this.fallbackRenderer = new ApiRenderer29(this);
            } else {
                this.primaryRenderer = new LegacyRenderer(this, true);
                this.fallbackRenderer = new LegacyRenderer(this, false);
            }
        }

        // Must run after both renderer fields are assigned. On this first call this.renderer is
        // still null, so there is no old renderer to reset.
        this.applyPalette(this.palette);
    }


    @Override
    public final void refresh() {

        var bounds = this.getBounds();
        // With empty bounds, the active renderer is reset and no bounds are passed.
        if (bounds.isEmpty()) {
            this.renderer.reset();
            return;
        }

        var envelope = this.boundsF;
        envelope.set(bounds);
        // The renderer receives the integer bounds unchanged, alongside a float copy moved by
        // offsetX/offsetY.
        envelope.offset(this.offsetX, this.offsetY);

        this.renderer.updateBounds(bounds, envelope);
    }



    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;
        if (this.alpha <= 0) return;

        canvas.save();
        canvas.clipRect(bounds);
        canvas.translate(bounds.left, bounds.top);

        // On a software canvas only a LegacyRenderer draws; any other renderer silently draws
        // nothing. supportsHardwareRendering reports false exactly in the LegacyRenderer case.
        if (canvas.isHardwareAccelerated() == false) {
            // Software rendering: only the legacy renderer can draw
            GradientRenderer r = this.renderer;
            if (r instanceof LegacyRenderer) {
                this.renderer.drawTo(canvas);
            }
        } else {
            // Hardware Rendering
            this.renderer.drawTo(canvas);
        }

        canvas.restore();
    }



    @Override
    public final boolean isAnimating() {
        return this.renderer.isRunning();
    }

    /**
     * Snaps value down onto a grid of step round anchored at offset. For example, value 18.5,
     * offset 2 and round 5 give floor(16.5 / 5) = 3, so the result is 3 * 5 + 2 = 17.
     */
    public static float quantize(float value, int offset, int round) {
        return (float) Math.floor((value - (float) offset) / (float) round) * (float) round + (float) offset;
    }

    // ============================================================
    // update
    // ============================================================

    @Override
    public final void onAlphaChanged(int alpha) {
        // Maps the 0–255 drawable alpha onto the renderer's 0–1 scale.
        this.renderer.setAlpha((float) alpha / 255f);
        this.invalidateSelf();
    }

    @Override
    public final void applyPalette(ThemeState palette) {
        // Switching renderers resets the old one and copies the current alpha to the new one.
        // Switching to the fallback marks the bounds dirty; switching to the primary marks the
        // shader dirty.
        boolean noGradient = palette.dark;
        GradientRenderer oldRenderer = this.fallbackRenderer;
        GradientRenderer newRenderer = noGradient ? this.primaryRenderer : oldRenderer;
        if (this.renderer != newRenderer) {
            GradientRenderer prev = this.renderer;
            if (prev != null) {
                prev.reset();
            }
            this.renderer = newRenderer;
            newRenderer.setAlpha((float) this.alpha / 255f);
            if (this.renderer == oldRenderer) {
                this.boundsDirty = true;
            } else {
                this.shaderDirty = true;
            }
            this.invalidateSelf();
        }
    }


    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final boolean supportsHardwareRendering() {
        GradientRenderer r = this.renderer;
        return !(r instanceof LegacyRenderer);
    }

    // ============================================================
    // gradient
    // ============================================================

    public final LinearGradient createGradient(HeightSpec spec, float width, float height, int color, int offset) {
        // A null spec, or a spec height of -1, leaves the gradient length uncapped. The length is
        // max(0, width - height), capped by the spec height, and every coordinate is scaled by
        // 1/offset. Example: width 100, height 40, null spec, offset 2, orientation 1. The length
        // is 60 and the scale 0.5, so start = 50 and end = 50 - 30 = 20. The result is a vertical
        // gradient from y 20 to y 50.
        int heightSpec;
        if (spec != null) {
            heightSpec = spec.height;
        } else {
            heightSpec = -1;
        }

        float trailing = 0.0f;
        float extent = width - 0.0f;
        float gradientHeight = Math.max(0.0f, extent - height);
        if (heightSpec != -1) {
            gradientHeight = Math.min(heightSpec, gradientHeight);
        }
        float f2 = 1.0f / ((float) offset);

        // Orientations 1 and 2 run the gradient backwards
        boolean isReversed = orientation == 1 || orientation == 2;
        if (isReversed) {
            trailing = -0.0f;
        } else {
            extent = 0.0f;
        }
        float start = (extent + trailing) * f2;
        float direction = isReversed ? -1.0f : 1.0f;
        // The 0.001 floor keeps start and end apart, so the gradient never has zero length.
        float end = Math.max(gradientHeight * f2, 0.001f) * direction + start;

        // Eight colors come from GradientUtils.STOPS and the given color. Positions are null, so
        // LinearGradient spaces the colors evenly.
        int[] colorStops = new int[8];
        GradientUtils.fillColors(GradientUtils.STOPS, color, colorStops);

        // Orientations other than 1 and 4 produce a horizontal gradient along x, running from end
        // to start.
        if (orientation != 1 && orientation != 4) {
            return new LinearGradient(end, 0.0f, start, 0.0f, colorStops, null, Shader.TileMode.CLAMP);
        }

        return new LinearGradient(0.0f, end, 0.0f, start, colorStops, null, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.shaderDirty = true;
        this.boundsDirty = true;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }


    @Override
    public final void updateColors() {
        // Both colors come from the same palette2.color and differ only in their alpha factor.
        // When palette2 is null the old colors stay, but both dirty flags are still raised.
        if (palette2 != null) {
            int startColor = palette2.color;
            this.startColor = Theme.multAlpha((float) this.startAlpha / 255.0f, startColor);
            int endColor = palette2.color;
            this.endColor = Theme.multAlpha((float) this.endAlpha / 255.0f, endColor);
        }
        this.shaderDirty = true;
        this.boundsDirty = true;
    }

}
