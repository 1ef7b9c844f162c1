package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view that draws one image (an avatar, a sticker, a photo) scaled into its bounds, clipped to
 * rounded corners.
 */
public class BackupImageView extends View {

    public Drawable imageDrawable;
    public int width = -1;
    public int height = -1;
    public int layerNum;
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private ColorFilter colorFilter;

    public BackupImageView(Context context) {
        super(context);
    }

    public void setImageDrawable(Drawable drawable) {
        imageDrawable = drawable;
        if (drawable != null && colorFilter != null) {
            drawable.setColorFilter(colorFilter);
        }
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null);
    }

    public void setImageResource(int resId) {
        setImageDrawable(getContext().getDrawable(resId));
    }

    public void setRoundRadius(int radius) {
        setRoundRadius(radius, radius, radius, radius);
    }

    public void setRoundRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    /** Draws the image at this size, centred; -1 fills the view. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        invalidate();
    }

    public void setLayerNum(int value) {
        layerNum = value;
    }

    public void setColorFilter(ColorFilter filter) {
        colorFilter = filter;
        if (imageDrawable != null) {
            imageDrawable.setColorFilter(filter);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageDrawable == null) {
            return;
        }
        int w = width > 0 ? width : getWidth();
        int h = height > 0 ? height : getHeight();
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        rect.set(left, top, left + w, top + h);
        canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        imageDrawable.setBounds(left, top, left + w, top + h);
        imageDrawable.draw(canvas);
        canvas.restore();
    }
}
