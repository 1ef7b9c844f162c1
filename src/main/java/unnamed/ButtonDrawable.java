/*
 * Draws a rounded-rectangle button background that picks how to fill itself from three color
 * sources, based on the current theme state and API level, and renders shadow, border and glow
 * passes through a ShadowBitmapCache. Each draw() first compares two global version counters with
 * its saved snapshots and reloads colors or the palette when either has moved. It then resolves a
 * DrawState, which is cached until the chosen color state or background opacity changes, and swaps
 * in a non-blurred state on software canvases before drawing. Geometry lives in the
 * RoundedRectShape held in drawState; every geometry setter calls shape.update() and then
 * updateOutline(), so the blurred layer follows the new shape. Colors come from the ColorSource2
 * given to setColorSource; updateColors copies them in and clears the cached shadow parameters so
 * getShadowParams rebuilds them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;

public class ButtonDrawable extends AnimatedDrawableBase implements ColorKeyProvider {

    /**
     * Scratch path reused by every instance in setConvexRoundRect for non-uniform corners; it is
     * rewound instead of reallocated.
     */
    public static Path sharedPath = new Path();

    /**
     * Snapshot of ThemeUtils3.colorVersion; draw() calls updateColors when the global value no
     * longer matches.
     */
    public int lastUiMode = ThemeUtils3.colorVersion;
    /**
     * The three candidate fills. resolveDrawState uses fallbackState when the palette is disabled,
     * defaultState when dynamic color is off, not dynamic, or below API 33, and extraState
     * otherwise.
     */
    public final ColorSource defaultState;
    public final ColorSource extraState;
    public final ColorSource fallbackState;
    /**
     * Currently selected source, possibly a chain of WrapperState objects that unwrapState strips.
     */
    public ColorSource currentState;
    public final ShadowBitmapCache shadowRenderer = new ShadowBitmapCache();
    public AlphaDrawState alphaDrawState;
    public FallbackDrawState fallbackDrawState;
    public final RoundedRectShape drawState = new RoundedRectShape();
    public boolean visible = true;
    public boolean dynamicColorEnabled;
    public float opacity = 1.0f;

    public float defaultRadius;
    public float defaultInset;
    /**
     * A negative value means the original radius and inset have not been saved yet; the first
     * setColorSource call stores defaultRadius here and defaultInset in savedRadius, and
     * updateColors restores them when the source reports a negative radius.
     */
    public float defaultElevation = -1.0f;
    public float savedRadius;

    /**
     * An explicit override that getShadowParams returns first; computedShadowParams is the lazily
     * built fallback, nulled whenever colors or shadow geometry change.
     */
    public ShadowParams2 shadowParams;
    public ShadowParams2 computedShadowParams;

    public ColorSource2 colorSource;

    public int backgroundColor;
    public int secondaryColor;
    public int startColor;
    public int endColor;
    public int colorMode;
    public int spreadRadius;
    public float spreadDistance;

    public int intrinsicWidth;
    public int intrinsicHeight;
    public int lastThemeMode = CounterHolder.version;
    /**
     * Forces resolveDrawState to re-pick currentState and to skip the cached drawer; applyPalette
     * sets it and resolveDrawState clears it.
     */
    public boolean needsStateRefresh = true;
    public boolean useLightShadow;
    public ButtonHost host;
    public boolean pressed;
    /**
     * Cache key for cachedDrawState: the unwrapped color source and whether the background was
     * fully opaque when the drawer was resolved.
     */
    public ColorSource lastColorState;
    public boolean lastOpaque;
    public DrawState cachedDrawState;
    /**
     * Blurred layer, created lazily by resolveDrawState only on API 29+; several callbacks forward
     * alpha, dirtiness and shape changes to it when it exists.
     */
    public BlurredShadowLayer outlineState;
    public final StateListener2 solidState = new StateListener2(this);

    public ButtonDrawable(ColorSource extraState, ColorSource defaultState, ColorSource fallbackState) {

        this.extraState = extraState;
        this.defaultState = defaultState;
        this.fallbackState = fallbackState;
        // dynamicColorEnabled is still false at this point, so the constructor only ever picks
        // fallbackState or defaultState; extraState can become current only later through
        // resolveDrawState.
        final ThemeState palette2 = this.palette;

        if (!palette2.enabled) {
            extraState = fallbackState;
        } else if (!dynamicColorEnabled || !palette2.dynamic || Build.VERSION.SDK_INT < 33) {
            extraState = defaultState;
        }

        currentState = extraState;
        // Initial dp-scaled shadow geometry, which getShadowParams reads; setColorSource
        // overwrites these when the source is a SpacingModel.
        drawState.startAngle = AndroidUtilities.dpf(1.0f);
        drawState.endAngle = AndroidUtilities.dpf(2.0f / 3.0f);
        defaultRadius = AndroidUtilities.dpf(1.0f);
        defaultInset = AndroidUtilities.dpf(1.0f / 3.0f);
    }

    /**
     * Uniform corners use the cheaper setRoundRect with the radius clamped to half the shorter
     * side: a 100×40 rect with radius 30 gets radius 20. Mixed corners go through a path, which
     * Outline.setConvexPath accepts only if convex.
     */
    public static void setConvexRoundRect(Outline outline, Rect rect, float[] radii) {
        if (CornerUtils.allEqual(radii)) {
            float radius = radii[0];
            int minSide = (int) Math.min(rect.width(), rect.height());
            outline.setRoundRect(rect, Math.min(radius, minSide / 2.0f));
            return;
        }
        Path sharedPath = ButtonDrawable.sharedPath;
        // The static field is public and non-final, so it is recreated if it was cleared.
        if (sharedPath == null) {
            ButtonDrawable.sharedPath = new Path();
        } else {
            sharedPath.rewind();
        }
        ButtonDrawable.sharedPath.addRoundRect(rect.left, rect.top, rect.right, rect.bottom, radii, Path.Direction.CW);
        outline.setConvexPath(ButtonDrawable.sharedPath);
    }

    /**
     * Follows delegate links until a non-wrapper is reached; null stays null because instanceof
     * fails on it.
     */
    public static ColorSource unwrapState(ColorSource state) {
        while (state instanceof WrapperState) {
            state = ((WrapperState) state).delegate;
        }
        return state;
    }

    @Override
    public final void refresh() {
        // The blurred layer is rebuilt only when it is the active drawer.
        final DrawState state = resolveDrawState();
        if (state == outlineState && outlineState != null) outlineState.rebuild();
    }

    @Override
    public final void onAlphaChanged(int alpha) {
        // Drawable alpha (0–255) is passed to the layer as a 0–1 fraction.
        if (outlineState != null) outlineState.setAlpha(alpha / 255f);
    }

    @Override
    public final void addColorKeys(HashSet set) {}

    @Override
    public final void getShapeBounds(Rect rect) {
        rect.set(this.drawState.outerBounds);
    }

    @Override
    public final int getPreferredWidth() {
        return intrinsicWidth;
    }

    @Override
    public final int getPreferredHeight() {
        return intrinsicHeight;
    }

    @Override
    public void draw(Canvas canvas) {

        DrawState drawer;

        int uiMode = ThemeUtils3.colorVersion;
        if (lastUiMode != uiMode) {
            lastUiMode = uiMode;
            // A failure while reloading colors is logged so the frame still draws with the
            // previous colors.
            try {
                updateColors();
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        int themeMode = CounterHolder.version;
        if (lastThemeMode != themeMode) {
            lastThemeMode = themeMode;
            ThemeState theme = CounterHolder.currentTheme();
            // The palette is applied only when the theme really differs; that sets
            // needsStateRefresh and reloads colors.
            if (!Objects.equals(palette, theme)) {
                palette = theme;
                applyPalette(theme);
            }
        }
        RoundedRectShape shape = this.drawState;
        // With empty bounds nothing is drawn, and the drawer is not resolved for this frame.
        if (shape.outerBounds.isEmpty()) {
            return;
        }

        drawer = resolveDrawState();

        ColorSource fill = currentState;

        // Software canvases can't render the blurred layer; pick a plain state instead.
        if (drawer == outlineState && !canvas.isHardwareAccelerated()) {

            fill = unwrapState(currentState);
            fill = unwrapState(fill);

            // On API 29+ an ApiState can name a separate software source, used instead when
            // drawing without hardware acceleration.
            if (Build.VERSION.SDK_INT >= 29) {
                if (fill instanceof ApiState) {
                    final ColorSource inner = ((ApiState) fill).softwareSource;
                    if (inner != null) {
                        fill = unwrapState(inner);
                    }
                }
            }

            // Re-resolve for the software fill; this yields the alpha, fallback or solid drawer,
            // never the blurred layer.
            drawer = resolveState(fill);
        }

        drawer.draw(canvas, fill);
        float alpha = this.alpha / 255f;

        Rect bounds = shape.outerBounds;
        // Edged shapes draw path-based passes in the order shadow (2), outer (0), inner (1), glow
        // (3). All passes are skipped when either side is under 1px or alpha is zero.
        if (shape.hasEdge()) {
            Path path = shape.path;
            long hash = shape.shapeHash;
            float left = bounds.left;
            float top = bounds.top;
            float right = bounds.right;
            float bottom = bounds.bottom;
            ShadowParams2 params = getShadowParams();
            if (!(right - left < 1f) && !(bottom - top < 1f) && !(alpha <= 0.0f)) {
                if (params.hasShadow()) {
                    shadowRenderer.drawPathShadow(canvas, 2, path, hash, left, top, right, bottom, params, params.shadowColor, alpha);
                }
                // A pass runs only when its width exceeds 0.05 and its color's top byte (alpha) is
                // nonzero, so fully transparent colors cost nothing.
                if (params.outerWidth > 0.05f) {
                    int color0 = params.outerColor;
                    if (color0 >>> 24 != 0) {
                        shadowRenderer.drawPathShadow(canvas, 0, path, hash, left, top, right, bottom, params, color0, alpha);
                    }
                }
                if (params.innerWidth > 0.05f) {
                    int color1 = params.innerColor;
                    if (color1 >>> 24 != 0) {
                        shadowRenderer.drawPathShadow(canvas, 1, path, hash, left, top, right, bottom, params, color1, alpha);
                    }
                }
                if (params.glowWidth > 0.05f) {
                    int color3 = params.glowColor;
                    if (color3 >>> 24 != 0) {
                        shadowRenderer.drawPathShadow(canvas, 3, path, hash, left, top, right, bottom, params, color3, alpha);
                    }
                }
            }
        } else {
            // Plain rounded rects use the rect-and-radii shadow path with the current parameters.
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            float[] radii = shape.cornerRadii;
            ShadowParams2 params = getShadowParams();
            shadowRenderer.drawShadow(canvas, left, top, right, bottom, radii, params, alpha);
        }
    }

    @Override
    public final boolean isAnimating() {
        final DrawState state = resolveDrawState();
        // Reports true in every case except when the blurred layer is the active drawer, where the
        // result is whether it has content.
        return state != outlineState || outlineState == null || outlineState.hasContent();
    }

    @Override
    public final void applyPalette(ThemeState themeState) {
        // Forcing a refresh makes the next resolveDrawState re-pick the color source for the new
        // palette.
        needsStateRefresh = true;
        updateColors();
        invalidateSelf();
    }

    // PixelFormat.TRANSLUCENT
    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void getOutline(Outline outline) {
        final RoundedRectShape shape = this.drawState;
        final boolean hasEdge = shape.hasEdge();
        float[] radii = shape.cornerRadii;
        if (hasEdge) {
            // API 30+ accepts arbitrary outline paths; older levels approximate with tempRect and
            // only the first corner radius.
            if (Build.VERSION.SDK_INT >= 30) {
                outline.setPath(shape.path);
                return;
            }
            final RectF tempRect = shape.tempRect;
            outline.setRoundRect((int) tempRect.left, (int) tempRect.top, (int) tempRect.right, (int) tempRect.bottom, radii[0]);
        } else {
            setConvexRoundRect(outline, shape.outerBounds, radii);
        }
    }

    @Override
    public final boolean getPadding(Rect rect) {
        final RoundedRectShape shape = this.drawState;
        // Padding is the same inset on all four sides; the return value tells the caller whether
        // the shape applies padding at all.
        final int inset = shape.inset;
        rect.set(inset, inset, inset, inset);
        return shape.enabled;
    }

    @Override
    public final void onOffsetChanged() {
        if (outlineState != null) {
            outlineState.dirty = true;
        }
    }

    @Override
    public final boolean isReady() {
        // True only when the blurred layer exists and is the active drawer.
        final DrawState state = resolveDrawState();
        return state == outlineState && outlineState != null;
    }

    /**
     * When the background is not fully opaque and the source is not a ColorPalette, translucent
     * drawers are used: the alpha drawer for CenterCropDrawer, the fallback drawer otherwise. For
     * example, alpha 0x80 takes this branch, while alpha 0xFF, or any ColorPalette, gets
     * solidState. Both translucent drawers are created once and reused.
     */
    public final DrawState resolveState(ColorSource state) {
        state = unwrapState(state);
        if (Color.alpha(backgroundColor) != 255 && !(state instanceof ColorPalette)) {
            if (state instanceof CenterCropDrawer) {
                AlphaDrawState alpha = alphaDrawState;
                if (alpha == null) { alpha = new AlphaDrawState(this); alphaDrawState = alpha; }
                return alpha;
            } else {
                FallbackDrawState fallback = fallbackDrawState;
                if (fallback == null) { fallback = new FallbackDrawState(this); fallbackDrawState = fallback; }
                return fallback;
            }
        }
        return solidState;
    }

    /**
     * With useLightShadow, the two geometry values collapse to their midpoint and the colors to a
     * 50/50 blend: start 2 and end 4 give 3. The result is cached until updateColors or
     * setColorSource clears it.
     */
    public final ShadowParams2 getShadowParams() {
        ShadowParams2 shadow = this.shadowParams;
        if (shadow != null) return shadow;
        shadow = this.computedShadowParams;
        if (shadow == null) {
            boolean useFocusedShadow = useLightShadow;
            float startAngle = drawState.startAngle;
            int startColor = this.startColor;
            float endAngle = drawState.endAngle;
            int endColor = this.endColor;
            float spreadDistance = this.spreadDistance;
            int spreadRadius = this.spreadRadius;
            if (useFocusedShadow) {
                float mid = (startAngle + endAngle) / 2.0f;
                int blended = ColorUtils2.blend(0.5f, startColor, endColor);
                shadow = new ShadowParams2(0f, 0, 0f, 0, spreadDistance, spreadRadius, 1f, 1f, 1f, 0f, mid, blended);
            } else {
                shadow = new ShadowParams2(startAngle, startColor, endAngle, endColor, spreadDistance, spreadRadius, 1f, 1f, 1f, 0f);
            }
            computedShadowParams = shadow;
        }
        return shadow;
    }

    public final void updateOutline() {
        if (outlineState != null) outlineState.updateShape();
    }

    public final DrawState resolveDrawState() {
        // Only on refresh is the current source re-chosen; a change marks the blurred layer dirty
        // so it redraws with the new fill.
        if (needsStateRefresh) {
            final ThemeState theme = palette;
            ColorSource target;
            if (!theme.enabled) {
                target = fallbackState;
            } else if (!dynamicColorEnabled || !theme.dynamic || (Build.VERSION.SDK_INT < 33)) {
                target = defaultState;
            } else {
                target = extraState;
            }
            if (currentState != target) {
                currentState = target;
                if (outlineState != null) outlineState.dirty = true;
            }
        }
        ColorSource unwrapped = unwrapState(currentState);
        boolean opaque = Color.alpha(backgroundColor) == 255;
        DrawState cached = cachedDrawState;
        // The cached drawer is reused unless a refresh is pending or the unwrapped source or
        // opacity changed.
        if (cached != null && !needsStateRefresh && lastColorState == unwrapped && lastOpaque == opaque) {
            return cached;
        }
        needsStateRefresh = false;
        lastColorState = unwrapped;
        lastOpaque = opaque;
        DrawState resolved;
        // The test uses the wrapped currentState for ShaderDrawable but the unwrapped one to
        // exclude palettes and center-crop sources.
        if (Build.VERSION.SDK_INT >= 29 && currentState instanceof ShaderDrawable && !(unwrapped instanceof ColorPalette) && !(unwrapped instanceof CenterCropDrawer)) {
            BlurredShadowLayer outline = outlineState;
            if (outline == null) {
                outline = new BlurredShadowLayer(this);
                // A new layer starts with the current visibility, alpha and shape, so it matches
                // state already applied to the drawable.
                outline.setClipEnabled(visible);
                outline.setAlpha(alpha / 255f);
                outline.updateShape();
                outlineState = outline;
            }
            resolved = outline;
        } else {
            resolved = resolveState(unwrapped);
        }
        if (outlineState != null) {
            // Blur is enabled only while the layer is the active drawer and dynamic color is fully
            // available on API 33+.
            outlineState.setBlurEnabled(resolved == outlineState && dynamicColorEnabled && palette.dynamic && (Build.VERSION.SDK_INT >= 33));
        }
        // The previous drawer is released when a different one replaces it.
        if (cachedDrawState != resolved && cachedDrawState != null) {
            cachedDrawState.release();
        }
        cachedDrawState = resolved;
        return resolved;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        final RoundedRectShape shape = this.drawState;
        // Bounds are copied into the shape and its derived geometry is recomputed before the
        // blurred layer takes the new shape.
        shape.bounds.set(rect);
        shape.update();
        updateOutline();
    }

    public final void setColorSource(ColorSource2 source) {
        colorSource = source;
        // The original radius and inset are saved only on the first call, before any source
        // overrides them.
        if (defaultElevation < 0.0f) {
            defaultElevation = defaultRadius;
            savedRadius = defaultInset;
        }
        updateColors();
        // SpacingModel sources also set the shadow geometry, so the cached shadow parameters are
        // dropped.
        if (source instanceof SpacingModel) {
            SpacingModel spacing = (SpacingModel) source;
            float startAngle = spacing.fixedRatio;
            float endAngle = spacing.fixedSpacingRatio;
            drawState.startAngle = startAngle;
            drawState.endAngle = endAngle;
            computedShadowParams = null;
            float radius = spacing.getBaseRatio();
            float inset = spacing.getSpacingRatio();
            defaultRadius = radius;
            defaultInset = inset;
        }
    }

    public final void setStrokeWidth(int width) {
        final RoundedRectShape shape = this.drawState;
        // Geometry is recomputed only on a real change; the value becomes the uniform padding that
        // getPadding reports.
        if (shape.inset != width) {
            shape.inset = width;
            shape.update();
            updateOutline();
        }
    }

    /**
     * Each corner takes two slots (x and y radius), so the arguments fill slots 0–1, 2–3, 4–5 and
     * 6–7, the corner order Path.addRoundRect uses in setConvexRoundRect.
     */
    public final void setCornerRadii(float topRadius, float bottomRadius, float bottomRight, float bottomLeft) {
        RoundedRectShape shape = this.drawState;
        float[] radii = shape.cornerRadii;
        radii[1] = topRadius; radii[0] = topRadius;
        radii[3] = bottomRadius; radii[2] = bottomRadius;
        radii[5] = bottomRight; radii[4] = bottomRight;
        radii[7] = bottomLeft; radii[6] = bottomLeft;
        shape.update();
        updateOutline();
    }

    public final void setCornerRadiiWithFlag(float topRadius, float bottomRadius, float bottomRight, float bottomLeft, boolean flag) {
        RoundedRectShape shape = this.drawState;
        float[] radii = shape.cornerRadii;
        // With flag set, the last two corners are zeroed in the outer radii only; the inner radii
        // keep all four values. For example, radius 8 everywhere gives outer [8,8,8,8,0,0,0,0] and
        // inner all 8.
        float right = flag ? 0f : bottomRight;
        float left = flag ? 0f : bottomLeft;
        radii[1] = topRadius; radii[0] = topRadius;
        radii[3] = bottomRadius; radii[2] = bottomRadius;
        radii[5] = right; radii[4] = right;
        radii[7] = left; radii[6] = left;
        float[] inner = shape.innerCornerRadii;
        inner[1] = topRadius; inner[0] = topRadius;
        inner[3] = bottomRadius; inner[2] = bottomRadius;
        inner[5] = bottomRight; inner[4] = bottomRight;
        inner[7] = bottomLeft; inner[6] = bottomLeft;
        shape.update();
        updateOutline();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) { }

    public final void setAllRadii(float radius) {
        RoundedRectShape shape = this.drawState;
        Arrays.fill(shape.cornerRadii, radius);
        Arrays.fill(shape.innerCornerRadii, radius);
        shape.update();
        updateOutline();
    }

    public final void setRippleAlpha(int alpha) {
        drawState.mode = alpha;
        updateOutline();
    }

    @Override
    public final void updateColors() {
        // Recording the current version here stops draw() from reloading colors again this frame.
        lastUiMode = ThemeUtils3.colorVersion;
        ColorSource2 source = colorSource;
        if (source != null) {

            // ColorTheme sources recompute before their colors are read, so the getters return
            // current values.
            if (source instanceof ColorTheme) {
                ((ColorTheme) source).recompute();
            }

            int bg = source.getBackgroundColor();
            int secondary = source.getSecondaryColor();
            int start = source.getStartColor();
            int end = source.getEndColor();
            backgroundColor = bg;
            secondaryColor = secondary;
            startColor = start;
            endColor = end;
            colorMode = source.getColorMode();
            spreadRadius = source.getSpreadRadius();
            spreadDistance = source.getSpreadDistance();
            if (source instanceof SpacingModel) {
                SpacingModel spacing = (SpacingModel) source;
                float radius = spacing.getBaseRatio();
                float inset = spacing.getSpacingRatio();
                defaultRadius = radius;
                defaultInset = inset;
            } else {
                // A negative source radius means none is supplied, so the defaults saved by
                // setColorSource are restored, if they were saved.
                if (source.getRadius() >= 0.0f) {
                    float radius = source.getRadius();
                    float inset = source.getInset();
                    defaultRadius = radius;
                    defaultInset = inset;
                } else {
                    // Fall back to the values saved when the source was first set
                    if (defaultElevation >= 0.0f) {
                        float savedRadius = this.savedRadius;
                        defaultRadius = defaultElevation;
                        defaultInset = savedRadius;
                    }
                }
            }
            // The cached shadow is invalidated and the blurred layer marked dirty so both pick up
            // the new colors.
            computedShadowParams = null;
            if (outlineState != null) outlineState.dirty = true;
        }
    }
}
