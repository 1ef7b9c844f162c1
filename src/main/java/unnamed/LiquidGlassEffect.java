/*
 * Drives a runtime-shader render effect on a RenderNode that draws a rounded-corner shape with
 * refraction. updateUniforms clamps the corner radii, rewrites the shader uniforms only when
 * geometry, colour or the arrow set by setArrow changed, then picks a RenderEffect for the current
 * center from a small cache and installs it on the node. Two shaders are used: a base one loaded
 * in the constructor and an arrow-capable one loaded lazily. setArrow only marks the state dirty
 * for the next updateUniforms.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;

import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;

public final class LiquidGlassEffect {

    public final RenderNode renderNode;
    public final RuntimeShader baseShader;
    public RuntimeShader activeShader;
    public RuntimeShader refractShader;
    public RenderEffect currentEffect;

    public float width;
    public float height;
    public float radiusA;
    public float radiusB;
    public float radiusC;
    public float radiusD;
    public float thickness;
    public float refractIntensity;
    public float refractIndex;
    public int foregroundColor;
    public float arrowStart;
    public float arrowEnd;
    public float arrowSpanX;
    public float arrowSpanY;
    public float arrowAxisX;
    public float arrowAxisY;
    public float arrowAxisZ;
    public float arrowAxisWidth;
    public boolean dirty;

    /**
     * One effect per grid phase, gridSize * gridSize slots, plus a last slot for fractional
     * offsets; cacheCenterX and cacheCenterY record the center each slot's effect was built with.
     */
    public RenderEffect[] effectCache;
    public float[] cacheCenterX;
    public float[] cacheCenterY;
    public int gridSize;

    public LiquidGlassEffect(RenderNode renderNode) {
        this.renderNode = renderNode;
        this.baseShader = ShaderLoader.createShader(AndroidUtilities.readRawResource(null, 2131820691));
        this.activeShader = baseShader;

        RenderEffect effect = RenderEffect.createRuntimeShaderEffect(baseShader, "img");
        this.currentEffect = effect;

        renderNode.setRenderEffect(effect);
    }

    public final void setArrow(float startX, float startY, float endX, float endY, float centerX, float centerY, float spanX, float spanY) {
        // Parameters are stored into differently named fields: startX, startY, endX and endY go to
        // the axis fields, centerX, centerY, spanX and spanY to the arrow fields; only a change
        // sets dirty.
        if (arrowAxisX != startX
                || arrowAxisY != startY
                || arrowAxisZ != endX
                || arrowAxisWidth != endY
                || arrowStart != centerX
                || arrowEnd != centerY
                || arrowSpanX != spanX
                || arrowSpanY != spanY) {
            arrowAxisX = startX;
            arrowAxisY = startY;
            arrowAxisZ = endX;
            arrowAxisWidth = endY;
            arrowStart = centerX;
            arrowEnd = centerY;
            arrowSpanX = spanX;
            arrowSpanY = spanY;
            dirty = true;
        }
    }

    public final void updateUniforms(float width, float height, float posX, float posY, float radiusA, float radiusB, float radiusC, float radiusD, float thickness, float refractIntensity, float refractIndex, int foregroundColor, float offsetX, float offsetY, int gridSize) {
        // When radiusA plus radiusD exceeds height both are scaled down keeping their ratio:
        // height 100 with radiusA 80 and radiusD 40 gives 66.67 and 33.33; radiusB and radiusC are
        // treated the same way below.
        float sum = radiusA + radiusD;
        if (sum > height) {
            float share = radiusA / sum;
            radiusA = height * share;
            radiusD = (1.0f - share) * height;
        }

        float sum2 = radiusB + radiusC;
        if (sum2 > height) {
            float share2 = radiusB / sum2;
            radiusB = height * share2;
            radiusC = (1.0f - share2) * height;
        }

        // Float inputs count as changed only past 0.1, so a refractIndex moving from 1.50 to 1.55
        // keeps the old uniforms; gridSize and colour must match exactly, and dirty forces the
        // rewrite.
        if (this.gridSize != gridSize
                || Math.abs(this.width - width) > 0.1f
                || Math.abs(this.height - height) > 0.1f
                || Math.abs(this.radiusA - radiusA) > 0.1f
                || Math.abs(this.radiusB - radiusB) > 0.1f
                || Math.abs(this.radiusC - radiusC) > 0.1f
                || Math.abs(this.radiusD - radiusD) > 0.1f
                || Math.abs(this.thickness - thickness) > 0.1f
                || Math.abs(this.refractIntensity - refractIntensity) > 0.1f
                || Math.abs(this.refractIndex - refractIndex) > 0.1f
                || this.foregroundColor != foregroundColor
                || dirty) {
            dirty = false;

            // A positive arrow center X from setArrow selects the refract shader, created once
            // after ShaderLoader.warmUp; otherwise the base shader is used.
            if (arrowStart > 0.0f) {
                RuntimeShader shader = refractShader;
                if (shader == null) {
                    ShaderLoader.warmUp();
                    shader = ShaderLoader.createShader(AndroidUtilities.readRawResource(null, 2131820690));
                    refractShader = shader;
                }
                activeShader = shader;
            } else {
                activeShader = baseShader;
            }

            this.foregroundColor = foregroundColor;

            // Colour goes to the shader premultiplied by alpha: 0x80FF0000 gives alpha 128/255,
            // about 0.502, red about 0.502, and green and blue 0.
            float alpha = (float) Color.alpha(foregroundColor) / 255.0f;
            float r = ((float) Color.red(foregroundColor) / 255.0f) * alpha;
            float g = ((float) Color.green(foregroundColor) / 255.0f) * alpha;
            float b = ((float) Color.blue(foregroundColor) / 255.0f) * alpha;

            // All lengths are divided by gridSize; gridSize must be positive, since 0 also makes
            // the integer modulo below throw.
            float inv = 1.0f / (float) gridSize;

            this.gridSize = gridSize;
            this.width = width;
            this.height = height;
            this.radiusA = radiusA;
            this.radiusB = radiusB;
            this.radiusC = radiusC;
            this.radiusD = radiusD;
            this.thickness = thickness;

            RuntimeShader shader2 = activeShader;
            shader2.setFloatUniform("size", (width / 2.0f) * inv, (height / 2.0f) * inv);
            shader2.setFloatUniform("radius", radiusC * inv, radiusB * inv, radiusD * inv, radiusA * inv);
            shader2.setFloatUniform("thickness", thickness * inv);
            this.refractIntensity = refractIntensity;
            shader2.setFloatUniform("refract_intensity", refractIntensity);
            this.refractIndex = refractIndex;
            shader2.setFloatUniform("refract_index", refractIndex);
            shader2.setFloatUniform("foreground_color_premultiplied", r, g, b, alpha);

            // Arrow uniforms are set only while the refract shader is active; the axis Z and width
            // values are passed unscaled.
            if (this.activeShader == this.refractShader) {
                this.activeShader.setFloatUniform("arrow", this.arrowStart * inv, this.arrowEnd * inv, this.arrowSpanX * inv, this.arrowSpanY * inv);
                this.activeShader.setFloatUniform("arrow_axis", this.arrowAxisX * inv, this.arrowAxisY * inv, this.arrowAxisZ, this.arrowAxisWidth);
            }

            // Effects built with the old uniforms are dropped, by reallocating when the slot count
            // changed or by clearing the slots.
            int slots = gridSize * gridSize + 1;
            RenderEffect[] cache = effectCache;
            if (cache == null || cache.length != slots) {
                effectCache = new RenderEffect[slots];
                cacheCenterX = new float[slots];
                cacheCenterY = new float[slots];
            } else {
                Arrays.fill(cache, null);
            }
        }

        // Center in grid units; it is compared exactly against the slot's stored center, so any
        // movement rebuilds that slot's effect.
        float centerU = ((width / 2.0f) + posX - offsetX) / (float) gridSize;
        float centerV = ((height / 2.0f) + posY - offsetY) / (float) gridSize;
        int slotIndex;

        // Whole-pixel offsets get one cached effect per grid phase; fractional offsets share the last slot
        if (offsetX != (float) ((int) offsetX) || offsetY != (float) ((int) offsetY)) {
            slotIndex = effectCache.length - 1;
        } else {
            // The sign test turns Java's remainder into a value in 0..gridSize-1: with gridSize 4,
            // offsetY 3 gives -3 % 4 = -3, then 1, so row 1 starts at slot 4; offsetX -6 gives 6 %
            // 4 = 2, making slot 6.
            int countU = ((int) -offsetY) % gridSize;
            slotIndex = (countU == 0 ? 0 : ((countU ^ gridSize) >> 31 | 1) > 0 ? countU : countU + gridSize) * gridSize;
            int countV = ((int) -offsetX) % gridSize;
            slotIndex += (countV == 0 ? 0 : ((countV ^ gridSize) >> 31 | 1) > 0 ? countV : countV + gridSize);
        }

        RenderEffect effect = effectCache[slotIndex];
        if (effect == null || cacheCenterX[slotIndex] != centerU || cacheCenterY[slotIndex] != centerV) {
            activeShader.setFloatUniform("center", centerU, centerV);
            effect = RenderEffect.createRuntimeShaderEffect(activeShader, "img");
            effectCache[slotIndex] = effect;
            cacheCenterX[slotIndex] = centerU;
            cacheCenterY[slotIndex] = centerV;
        }

        if (currentEffect != effect) {
            currentEffect = effect;
            renderNode.setRenderEffect(effect);
        }
    }
}
