/*
 * Renders a content layer and an optional overlay layer, cross-fading between them by
 * state.progress, both as tiles and as a full background. Below full progress the content is
 * drawn, then covered by a shadow whose strength is 1 minus state.overlayAlpha; state.radial makes
 * the shadow radial instead of flat. Above zero progress the overlay is drawn on top, through an
 * alpha layer while the fade is partial. Tile geometry queries go to whichever layer
 * resolveDelegate picks. The radial gradient is cached across draws in shader, shaderColor and
 * shaderRadius.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import org.telegram.ui.ActionBar.Theme;

public final class FadeDrawable implements ShaderDrawable, ColorSource, TileRenderer {
    public final FadeState state;
    public final Paint fillPaint;
    public final Paint overlayPaint;
    public RadialGradient shader;
    public int shaderColor;
    public float shaderRadius;
    public final RendererProxy overlay;

    public FadeDrawable(FadeState state, RendererProxy overlay) {
        this.state = state;
        this.fillPaint = new Paint(1);
        this.overlayPaint = new Paint();
        this.overlay = overlay;
    }

    @Override
    public final int getOriginY() {
        return resolveDelegate()
                .getOriginY();
    }

    @Override
    public final void drawTile(float originX, float originY, int tileSize, Canvas canvas, RectF pointer) {
        FadeState state = this.state;
        RendererProxy overlay = this.overlay;
        // With no overlay the progress counts as 0, so only the content path runs.
        float overlayProgress = overlay != null ? state.progress : 0.0f;
        if (overlayProgress < 1.0f) {
            ContentRenderer content = state.content;
            if (content == null) {
                content = null;
            }
            content.drawTile(originX, originY, tileSize, canvas, pointer);
            float alpha = 1.0f - state.overlayAlpha;
            if (alpha > 0.0f) {
                canvas.save();
                // The canvas is scaled by 1/tileSize and shifted by the negated origin, then the
                // shadow covers the pointer rectangle grown by tileSize << 1 on each side. For
                // example, tileSize 4 gives scale 0.25 and spread 8.
                float scale = 1.0f / tileSize;
                canvas.scale(scale, scale);
                canvas.translate(-originX, -originY);
                drawShadow(canvas, pointer.left, pointer.top, pointer.right, pointer.bottom, alpha, tileSize << 1);
                canvas.restore();
            }
        }
        if (overlayProgress > 0.0f) {
            // A layer is needed only for a partial fade. Progress 0.5 draws the overlay at alpha
            // 127, while progress 1 draws it directly and skips the content entirely.
            boolean hasSaveLayer = overlayProgress < 1.0f;
            if (hasSaveLayer) {
                canvas.saveLayerAlpha(null, (int) (overlayProgress * 255.0f));
            }
            (GeneralUtils.isNotNull(overlay) ? overlay : null)
                    .drawTile(originX, originY, tileSize, canvas, pointer);
            if (hasSaveLayer) {
                canvas.restore();
            }
        }
    }

    @Override
    public final int getTileCount() {
        return resolveDelegate()
                .getTileCount();
    }

    @Override
    public final int getOriginX() {
        return resolveDelegate()
                .getOriginX();
    }

    @Override
    public final boolean isTiled() {
        ContentRenderer content = state.content;
        if (content == null) {
            content = null;
        }
        RendererProxy overlay = this.overlay;
        boolean overlayNotNull = GeneralUtils.isNotNull(overlay);
        RendererProxy overlayNonNull = overlayNotNull ? overlay : null;
        // Tiled only when the content has more than one tile and any overlay is tiled as well; a
        // null content gives false.
        return content != null && content.getTileCount() > 1
                && (overlay == null || overlayNonNull != null && overlayNonNull.isTiled());
    }

    @Override
    public final ButtonDrawable getConstantState() {
        // This object fills all three constructor roles of the ButtonDrawable.
        ButtonDrawable buttonDrawable = new ButtonDrawable(this, this, this);
        return buttonDrawable;
    }

    @Override
    public final void drawBackground(float left, float top, float right, float bottom, Canvas canvas) {
        RendererProxy overlay = this.overlay;
        FadeState state = this.state;
        float overlayProgress = overlay != null ? state.progress : 0.0f;
        if (overlayProgress < 1.0f) {
            // With hardware acceleration and content present, the content draws its own
            // background. Otherwise a black wash at half of overlayAlpha is drawn, so overlayAlpha
            // 0.6 gives 0.3. The shadow that follows uses no spread.
            boolean hardwareAccelerated = state.content != null && canvas.isHardwareAccelerated();
            if (hardwareAccelerated) {
                ContentRenderer content = state.content;
                if (content == null) {
                    content = null;
                }
                content.drawBackground(left, top, right, bottom, canvas);
            } else {
                float openProgress = state.overlayAlpha;
                if (openProgress > 0.0f) {
                    int color = Theme.multAlpha(openProgress * 0.5f, -16777216);
                    Paint paint = this.overlayPaint;
                    paint.setColor(color);
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
            float alpha = 1.0f - state.overlayAlpha;
            if (alpha > 0.0f) {
                drawShadow(canvas, left, top, right, bottom, alpha, 0.0f);
            }
        }
        if (overlayProgress > 0.0f) {
            boolean hasSaveLayer = overlayProgress < 1.0f;
            if (hasSaveLayer) {
                canvas.saveLayerAlpha(left, top, right, bottom, (int) (overlayProgress * 255.0f));
            }
            this.overlay.drawBackground(left, top, right, bottom, canvas);
            if (hasSaveLayer) {
                canvas.restore();
            }
        }
    }

    @Override
    public final void setAnimationCallback(ButtonDrawable buttonDrawable) {
    }

    /**
     * Draws the shadow at the given alpha over the rectangle grown by spread on each side. It is a
     * radial gradient centred on the rectangle when state.radial is set, otherwise a flat fill in
     * state.color.
     */
    public final void drawShadow(Canvas canvas, float left, float top, float right, float bottom, float alpha, float spread) {
        FadeState state = this.state;
        boolean radial = state.radial;
        Paint paint = this.fillPaint;
        if (radial) {
            float extent = right - left;
            // The radius is 65% of the width and never under 1: width 200 gives 130, width 1 gives
            // 1.
            float radius = Math.max(1.0f, 0.65f * extent);
            RadialGradient shader = this.shader;
            // The gradient is rebuilt only when none exists or the color or radius changed since
            // it was last built.
            if (shader == null || shaderColor != state.color || shaderRadius != radius) {
                shaderColor = state.color;
                shaderRadius = radius;
                int withAlpha = Theme.multAlpha(0.8f, state.color);
                shader = new RadialGradient(0.0f, 0.0f, radius, withAlpha, state.color, Shader.TileMode.CLAMP);
                this.shader = shader;
            }
            canvas.save();
            float mid = (right + left) / 2.0f;
            float mid2 = (bottom + top) / 2.0f;
            // Drawing is centred at the origin so the gradient's centre at (0, 0) falls on the
            // rectangle's middle. The rectangle's left, top and right below are offsets from that
            // middle.
            canvas.translate(mid, mid2);
            paint.setShader(shader);
            paint.setColor(-16777216);
            int alphaByte = (int) (alpha * 255.0f);
            paint.setAlpha(alphaByte);

            float o = (left - right) / 2.0f - spread;
            float p = (top - bottom) / 2.0f - spread;
            float q = extent / 2.0f + spread;
            float s = GeneralUtils.mapFloat(bottom, top, 2.0f, spread);
            canvas.drawRect(o, p, q, s, paint);
            canvas.restore();
        } else {
            paint.setShader(null);
            int w = Theme.multAlpha(alpha, state.color);
            paint.setColor(w);
            canvas.drawRect(left - spread, top - spread, right + spread, bottom + spread, paint);
        }
    }

    /**
     * Returns the overlay when it is present and the content's tile count is at least the
     * overlay's, otherwise the content. Content with 3 tiles and an overlay with 2 picks the
     * overlay. getOriginX, getOriginY and getTileCount all read from this choice.
     */
    public final TileRenderer resolveDelegate() {
        ContentRenderer content = state.content;
        if (content == null) {
            content = null;
        }
        RendererProxy overlay = this.overlay;
        boolean notNull = GeneralUtils.isNotNull(overlay);
        RendererProxy overlayProxy = notNull ? overlay : null;
        boolean contentHasMoreTiles = overlayProxy != null && content.getTileCount() >= overlayProxy.getTileCount();
        return contentHasMoreTiles ? overlayProxy : content;
    }
}
