/*
 * Draws an image layer in three passes: its background when visible, its bitmap through a shader
 * fitted to the layer's shape, and a tint over it. The shader is cached and rebuilt only when the
 * layer state's bitmap changes. That bitmap is tracked by a weak reference, so this cache never
 * keeps an old bitmap alive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.lang.ref.WeakReference;

public final class BitmapShaderDrawable extends LayerRenderer {
    public BitmapShader shader;
    public final ImageLayer owner;
    public final Paint shaderPaint;
    public final Paint colorPaint;
    public final Matrix matrix;
    /**
     * Compared by identity with the state's bitmap. If the bitmap has been collected, `get()`
     * returns null, so any non-null bitmap counts as changed.
     */
    public WeakReference bitmapRef;

    public BitmapShaderDrawable(ImageLayer layer) {
        this.owner = layer;
        // Flag 1 is ANTI_ALIAS_FLAG; the shader paint also filters the bitmap when it is scaled.
        Paint paint = new Paint(1);
        this.shaderPaint = paint;
        this.colorPaint = new Paint(1);
        this.matrix = new Matrix();
        this.bitmapRef = new WeakReference(null);
        paint.setFilterBitmap(true);
    }

    @Override
    public final void draw(Canvas canvas, LayerState layerState) {
        ImageLayerState state = (ImageLayerState) ImageLayer.stateOf(layerState);
        ImageLayer layer = this.owner;
        LayerShape shape = layer.shape;
        int alpha = layer.alpha;
        Bitmap bitmap = state.bitmap;

        // Rebuild the shader only when the bitmap changes
        boolean changed = bitmap != this.bitmapRef.get();
        Paint paint = this.shaderPaint;
        if (changed) {
            this.bitmapRef = new WeakReference(bitmap);
            // A null or recycled bitmap clears the shader, so the fill pass below is skipped.
            if (bitmap == null || bitmap.isRecycled()) {
                this.shader = null;
                paint.setShader(null);
            } else {
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
                this.shader = bitmapShader;
                paint.setShader(bitmapShader);
            }
        }
        if (Color.alpha(layer.backgroundColor) > 0) {
            layer.backgroundPainter.render(canvas, 0);
        }
        BitmapShader bitmapShader2 = this.shader;
        // The bitmap is checked again because it can be recycled after the shader was built. An
        // alpha of 0 skips the fill.
        if (bitmapShader2 != null && bitmap != null && !bitmap.isRecycled() && alpha > 0) {
            Matrix matrix = this.matrix;
            matrix.set(state.transform);
            float dx = layer.offsetX;
            float dy = layer.offsetY;
            // Moves the image by the negative layer offsets on top of the state's transform.
            matrix.postTranslate(-dx, -dy);
            bitmapShader2.setLocalMatrix(matrix);
            paint.setAlpha(alpha);
            shape.fill(canvas, paint);
        }
        // The tint gets factor `alpha / 255` from the layer alpha, for example 0.2 for 51, and is
        // drawn only if the result still has some alpha.
        int tint = GraphicsUtils.applyAlpha(alpha / 255.0f, layer.tintColor);
        if (Color.alpha(tint) > 0) {
            Paint paint2 = this.colorPaint;
            paint2.setColor(tint);
            shape.fill(canvas, paint2);
        }
    }
}
