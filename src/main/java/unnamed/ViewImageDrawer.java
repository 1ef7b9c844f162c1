/*
 * Paints an image from an ImageLoader into a view through a color-matrix filter picked by mode,
 * placed so it lines up with where the view sits relative to the loader's chain of views. On API
 * 31 and later with a hardware canvas and render nodes enabled, drawWithClip records the loader's
 * source render node once into its composite node and draws it through a layer; otherwise
 * preparePaint wraps the loader's bitmap in a BitmapShader. updateMatrix and updateBounds both
 * rebuild the one shared matrix, so the last caller decides its content. The drawer adds itself to
 * the loader's attachedDrawers when built on an attached view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLoader;

public final class ViewImageDrawer {

    public Paint frontPaint;
    /**
     * backPaint is the one preparePaint configures and returns; during a cross-fade the two paints
     * are swapped, so frontPaint then holds the previous bitmap's shader.
     */
    public Paint backPaint;
    public final Path clipPath = new Path();
    /**
     * Scratch matrix cleared and rebuilt by updateMatrix and updateBounds on each call, then
     * handed to the shader or the canvas.
     */
    public final Matrix matrix = new Matrix();
    public final ImageLoader owner;
    public final View view;
    public final byte mode;
    public final boolean animateOnChange;
    public final ColorMatrix colorMatrix;
    public final RectF bounds;
    public BitmapShader bitmapShader;
    public Bitmap cachedBitmap;
    /**
     * Node size for which clipPath was last built; both start at 0, so the first hardware draw
     * builds the path.
     */
    public int cachedWidth;
    public int cachedHeight;
    public boolean animating;
    /**
     * Set to 1 when a cross-fade starts; the animator runs from 1 down to 0.
     */
    public float fadeProgress;
    public ValueAnimator fadeAnimator;
    /**
     * Read only in mode 10, and the constructor sets it false before that point, so mode 10 uses
     * 0.92 and -0.06.
     */
    public boolean dark;
    /**
     * Allocated once and reused by getLocationOnScreen on every updateMatrix call.
     */
    public final int[] viewLocation;
    public final int[] parentLocation;
    public Paint[] paintPair;
    /**
     * Set only by mode 4; when null, background fills use owner.backgroundColor.
     */
    public Integer fallbackColor;

    public ViewImageDrawer(ImageLoader owner, View view) {
        // Default drawer: mode 6 and no cross-fade on bitmap change.
        this(owner, view, 6, false);
    }

    public ViewImageDrawer(ImageLoader owner, View view, int mode, boolean animateOnChange) {
        PorterDuff.Mode srcIn;
        this.dark = false;
        this.viewLocation = new int[2];
        this.parentLocation = new int[2];
        // Flags 3 are ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, so scaled bitmaps are filtered.
        this.backPaint = new Paint(3);
        this.frontPaint = new Paint(3);
        this.bounds = new RectF();
        this.owner = owner;
        this.view = view;
        this.mode = (byte) mode;
        this.animateOnChange = animateOnChange;
        ColorMatrix colorMatrix = new ColorMatrix();
        this.colorMatrix = colorMatrix;
        // Each mode tunes the color matrix with the AndroidUtilities helpers in the order shown; a
        // mode outside 0 to 10 leaves it as the identity.
        if(mode == 0) {
            AndroidUtilities.adjustSaturation(colorMatrix, 0.45f);
        }
        else if(mode == 5) {
            // Modes 2, 5 and 9 give both paints SRC_IN, so the image shows only where something is
            // already drawn beneath it.
            Paint paint = this.backPaint;
            srcIn = PorterDuff.Mode.SRC_IN;
            paint.setXfermode(new PorterDuffXfermode(srcIn));
            this.frontPaint.setXfermode(new PorterDuffXfermode(srcIn));
            AndroidUtilities.adjustSaturation(colorMatrix, 0.3f);
        }
        else if(mode == 2) {
            Paint paint = this.backPaint;
            srcIn = PorterDuff.Mode.SRC_IN;
            paint.setXfermode(new PorterDuffXfermode(srcIn));
            this.frontPaint.setXfermode(new PorterDuffXfermode(srcIn));
            AndroidUtilities.adjustBrightness(colorMatrix, 0.4f);
            AndroidUtilities.adjustSaturation(colorMatrix, 0.3f);
        }
        else if(mode == 1) {
            AndroidUtilities.adjustSaturation(colorMatrix, 0.35f);
            AndroidUtilities.adjustBrightness(colorMatrix, 0.7f);
            AndroidUtilities.multiplyBrightness(colorMatrix, 1.5f);
        }
        else if(mode == 3) {
            AndroidUtilities.adjustSaturation(colorMatrix, 0.5f);
        }
        else if(mode == 4) {
            this.fallbackColor = 0xFF626262;
            AndroidUtilities.adjustSaturation(colorMatrix, 0.6f);
            AndroidUtilities.adjustBrightness(colorMatrix, 0.3f);
            AndroidUtilities.multiplyBrightness(colorMatrix, 1.2f);
        }
        else if(mode == 6) {
            AndroidUtilities.adjustSaturation(colorMatrix, 0.4f);
            AndroidUtilities.multiplyBrightness(colorMatrix, 0.35f);
        }
        else if(mode == 7) {
            AndroidUtilities.adjustSaturation(colorMatrix, 0.5f);
            AndroidUtilities.multiplyBrightness(colorMatrix, 0.95f);
        }
        else if(mode == 8) {
            AndroidUtilities.adjustBrightness(colorMatrix, -0.15f);
            AndroidUtilities.adjustSaturation(colorMatrix, 0.47f);
        }
        else if(mode == 9) {
            Paint paint = this.backPaint;
            srcIn = PorterDuff.Mode.SRC_IN;
            paint.setXfermode(new PorterDuffXfermode(srcIn));
            this.frontPaint.setXfermode(new PorterDuffXfermode(srcIn));
            AndroidUtilities.adjustBrightness(colorMatrix, 0.4f);
            AndroidUtilities.adjustSaturation(colorMatrix, 0.45f);
        }
        else if(mode == 10) {
            colorMatrix.setSaturation(1.6f);
            AndroidUtilities.multiplyBrightness(colorMatrix, (this.dark ? 0.97f : 0.92f));
            AndroidUtilities.adjustBrightness(colorMatrix, (this.dark ? 0.12f : -0.06f));
        }
        // Both paints get the same filter, so a swap during a cross-fade keeps the same look.
        this.backPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        this.frontPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Registered now only if already attached and the owner exists; the attach listener below
        // is added in every case.
        if(view.isAttachedToWindow() && owner != null) {
            owner.attachedDrawers.add(this);
        }
        view.addOnAttachStateChangeListener(new ViewAttachListener(this, owner, ((byte)0)));
    }

    public final void draw(Canvas canvas) {
        // Always takes the rounded-clip path.
        this.drawWithClip(canvas, true);
    }

    /**
     * The render-node path needs owner.isRenderNodeEnabled, SDK 31 (0x1F) or later and a hardware
     * canvas; on SDK 31+ with a software canvas it only fills the fallback color, and in every
     * other case it draws the bitmap shader paint. isTopLeftAnchored only controls the rounded
     * clip.
     */
    public final void drawWithClip(Canvas canvas, boolean isTopLeftAnchored) {
        ImageLoader owner = this.owner;
        if(owner.isRenderNodeEnabled()) {
            if(0x1F <= Build.VERSION.SDK_INT) {
                if(canvas.isHardwareAccelerated()) {
                    RenderNode node = (RenderNode) owner.compositeNode;
                    // The composite node is recorded once, as the background color with the source
                    // node on top, and reused while it keeps its display list; its size is set
                    // only while recording.
                    if(!node.hasDisplayList()) {
                        RenderNode source = (RenderNode) owner.sourceNode;
                        node.setPosition(0, 0, source.getWidth(), source.getHeight());
                        Canvas recordingCanvas = node.beginRecording();
                        Integer color = this.fallbackColor;
                        recordingCanvas.drawColor((color == null ? owner.backgroundColor : ((int)color)));
                        recordingCanvas.drawRenderNode(source);
                        node.endRecording();
                    }
                    // If there is still no display list, only the color fill is drawn.
                    if(node.hasDisplayList()) {
                        Integer color = this.fallbackColor;
                        canvas.drawColor((color == null ? owner.backgroundColor : ((int)color)));
                        float offsetY = -0.0f;
                        // deep=true targets owner.renderNodeView, sized from the node rather than
                        // from a bitmap.
                        this.updateMatrix(node.getWidth(), node.getHeight(), true);
                        if(node.hasDisplayList()) {
                            Matrix matrix = this.matrix;
                            matrix.postTranslate(-0.0f, offsetY);
                            // Alpha is reset to full because preparePaint or getPaintPair may have
                            // left backPaint partly transparent; the layer applies backPaint's
                            // filter and transfer mode to the whole node when restored.
                            this.backPaint.setAlpha(0xFF);
                            canvas.saveLayer(null, this.backPaint);
                            canvas.concat(matrix);
                            if(isTopLeftAnchored) {
                                int cachedWidth = this.cachedWidth;
                                int nodeWidth = node.getWidth();
                                Path path = this.clipPath;
                                // Rebuild the rounded clip only when the node size changed
                                if(cachedWidth != nodeWidth || this.cachedHeight != node.getHeight()) {
                                    path.rewind();
                                    RectF rect = AndroidUtilities.rectTmp;
                                    this.cachedWidth = node.getWidth();
                                    this.cachedHeight = node.getHeight();
                                    rect.set(0.0f, 0.0f, ((float)this.cachedWidth), ((float)this.cachedHeight));
                                    float radius = AndroidUtilities.dp(12.0f);
                                    path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                                }
                                // Set after concat, so the 12dp rounded path is in node
                                // coordinates.
                                canvas.clipPath(path);
                            }
                            canvas.drawRenderNode(node);
                            // Pops the layer, compositing the clipped, transformed node through
                            // backPaint.
                            canvas.restore();
                        }
                    }
                    else {
                        canvas.drawColor((this.fallbackColor == null ? owner.backgroundColor : ((int)this.fallbackColor)));
                    }
                }
                else {
                    Integer color = this.fallbackColor;
                    canvas.drawColor((color == null ? owner.backgroundColor : ((int)color)));
                }
                return;
            }
        }
        // drawPaint fills the whole clip with the shader, so the bitmap appears wherever the
        // matrix places it and CLAMP repeats its edge pixels beyond it; with no bitmap nothing is
        // drawn.
        Paint paint = this.preparePaint(1.0f);
        if(paint != null) {
            canvas.drawPaint(paint);
        }
    }

    /**
     * Returns backPaint set up for the owner's current bitmap at the given alpha, or null when
     * there is no owner or no bitmap. The shader is rebuilt only when the bitmap object changes,
     * but its matrix is recomputed on every call since the views may have moved.
     */
    public final Paint preparePaint(float alpha) {
        ImageLoader owner = this.owner;
        if(owner != null) {
            Bitmap bitmap = owner.getBitmap();
            if(bitmap == null) {
                return null;
            }
            if(this.bitmapShader == null || this.cachedBitmap != bitmap) {
                // Cross-fade from the previous bitmap by swapping the paints
                if(this.animateOnChange && this.bitmapShader != null && this.cachedBitmap != null && !this.cachedBitmap.isRecycled() && !bitmap.isRecycled()) {
                    Paint previous = this.backPaint;
                    this.backPaint = this.frontPaint;
                    this.frontPaint = previous;
                    this.animating = true;
                    ValueAnimator animator = this.fadeAnimator;
                    if(animator != null) {
                        animator.cancel();
                        this.fadeAnimator = null;
                    }
                    this.fadeProgress = 1.0f;
                    ValueAnimator fade = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    this.fadeAnimator = fade;
                    fade.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte) 14));
                    this.fadeAnimator.start();
                }
                this.cachedBitmap = bitmap;
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                this.bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
                // After a swap this is the fresh paint; the old shader stays on frontPaint.
                this.backPaint.setShader(this.bitmapShader);
            }
            this.updateMatrix(bitmap.getWidth(), bitmap.getHeight(), false);
            Matrix matrix = this.matrix;
            matrix.postTranslate(-0.0f, -0.0f);
            this.bitmapShader.setLocalMatrix(matrix);
            // Alpha 0.5 gives (int)127.5 = 127; 1.0 gives 255.
            this.backPaint.setAlpha(((int)(alpha * 255.0f)));
            return this.backPaint;
        }
        return null;
    }

    /**
     * Returns {previous, current}: previous is frontPaint only while animating and is drawn fully
     * opaque, current is backPaint with its alpha taken from fadeProgress during a fade.
     */
    public final Paint[] getPaintPair() {
        Paint paint = this.preparePaint(1.0f);
        Paint previous = this.animating ? this.frontPaint : null;
        if(paint != null && this.animating) {
            paint.setAlpha(((int)ListUtils.interpolate(1.0f, this.fadeProgress, 255.0f, 1.0f)));
        }
        if(previous != null) {
            previous.setAlpha(0xFF);
        }
        // The same array is returned each time, so its entries change on the next call.
        Paint[] paints = this.paintPair;
        if(paints == null) {
            paints = new Paint[2];
            this.paintPair = paints;
        }
        paints[0] = previous;
        paints[1] = paint;
        return paints;
    }

    /**
     * Fits the bitmap to a rectangle, stretching on each axis: bounds 200x100 with a 100x50 bitmap
     * gives scale 2 and 2, placed at left, top. Work is done only when the rectangle differs from
     * the stored one.
     */
    public final void updateBounds(float left, float top, float right, float bottom) {
        RectF rect = AndroidUtilities.rectTmp;
        rect.set(left, top, right, bottom);
        RectF bounds = this.bounds;
        if(bounds.top != rect.top || bounds.bottom != rect.bottom || bounds.left != rect.left || bounds.right != rect.right) {
            // Stored before the bitmap check, so a repeat call with the same rectangle returns
            // early even if a bitmap has since appeared.
            bounds.set(rect);
            Bitmap bitmap = this.owner.getBitmap();
            if(bitmap == null) {
                return;
            }
            if(this.bitmapShader == null || this.cachedBitmap != bitmap) {
                this.cachedBitmap = bitmap;
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                this.bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
                this.backPaint.setShader(this.bitmapShader);
            }
            float scaleX = bounds.width() / ((float)this.cachedBitmap.getWidth());
            float scaleY = bounds.height() / ((float)this.cachedBitmap.getHeight());
            Matrix matrix = this.matrix;
            matrix.reset();
            matrix.postTranslate(bounds.left, bounds.top);
            // preScale after postTranslate makes points scale first and then shift, so bitmap
            // pixel (50, 25) lands at (left + 100, top + 50) in the example above.
            matrix.preScale(scaleX, scaleY);
            this.bitmapShader.setLocalMatrix(matrix);
        }
    }

    /**
     * Builds the matrix that places a bitmapW by bitmapH image, sized to the owner's bitmapView
     * or, when deep, its renderNodeView, in this view's coordinates.
     */
    public final void updateMatrix(int bitmapW, int bitmapH, boolean deep) {
        View targetView;
        Matrix matrix = this.matrix;
        matrix.reset();
        ImageLoader owner = this.owner;
        if(owner == null) {
            targetView = null;
        }
        else {
            targetView = deep ? owner.renderNodeView : owner.bitmapView;
        }
        if(owner != null) {
            ArrayList chain = owner.viewChain;
            View current = this.view;
            while(true) {
                // Undo this view's own transform, then walk up until a view of the chain is reached
                matrix.preScale(1.0f / current.getScaleX(), 1.0f / current.getScaleY(), current.getPivotX(), current.getPivotY());
                matrix.preRotate(-current.getRotation(), current.getPivotX(), current.getPivotY());
                matrix.preTranslate(-current.getX(), -current.getY());
                ViewParent parent = current.getParent();
                if(parent instanceof View) {
                    current = (View)parent;
                    if(current != null && !chain.contains(current)) {
                        continue;
                    }
                }
                // If the walk ended on the target view nothing more is added; otherwise the
                // transforms of the chain views after the reached one are applied, e.g. chain [A,
                // B, C] reached at B gives index 2 and only C.
                if(targetView != current) {
                    int index = chain.indexOf(current) + 1;
                    // Not in the chain: align with the first chained view by screen position
                    if(index == 0) {
                        View first = (View)chain.get(index);
                        if(first != null) {
                            int[] viewLocation = this.viewLocation;
                            current.getLocationOnScreen(viewLocation);
                            int[] parentLocation = this.parentLocation;
                            first.getLocationOnScreen(parentLocation);
                            // The offset is the chain head's screen position minus the reached
                            // view's; then every chain view from index 0 is applied.
                            matrix.preTranslate(parentLocation[0] - viewLocation[0], parentLocation[1] - viewLocation[1]);
                        }
                    }
                    while(index >= 0 && index < chain.size()) {
                        View chained = (View)chain.get(index);
                        if(chained != null) {
                            matrix.preScale(chained.getScaleX(), chained.getScaleY(), chained.getPivotX(), chained.getPivotY());
                            matrix.preRotate(chained.getRotation(), chained.getPivotX(), chained.getPivotY());
                            matrix.preTranslate(chained.getX(), chained.getY());
                        }
                        index++;
                    }
                }
                break;
            }
        }
        if(targetView != null) {
            // Maps bitmap pixels to target-view size before the view transforms: a 270-pixel-wide
            // bitmap for a 1080-wide view scales by 4.
            float scaleX = ((float)targetView.getWidth()) / ((float)bitmapW);
            float scaleY = ((float)targetView.getHeight()) / ((float)bitmapH);
            matrix.preScale(scaleX, scaleY);
        }
    }
}
