/*
 * Builds a reusable Paint whose shader combines a source bitmap with a mask bitmap. Depending on
 * the sign of amount, it also adds either a soft-light tinted copy of the source or black and
 * white colour layers; on API 33 and later the work can go to Api33Helper instead. buildPaint
 * records the source size that setBounds later stretches onto a target rectangle, so setBounds
 * needs a prior buildPaint. setMatrix positions only the mask, and the mode field in ShaderPaints
 * lets repeated calls with unchanged inputs return the same Paint without building new shaders.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import org.telegram.messenger.Utilities;

public final class ShaderPaintHelper {
    public final TypedHolder bitmapCache;
    public final Api33Helper api33Helper;
    public final Matrix drawMatrix;
    public final RectF targetRect;
    public final ShaderPaints paints;
    public final EventDispatcher softLightCache;
    public int height;
    public int width;
    public int secondHeight;
    public int secondWidth;
    /**
     * These scratch buffers are static, so the mapShaderOffsets calls of every instance write into
     * the same two objects.
     */
    public static final float[] tmpPoints = new float[4];
    public static final Matrix tmpInverse = new Matrix();

    public ShaderPaintHelper() {
        this.bitmapCache = new TypedHolder(new TypedDispatcher((byte) 17));
        this.softLightCache = new EventDispatcher((byte) 12);
        ShaderPaints shaderPaints = new ShaderPaints();
        Paint paint = new Paint();
        shaderPaints.paint = paint;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        shaderPaints.sourceShader = new ShaderHolder(tileMode);
        shaderPaints.softLightShader = new ShaderHolder(tileMode);
        // The source and soft-light shaders clamp at their edges, while the mask tiles.
        shaderPaints.maskShader = new ShaderHolder(Shader.TileMode.REPEAT);
        shaderPaints.blackShader = new AlertDialogBuilder((byte) 12, false);
        shaderPaints.whiteShader = new AlertDialogBuilder((byte) 12, false);
        shaderPaints.offsets = new float[4];
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.paints = shaderPaints;
        this.drawMatrix = new Matrix();
        this.targetRect = new RectF();
        if (Build.VERSION.SDK_INT >= 33) {
            this.api33Helper = new Api33Helper();
        } else {
            this.api33Helper = null;
        }
    }

    public static boolean isIdentityScale(float f) {
        return Math.abs(f - 1.0f) <= 0.0001f;
    }

    /**
     * Maps the unit points (0,0) and (1,1) through the inverse matrix, then writes their x and y
     * spans followed by the mapped origin. For a matrix that scales by 2 and shifts x by 10, the
     * points map to (-5,0) and (-4.5,0.5), giving 0.5, 0.5, -5, 0.
     */
    public static void mapShaderOffsets(Matrix matrix, float[] fArr) {
        Matrix inverse = tmpInverse;
        matrix.invert(inverse);
        float[] fArr2 = tmpPoints;
        fArr2[0] = 0.0f;
        fArr2[1] = 0.0f;
        fArr2[2] = 1.0f;
        fArr2[3] = 1.0f;
        inverse.mapPoints(fArr2);
        fArr[0] = fArr2[2] - fArr2[0];
        fArr[1] = fArr2[3] - fArr2[1];
        fArr[2] = fArr2[0];
        fArr[3] = fArr2[1];
    }

    public final void setBounds(RectF rectF) {
        float f = this.width;
        float f2 = this.height;
        RectF rectF2 = this.targetRect;
        rectF2.set(0.0f, 0.0f, f, f2);
        // FILL scales each axis on its own, so a 100x50 source placed into a 200x200 rect scales
        // by 2 across and 4 down.
        Matrix.ScaleToFit scaleToFit = Matrix.ScaleToFit.FILL;
        Matrix matrix = this.drawMatrix;
        matrix.setRectToRect(rectF2, rectF, scaleToFit);
        ShaderPaints shaderPaints = this.paints;
        ShaderHolder shaderHolder = (ShaderHolder) shaderPaints.sourceShader;
        shaderHolder.matrix.set(matrix);
        Shader shader = shaderHolder.shader;
        // The matrix is also kept in the holder, and it is applied to the shader only when a
        // shader already exists.
        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
        ShaderHolder shaderHolder2 = (ShaderHolder) shaderPaints.softLightShader;
        shaderHolder2.matrix.set(matrix);
        Shader shader2 = shaderHolder2.shader;
        if (shader2 != null) {
            shader2.setLocalMatrix(matrix);
        }
        Api33Helper api33Helper = this.api33Helper;
        if (api33Helper != null && Build.VERSION.SDK_INT >= 33) {
            float[] fArr = api33Helper.offsets;
            mapShaderOffsets(matrix, fArr);
            api33Helper.sourceUniforms.setBoundsOffsets(fArr);
            api33Helper.maskUniforms.setBoundsOffsets(fArr);
        }
    }

    public final void setMatrix(Matrix matrix) {
        ShaderPaints shaderPaints = this.paints;
        float[] fArr = shaderPaints.offsets;
        mapShaderOffsets(matrix, fArr);
        ShaderHolder shaderHolder = (ShaderHolder) shaderPaints.maskShader;
        shaderHolder.matrix.set(matrix);
        Shader shader = shaderHolder.shader;
        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
        // The mask counts as unscaled only when both mapped spans are within 0.0001 of 1.
        shaderHolder.setIdentityScale(isIdentityScale(fArr[0]) && isIdentityScale(fArr[1]));
        Api33Helper api33Helper = this.api33Helper;
        if (api33Helper != null && Build.VERSION.SDK_INT >= 33) {
            float[] fArr2 = api33Helper.offsets;
            mapShaderOffsets(matrix, fArr2);
            api33Helper.scaleState.setIdentityScale(isIdentityScale(fArr2[0]) && isIdentityScale(fArr2[1]));
            api33Helper.sourceUniforms.setMatrixOffsets(fArr2);
            api33Helper.maskUniforms.setMatrixOffsets(fArr2);
        }
    }

    public final Paint buildPaint(Bitmap bitmap, Bitmap bitmap2, int color, int opacity, int amount, boolean allowApi33) {
        // The mask used below is the bitmap that bitmapCache returns for bitmap2.
        Bitmap cacheBitmap = (Bitmap) this.bitmapCache.cacheBitmap(bitmap2);
        Bitmap bitmap3 = null;
        if (amount >= 0) {
            // opacity and amount act as percentages of the colour's alpha: alpha 255, opacity 50
            // and amount 80 give 255*50*80/25500 = 40 in integer maths.
            int withAlpha = ColorUtils2.withAlpha(color, (Color.alpha(color) * opacity) * amount / 25500);
            EventDispatcher eventDispatcher = this.softLightCache;
            BitmapRecycleTracker bitmapRecycleTracker = (BitmapRecycleTracker) eventDispatcher.tracker;
            // The soft-light copy is recomputed only when the tracker reports a different source,
            // when the tinted colour changed, or when no copy exists yet.
            if (bitmapRecycleTracker.differsFrom(bitmap) || withAlpha != eventDispatcher.color || ((Bitmap) eventDispatcher.bitmap) == null) {
                Bitmap bitmap4 = (Bitmap) eventDispatcher.bitmap;
                // A new mutable ARGB_8888 copy is made only when the cached one is missing or has
                // a different size; otherwise the soft-light pass overwrites it in place.
                if (bitmap4 == null || bitmap4.getWidth() != bitmap.getWidth() || ((Bitmap) eventDispatcher.bitmap).getHeight() != bitmap.getHeight()) {
                    eventDispatcher.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                Utilities.applySoftLight(bitmap, (Bitmap) eventDispatcher.bitmap, withAlpha);
                bitmapRecycleTracker.recordBitmap(bitmap);
                eventDispatcher.color = withAlpha;
            }
            bitmap3 = (Bitmap) eventDispatcher.bitmap;
        }
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.secondWidth = cacheBitmap.getWidth();
        this.secondHeight = cacheBitmap.getHeight();
        Api33Helper api33Helper = this.api33Helper;
        // The API 33 path also needs the caller's allowApi33 flag, and it leaves the shaders in
        // paints untouched.
        if (api33Helper != null && allowApi33 && Build.VERSION.SDK_INT >= 33) {
            return api33Helper.createPaint(bitmap, cacheBitmap, bitmap3, opacity, amount);
        }
        ShaderPaints shaderPaints = this.paints;
        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) shaderPaints.blackShader;
        AlertDialogBuilder alertDialogBuilder2 = (AlertDialogBuilder) shaderPaints.whiteShader;
        ShaderHolder shaderHolder = (ShaderHolder) shaderPaints.softLightShader;
        Paint paint = (Paint) shaderPaints.paint;
        ShaderHolder shaderHolder2 = (ShaderHolder) shaderPaints.sourceShader;
        // The non-short-circuit | makes both holders take their new bitmap even when the first one
        // already reports a change.
        boolean b = shaderHolder2.updateBitmap(bitmap) | ((ShaderHolder) shaderPaints.maskShader).updateBitmap(cacheBitmap);
        if (amount >= 0) {
            // mode records which composition is installed, so the cached paint is reused only when
            // nothing changed and the soft-light layout is already in place.
            if (!(b | shaderHolder.updateBitmap(bitmap3)) && shaderPaints.mode == 1) {
                return paint;
            }
            shaderPaints.mode = 1;
            // The soft-light layer is kept only where the mask has alpha (DST_IN), and that result
            // is drawn over the source with SRC_OVER.
            paint.setShader(new ComposeShader(shaderHolder2.shader, new ComposeShader(shaderHolder.shader, ((ShaderHolder) shaderPaints.maskShader).shader, PorterDuff.Mode.DST_IN), PorterDuff.Mode.SRC_OVER));
            return paint;
        }
        // -1 is opaque white. Its alpha is the negated amount scaled by opacity: amount -40 and
        // opacity 50 give 40*50/100 = 20.
        int withAlpha2 = ColorUtils2.withAlpha(-1, -amount * opacity / 100);
        if (!(b | alertDialogBuilder2.updateColor(withAlpha2) | alertDialogBuilder.updateColor(-16777216)) && shaderPaints.mode == 2) {
            return paint;
        }
        shaderPaints.mode = 2;
        // The masked source is multiplied by the translucent white, and that result is drawn over
        // opaque black.
        paint.setShader(new ComposeShader((ShaderRef) alertDialogBuilder.shader, new ComposeShader(new ComposeShader(shaderHolder2.shader, ((ShaderHolder) shaderPaints.maskShader).shader, PorterDuff.Mode.DST_IN), (ShaderRef) alertDialogBuilder2.shader, PorterDuff.Mode.MULTIPLY), PorterDuff.Mode.SRC_OVER));
        return paint;
    }
}
