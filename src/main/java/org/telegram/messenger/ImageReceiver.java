/*
 * Callers hand it an image with setImage or setImageBitmap, place it with setImageCoords and style
 * it with the radius, alpha, visibility and shadow setters, then call draw from the parent's
 * onDraw. draw uses the main drawable or, while that is null, the thumb. It takes one of two
 * paths: a rounded bitmap is painted through a shader on a rounded path, and anything else is
 * clipped and scaled by its bounds. Only image changes and setVisible invalidate the parent;
 * changes to coordinates, radius, alpha or shadow show on the next draw. Attaching and detaching
 * start and stop an animated main drawable.
 */
package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws one image (a bitmap or a drawable) into a rectangle of its parent view, cropped to fill it,
 * with rounded corners, alpha and an optional shadow; the parent is redrawn when the image changes.
 */
public class ImageReceiver {

    private View parentView;
    public int currentAccount;
    public float imageX;
    public float imageY;
    public float imageW;
    public float imageH;
    private final int[] roundRadius = new int[4];
    private final int[] savedRoundRadius = new int[4];
    private float currentAlpha = 1f;
    private boolean visible = true;
    private boolean attached;
    private Drawable currentDrawable;
    private Drawable thumbDrawable;
    private float shadowRadius;
    private float shadowDx;
    private int shadowColor;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF drawRect = new RectF();
    private final Path roundPath = new Path();
    private final Matrix shaderMatrix = new Matrix();

    public ImageReceiver() {
        this(null);
    }

    public ImageReceiver(View view) {
        parentView = view;
        currentAccount = UserConfig.selectedAccount;
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void invalidate() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    // --- the image ---

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap clears the main drawable rather than keeping the old one.
        setImageBitmap(bitmap != null ? new BitmapDrawable(null, bitmap) : null);
    }

    public void setImageBitmap(Drawable drawable) {
        currentDrawable = drawable;
        invalidate();
    }

    /** Shows the drawable, or the thumb while there is none. */
    public void setImage(String imageKey, Drawable drawable, Drawable thumb) {
        currentDrawable = drawable;
        thumbDrawable = thumb;
        invalidate();
    }

    /** Shows a user's or chat's avatar: the placeholder drawable until a photo is set. */
    public void setForUserOrChat(org.telegram.tgnet.TLObject object, Drawable avatarDrawable, Object parentObject) {
        // The user or chat object and the parent object are ignored: the main drawable is cleared
        // and the placeholder is shown as the thumb.
        setImage(null, null, avatarDrawable);
    }

    public void setForUserOrChat(org.telegram.tgnet.TLObject object, Drawable avatarDrawable) {
        setForUserOrChat(object, avatarDrawable, null);
    }

    public void clearImage() {
        currentDrawable = null;
        thumbDrawable = null;
        invalidate();
    }

    public boolean hasImageLoaded() {
        // Returns false while only the thumb is showing.
        return currentDrawable != null;
    }

    public Drawable getDrawable() {
        return currentDrawable;
    }

    public Drawable getCurrentDrawable() {
        return currentDrawable != null ? currentDrawable : thumbDrawable;
    }

    public Bitmap getBitmap() {
        Drawable drawable = getCurrentDrawable();
        // Returns null for a drawable that is not a BitmapDrawable, such as a vector or an
        // animation.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public Bitmap getCurrentBitmap() {
        return getBitmap();
    }

    /** The running animation when the image is an animated drawable, else null. */
    public Animatable getAnimation() {
        // Only the main drawable is checked, never the thumb.
        return currentDrawable instanceof Animatable ? (Animatable) currentDrawable : null;
    }

    public void startAnimation() {
        Animatable animation = getAnimation();
        if (animation != null) {
            animation.start();
        }
    }

    public void stopAnimation() {
        Animatable animation = getAnimation();
        if (animation != null) {
            animation.stop();
        }
    }

    // --- geometry and looks ---

    public void setImageCoords(float x, float y, float width, float height) {
        imageX = x;
        imageY = y;
        imageW = width;
        imageH = height;
    }

    public float getImageWidth() {
        return imageW;
    }

    public float getImageHeight() {
        return imageH;
    }

    public void setRoundRadius(int value) {
        setRoundRadius(value, value, value, value);
    }

    public void setRoundRadius(int tl, int tr, int br, int bl) {
        roundRadius[0] = tl;
        roundRadius[1] = tr;
        roundRadius[2] = br;
        roundRadius[3] = bl;
        // Each call also becomes the restore point for restoreRoundRadius.
        System.arraycopy(roundRadius, 0, savedRoundRadius, 0, 4);
    }

