package unnamed;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import org.telegram.utils.twidget.PathRenderer;

/**
 * PathRenderer's filtered layers and backdrop effects on hardware canvases (API 31 and up): the
 * content is recorded into a RenderNode in device pixels and the filter list becomes one
 * RenderEffect chain on it.
 */
public final class HardwareLayerHelper {
    private HardwareLayerHelper() {
    }

    /** Radius in pixels to blur sigma; a radius of 0.5 or less gives 0, no blur. */
    private static float sigma(float radius) {
        return radius > 0.5f ? (radius - 0.5f) / 0.57735f : 0f;
    }

    /**
     * Folds the filters in order into one effect: type 0 blurs by amount, type 1 scales the RGB
     * channels by amount, type 9 adds a shadow of the color, offset and blurred by half the
     * amount, under the result so far. Other types add nothing; null when no filter applies.
     */
    public static RenderEffect createEffect(FilterData filters, float scale, Shader.TileMode tileMode) {
        RenderEffect effect = null;
        for (int i = 0; i < filters.types.length; i++) {
            float amount = filters.amounts[i];
            switch (filters.types[i]) {
                case 0: {
                    float s = sigma(amount * scale);
                    if (s <= 0f) {
                        continue;
                    }
                    effect = effect == null ? RenderEffect.createBlurEffect(s, s, tileMode) : RenderEffect.createBlurEffect(s, s, effect, tileMode);
                    break;
                }
                case 1: {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setScale(amount, amount, amount, 1f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    effect = effect == null ? RenderEffect.createColorFilterEffect(filter) : RenderEffect.createColorFilterEffect(filter, effect);
                    break;
                }
                case 9: {
                    if (effect == null) {
                        effect = RenderEffect.createOffsetEffect(0f, 0f);
                    }
                    RenderEffect shadow = RenderEffect.createColorFilterEffect(new PorterDuffColorFilter(filters.colors[i], PorterDuff.Mode.SRC_IN), effect);
                    shadow = RenderEffect.createOffsetEffect(filters.offsetsX[i] * scale, filters.offsetsY[i] * scale, shadow);
                    float s = sigma(amount / 2f * scale);
                    if (s > 0f) {
                        shadow = RenderEffect.createBlurEffect(s, s, shadow, Shader.TileMode.DECAL);
                    }
                    effect = RenderEffect.createBlendModeEffect(shadow, effect, BlendMode.SRC_OVER);
                    break;
                }
            }
        }
        return effect;
    }

    /**
     * Starts recording the layer's content into a RenderNode that carries the filters, one pixel
     * larger on every side than the bounds in device pixels, and keeps the node and its origin in
     * state. Returns null, so the content draws unfiltered, when no filter applies or the memory
     * budget refuses the layer.
     */
    public static Canvas beginLayer(PathRenderer renderer, LayerState state, RectF bounds, FilterData filters, float density) {
        RenderEffect effect = createEffect(filters, density, Shader.TileMode.DECAL);
        if (effect == null) {
            return null;
        }
        int left = (int) Math.floor(bounds.left * density) - 1;
        int top = (int) Math.floor(bounds.top * density) - 1;
        int right = (int) Math.ceil(bounds.right * density) + 1;
        int bottom = (int) Math.ceil(bounds.bottom * density) + 1;
        if (!renderer.tryReserveMemory(((long) right - left) * ((long) bottom - top))) {
            return null;
        }
        RenderNode node = new RenderNode("widget-filter");
        node.setPosition(left, top, right, bottom);
        node.setRenderEffect(effect);
        state.hardwareLayer = node;
        state.left = left;
        state.top = top;
        Canvas canvas = node.beginRecording();
        canvas.translate(-left, -top);
        canvas.scale(density, density);
        return canvas;
    }

    /** Ends the layer's recording and draws the filtered node on the parent canvas. */
    public static void endLayer(LayerState state, float density) {
        RenderNode node = (RenderNode) state.hardwareLayer;
        node.endRecording();
        Canvas parent = state.parentCanvas;
        parent.save();
        parent.scale(1f / density, 1f / density);
        parent.drawRenderNode(node);
        parent.restore();
    }

    /**
     * Backdrop effect of command cmd: the first cmd commands are drawn again into a RenderNode in
     * root pixels, filtered, and put back in place of what lies under rect (rounded by radii when
     * given). Nothing happens when no filter applies, the matrix cannot be inverted, rect is empty
     * or not visible, or the memory budget refuses.
     */
    public static void renderEffect(PathRenderer renderer, CanvasStack canvasStack, RenderData data, int cmd, FilterData filters, RectF rect, float[] radii, ResourceProvider resources, float density) {
        RenderEffect effect = createEffect(filters, density, Shader.TileMode.CLAMP);
        Matrix inverse = new Matrix();
        if (effect == null || !canvasStack.matrix.invert(inverse) || rect.isEmpty()) {
            return;
        }
        RectF visible = new RectF(rect);
        if (!renderer.hasLayerClip(canvasStack, visible, PathRenderer.applyEffectBounds(filters, new RectF(rect)))) {
            return;
        }
        int left = (int) Math.floor(visible.left * density);
        int top = (int) Math.floor(visible.top * density);
        int right = (int) Math.ceil(visible.right * density);
        int bottom = (int) Math.ceil(visible.bottom * density);
        if (!renderer.tryReserveMemory(((long) right - left) * ((long) bottom - top))) {
            return;
        }
        renderer.effectDepth++;
        RenderNode node = new RenderNode("widget-backdrop");
        node.setPosition(left, top, right, bottom);
        Canvas recording = node.beginRecording();
        recording.translate(-left, -top);
        recording.scale(density, density);
        recording.concat(inverse);
        try {
            renderer.renderCommands(recording, data, cmd, resources, density, false);
        } finally {
            renderer.effectDepth--;
        }
        node.endRecording();
        node.setRenderEffect(effect);

        Canvas canvas = canvasStack.canvas;
        canvas.save();
        Path clip = PathRenderer.getClipPath(renderer);
        clip.rewind();
        if (radii == null) {
            clip.addRect(rect, Path.Direction.CW);
        } else {
            clip.addRoundRect(rect, radii, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.scale(1f / density, 1f / density);
        canvas.drawRenderNode(node);
        canvas.restore();
    }
}
