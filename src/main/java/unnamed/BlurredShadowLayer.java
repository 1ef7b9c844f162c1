/*
 * Draws a button's drop shadow, glow and blurred backdrop using two RenderNodes. fillNode records
 * the host's current background source, optionally at a coarser tile grid scaled back up. blurNode
 * records either fillNode or a solid colour and is drawn clipped to the host's rounded shape.
 * updateOutline must run after the host's bounds change: it resizes both nodes and sets dirty, so
 * the next draw calls rebuild. On API 33+, setBlurEnabled attaches a LiquidGlassEffect built on
 * fillNode, and rebuild then pushes shape and arrow geometry to it as uniforms. reset discards
 * both display lists so that everything is recorded again.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.os.Build;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class BlurredShadowLayer extends DrawState {
    public final ButtonDrawable host;
    /**
     * Blur radius of the zero-offset glow pass in draw, fixed at 0.55dp when the layer is created.
     */
    public final float shadowRadius;
    public boolean dirty; // false if content is up to date
    /**
     * Outline clipping is applied only while this is true and the shape has no edge; see
     * setClipEnabled and updateOutline.
     */
    public boolean clipEnabled;
    /**
     * Non-null only after setBlurEnabled(true) on API 33+. rebuild tiles and passes uniforms only
     * while it is set.
     */
    public LiquidGlassEffect renderEffect;
    public final RenderNode blurNode;
    public final RenderNode fillNode;
    public final Outline outline;
    public final Rect bounds;
    public final Paint paint;
    public final RectF tempRect;

    public BlurredShadowLayer(ButtonDrawable host) {
        this.host = host;
        shadowRadius = AndroidUtilities.dpf(0.55f);
        outline = new Outline();
        bounds = new Rect();
        tempRect = new RectF();
        blurNode = new RenderNode("BlurredNode");
        fillNode = new RenderNode("BlurredFill");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dirty = true;
        clipEnabled = true;
        blurNode.setClipToOutline(true);
        blurNode.setClipToBounds(true);
        paint.setColor(0);
    }

    @Override
    public final void draw(Canvas canvas, ColorSource colorSource) {
        ButtonDrawable host = this.host;
        RoundedRectShape drawState = host.drawState;
        boolean equals = blurNode.hasDisplayList();
        if (!equals || dirty) {
            rebuild();
        }
        int ninePatch = host.shadowColor;
        // The shadow alpha is blurNode's alpha times shadowOpacity, multiplied into shadowColor,
        // so setAlpha fades the shadow too. For example, 0.5 node alpha with 0.4 opacity scales
        // the colour's alpha by 0.2. A pass whose result is fully transparent is skipped entirely.
        int colorKeyA = Theme.multAlpha(blurNode.getAlpha() * host.shadowOpacity, ninePatch);
        Paint paint = this.paint;
        if (Color.alpha(colorKeyA) != 0) {
            paint.setShadowLayer(host.shadowBlur, 0.0f, host.shadowDy, colorKeyA);
            drawState.drawClipped(canvas, paint, host.dirty);
        }
        int colorKeyB = Theme.multAlpha(blurNode.getAlpha() * host.shadowOpacity, host.glowColor);
        if (Color.alpha(colorKeyB) != 0) {
            // Same paint, reused for the glow pass: a small fixed radius with no offset, tinted by
            // glowColor at the same combined alpha.
            paint.setShadowLayer(shadowRadius, 0.0f, 0.0f, colorKeyB);
            drawState.drawClipped(canvas, paint, host.dirty);
        }
        Rect rect = drawState.outerBounds;
        canvas.save();
        // blurNode's outline clip is turned off whenever the shape has an edge, so the shape's own
        // path provides the clip here instead.
        if (drawState.hasEdge()) {
            canvas.clipPath(drawState.path);
        }
        // Both nodes are positioned at (0,0) in local space, so the canvas is shifted to the outer
        // bounds' top-left before the node is drawn.
        canvas.translate(rect.left, rect.top);
        canvas.drawRenderNode(blurNode);
        canvas.restore();
    }

    public final boolean hasContent() {
        return blurNode.hasDisplayList();
    }

    /**
     * Builds the outline in local coordinates (0,0,w,h) from the shape's corner radii. Nodes are
     * resized and content is marked stale only when the bounds are non-empty. With empty bounds
     * the outline is still rebuilt, but positions and dirty stay unchanged.
     */
    public final void updateOutline() {
        RoundedRectShape drawState = host.drawState;
        Rect actualBounds = drawState.outerBounds;
        int width = actualBounds.width();
        int height = actualBounds.height();
        Rect rect = bounds;
        rect.set(0, 0, width, height);
        ButtonDrawable.setConvexRoundRect(outline, rect, drawState.cornerRadii);
        outline.setAlpha(1.0f);
        if (!actualBounds.isEmpty()) {
            fillNode.setPosition(0, 0, actualBounds.width(), actualBounds.height());
            blurNode.setPosition(0, 0, actualBounds.width(), actualBounds.height());
            blurNode.setOutline(outline);
            blurNode.setClipToOutline(clipEnabled && !drawState.hasEdge());
            dirty = true;
        }
    }

    public final void rebuild() {
        // The flag is cleared up front, so a rebuild always leaves the content marked current,
        // even when drawing the source changes nothing.
        dirty = false;
        ButtonDrawable host = this.host;
        RoundedRectShape drawState = host.drawState;
        Rect actual_bounds = drawState.outerBounds;
        // The sampled area is the shape's outer bounds shifted by the host's offset, in the
        // source's coordinate space.
        float left = actual_bounds.left + host.offsetX;
        float top = actual_bounds.top + host.offsetY;
        float right = actual_bounds.right + host.offsetX;
        float bottom = actual_bounds.bottom + host.offsetY;
        // Tiling is used only when the effect is active on API 33+ and the current source is a
        // tiled TileRenderer. The tile count is clamped to at least 1.
        int gridSize = 1;
        if (renderEffect != null && Build.VERSION.SDK_INT >= 33) {
            ColorSource currentState = host.currentState;
            if (currentState instanceof TileRenderer t) {
                if (t.isTiled()) {
                    gridSize = Math.max(t.getTileCount(), 1);
                }
            }
        }
        float xOffset;
        float yOffset;
        if (gridSize > 1) {
            TileRenderer t = (TileRenderer) host.currentState;
            // The origin is quantized to the tile grid and then stepped back one cell, so the
            // recorded area starts on a grid line before left/top. The node is sized in cells plus
            // one. For example, grid 4 with a span of 100px gives ceil(25)+1 = 26 cells, which the
            // scale of 4 below stretches to 104px.
            float xOriginQuantized = EdgeGradientDrawable.quantize(left, t.getOriginX(), gridSize);
            float yOriginQuantized = EdgeGradientDrawable.quantize(top, t.getOriginY(), gridSize);
            xOffset = xOriginQuantized - gridSize;
            yOffset = yOriginQuantized - gridSize;
            float width = right - xOffset;
            float height = bottom - yOffset;
            int outerWidth = (int) Math.ceil(width / gridSize) + 1;
            int outerHeight = (int) Math.ceil(height / gridSize) + 1;
            fillNode.setPosition(0, 0, outerWidth, outerHeight);
        } else {
            fillNode.setPosition(0, 0, actual_bounds.width(), actual_bounds.height());
            xOffset = left;
            yOffset = top;
        }
        // The pivot at the top-left makes the grid scale grow from the node's origin. The
        // translation then re-aligns the quantized origin with left/top. Without tiling the scale
        // is 1 and the translation is 0.
        fillNode.setPivotX(0.0f);
        fillNode.setPivotY(0.0f);
        fillNode.setScaleX(gridSize);
        fillNode.setScaleY(gridSize);
        fillNode.setTranslationX(xOffset - left);
        fillNode.setTranslationY(yOffset - top);
        if (renderEffect != null && Build.VERSION.SDK_INT >= 33) {
            RectF tempRect = drawState.tempRect;
            int mode = drawState.mode;
            // A non-positive mode falls back to 11dp. The value is capped at one fifth of the
            // rect's shorter side and kept at least 1. For example, a 200x60 rect caps it at 12,
            // so at 2x density the default of 22 becomes 12.
            if (mode <= 0) {
                mode = AndroidUtilities.dp(11.0f);
            }
            int h_radius = (int) (Math.min(tempRect.width(), tempRect.height()) / 5.0f);
            int radius = Math.min(mode, h_radius);
            int h = Math.max(radius, 1);
            if (drawState.hasEdge()) {
                float arcOffset = drawState.arcOffset;
                float maxOffset = Math.min(drawState.leftOffset, drawState.rightOffset);
                // The arrow offset is limited to the smaller side offset, and to h+arcOffset+1,
                // but is never allowed below arcOffset itself.
                float clampedOffset = Math.min(maxOffset, h + arcOffset + 1f);
                float arrowOffset = Math.max(arcOffset, clampedOffset);

                LiquidGlassEffect renderEffect = this.renderEffect;
                // edge the arrow sits on: 0 = left, 1 = top, 2 = right, 3 = bottom
                int gravity = drawState.gravity;
                // Picks the arrow's x on the edge named by gravity, then makes it relative to the
                // rect centre. Gravity 1 adds centerY to left. Gravity 3 and any other value
                // subtract centerY from right.
                float arrowAxisX;
                if (gravity == 0) {
                    arrowAxisX = tempRect.left;
                } else if (gravity == 1) {
                    arrowAxisX = tempRect.left + drawState.centerY;
                } else {
                    arrowAxisX = tempRect.right;
                    if (gravity != 2) {
                        arrowAxisX -= drawState.centerY;
                    }
                }
                arrowAxisX -= tempRect.centerX();
                float y;
                // The y coordinate mirrors the x choice. Gravity 1 takes top, gravity 2 takes
                // top+centerY, gravity 3 takes bottom, and any other value takes bottom-centerY.
                // The result is made relative to the centre.
                if (gravity == 1) {
                    y = tempRect.top;
                } else if (gravity == 2) {
                    y = tempRect.top + drawState.centerY;
                } else {
                    y = tempRect.bottom;
                    if (gravity != 3) {
                        y -= drawState.centerY;
                    }
                }
                y -= tempRect.centerY();

                // The direction is a unit vector pointing out of the chosen edge. For example,
                // gravity 2 gives (1, 0) and gravity 1 gives (0, -1).
                float dirX = 0.0f;
                if (gravity == 0) {
                    dirX = -1.0f;
                } else if (gravity == 2) {
                    dirX = 1.0f;
                }
                float dirY = 0.0f;
                if (gravity == 1) {
                    dirY = -1.0f;
                } else if (gravity == 3) {
                    dirY = 1.0f;
                }

                float arrowRadius = Math.min(drawState.radius, drawState.strokeWidth);
                float arrowWidth = drawState.strokeWidth;
                float cornerRadius = drawState.cornerRadius;
                renderEffect.setArrow(arrowAxisX, y, dirX, dirY, arrowWidth, arrowRadius, cornerRadius, arrowOffset);
            } else {
                // With no edge, every arrow parameter is zeroed.
                renderEffect.setArrow(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
            }
            LiquidGlassEffect renderEffect2 = this.renderEffect;
            float radius_width = tempRect.width();
            float radius_height = tempRect.height();
            // The inner rect's size and offset are given relative to the outer bounds, which
            // matches the node's local space. Only the even indices of innerCornerRadii, one value
            // per corner, are passed on. The last three arguments repeat fillNode's translation
            // and scale so the effect can map the tiled content.
            float left_offset = tempRect.left - actual_bounds.left;
            float top_offset = tempRect.top - actual_bounds.top;
            renderEffect2.updateUniforms(radius_width, radius_height, left_offset, top_offset, drawState.innerCornerRadii[0], drawState.innerCornerRadii[2], drawState.innerCornerRadii[4], drawState.innerCornerRadii[6], h, drawState.shadowScale, drawState.density, host.backgroundColor, xOffset - left, yOffset - top, gridSize);
        }
        Canvas fill_canvas = fillNode.beginRecording();
        // Without tiling, the canvas is shifted by -left/-top so the sampled area lands at the
        // node origin. With tiling, the source draws its own tiles from the quantized origin.
        if (gridSize <= 1) {
            fill_canvas.save();
            fill_canvas.translate(-left, -top);
            host.currentState.drawArea(left, top, right, bottom, fill_canvas);
            fill_canvas.restore();
        } else {
            RectF rectF = this.tempRect;
            rectF.set(left, top, right, bottom);
            ((TileRenderer) host.currentState).drawTile(xOffset, yOffset, gridSize, fill_canvas, rectF);
        }
        fillNode.endRecording();
        Canvas canvas = blurNode.beginRecording();
        // An opaque background hides the source completely, so fillNode is not drawn. Otherwise a
        // translucent background is painted over the fill only when there is no effect; with an
        // effect, backgroundColor goes into the uniforms instead.
        if (Color.alpha(host.backgroundColor) == 0xFF) {
            canvas.drawColor(host.backgroundColor);
        } else {
            canvas.drawRenderNode(fillNode);
            if (renderEffect == null && Color.alpha(host.backgroundColor) != 0) {
                canvas.drawColor(host.backgroundColor);
            }
        }
        blurNode.endRecording();
    }

    @Override
    public final void reset() {
        // Dropping both recordings together with setting dirty makes the next draw re-record from
        // scratch.
        blurNode.discardDisplayList();
        fillNode.discardDisplayList();
        dirty = true;
    }

    public final void setAlpha(float alpha) {
        // This alpha also scales the shadow and glow in draw, because both read
        // blurNode.getAlpha().
        blurNode.setAlpha(alpha);
    }

    public final void setClipEnabled(boolean enable) {
        clipEnabled = enable;
        // The clip is re-applied immediately using the same rule as updateOutline, so it stays off
        // while the shape has an edge.
        blurNode.setClipToOutline(enable && !host.drawState.hasEdge());
    }

    public final void setBlurEnabled(boolean enable) {
        // This does nothing below API 33 or when the effect is already in the requested state.
        // Disabling also clears fillNode's render effect, and either change forces a rebuild.
        if (enable != (renderEffect != null) && Build.VERSION.SDK_INT >= 33) {
            if (enable) {
                renderEffect = new LiquidGlassEffect(fillNode);
            } else {
                renderEffect = null;
                fillNode.setRenderEffect(null);
            }
            dirty = true;
        }
    }


}