    public int[] getRoundRadius() {
        // Returns the live array: editing it changes the next draw until restoreRoundRadius copies
        // the last set values back.
        return roundRadius;
    }

    public void restoreRoundRadius() {
        System.arraycopy(savedRoundRadius, 0, roundRadius, 0, 4);
    }

    public void setAlpha(float value) {
        currentAlpha = value;
    }

    public float getAlpha() {
        return currentAlpha;
    }

    public void setVisible(boolean value, boolean invalidate) {
        // An unchanged value returns early, so no redraw is requested.
        if (visible == value) {
            return;
        }
        visible = value;
        if (invalidate) {
            invalidate();
        }
    }

    public void setShadow(float radius, float dx, int color) {
        shadowRadius = radius;
        // dx is used as both the x and the y offset in draw; the shadow shows only on the rounded
        // bitmap path.
        shadowDx = dx;
        shadowColor = color;
    }

    public boolean onAttachedToWindow() {
        attached = true;
        startAnimation();
        // Returns true when a main drawable is set, telling the caller an image is ready; a thumb
        // alone gives false.
        return currentDrawable != null;
    }

    public void onDetachedFromWindow() {
        attached = false;
        stopAnimation();
    }

    public boolean isAttached() {
        return attached;
    }

    // --- drawing ---

    public boolean draw(Canvas canvas) {
        Drawable drawable = getCurrentDrawable();
        // Draws nothing and returns false when the image is hidden, has no drawable, or has a zero
        // or negative size.
        if (!visible || drawable == null || imageW <= 0 || imageH <= 0) {
            return false;
        }
        // An alpha of 0.5 becomes 127 after truncation.
        int alpha = (int) (255 * currentAlpha);
        drawRect.set(imageX, imageY, imageX + imageW, imageY + imageH);
        Bitmap bitmap = getBitmap();
        // Zero radii, or a recycled or non-bitmap image, take the plain clipped path below.
        boolean rounded = roundRadius[0] != 0 || roundRadius[1] != 0 || roundRadius[2] != 0 || roundRadius[3] != 0;
        if (bitmap != null && !bitmap.isRecycled() && rounded) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The larger of the two ratios makes the bitmap fill both sides (center crop). A
            // 200x100 bitmap in a 100x100 rect gets scale max(0.5, 1) = 1, and the translation
            // shifts it by (100 - 200) / 2 = -50 so its middle shows.
            float scale = Math.max(imageW / bitmap.getWidth(), imageH / bitmap.getHeight());
            shaderMatrix.reset();
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(imageX + (imageW - bitmap.getWidth() * scale) / 2f, imageY + (imageH - bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            bitmapPaint.setAlpha(alpha);
            if (shadowRadius > 0) {
                bitmapPaint.setShadowLayer(shadowRadius, shadowDx, shadowDx, shadowColor);
            } else {
                bitmapPaint.clearShadowLayer();
            }
            // Path.addRoundRect takes an x and a y radius per corner in the order top-left,
            // top-right, bottom-right, bottom-left, which matches the order of roundRadius.
            float[] radii = new float[]{roundRadius[0], roundRadius[0], roundRadius[1], roundRadius[1],
                    roundRadius[2], roundRadius[2], roundRadius[3], roundRadius[3]};
            roundPath.reset();
            roundPath.addRoundRect(drawRect, radii, Path.Direction.CW);
            canvas.drawPath(roundPath, bitmapPaint);
        } else {
            // The canvas state is saved so that restore removes the clip after drawing.
            canvas.save();
            canvas.clipRect(drawRect);
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Drawables that report a width or height of zero or less are stretched to the rect
            // instead of cropped.
            if (w > 0 && h > 0) {
                float scale = Math.max(imageW / w, imageH / h);
                int dw = (int) (w * scale);
                int dh = (int) (h * scale);
                int left = (int) (imageX + (imageW - dw) / 2f);
                int top = (int) (imageY + (imageH - dh) / 2f);
                drawable.setBounds(left, top, left + dw, top + dh);
            } else {
                drawable.setBounds((int) imageX, (int) imageY, (int) (imageX + imageW), (int) (imageY + imageH));
            }
            // The alpha stays set on the drawable after this draw.
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
            canvas.restore();
        }
        return true;
    }

    public boolean draw(Canvas canvas, Object backgroundThreadDrawHolder) {
        // The holder is ignored; this draws on the calling thread exactly like draw(canvas).
        return draw(canvas);
    }
}
