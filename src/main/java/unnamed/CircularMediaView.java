/*
 * Shows media in a circle: a TextureView child, with a bitmap decoded from a file painted beneath
 * it, is clipped to a circle whose radius follows revealAnimator, while scaleAnimator flips the
 * child horizontally as expanded changes. The view always measures to baseSize and is centered on
 * its position, and its child is sized to cover that box at the bitmap's aspect ratio.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class CircularMediaView extends ActiveScreen {

    public final int anchor = -1;
    public boolean expanded;

    public final Rect sourceRect = new Rect();
    public final Rect targetRect = new Rect();

    public final Bitmap bitmap;
    public float aspectRatio = 1f;

    public final Path clipPath = new Path();

    public final TextureView textureView;
    public final TimedAnimator scaleAnimator;
    public final TimedAnimator revealAnimator;

    public boolean drawEnabled = true;
    public boolean revealed = true;
    public final Vector2 baseSize;

    public CircularMediaView(Context context, PointF position, Vector2 baseSize, String path) {
        super(context, position);

        revealAnimator = new TimedAnimator(this, 0, 350, Interpolators2.DEFAULT);
        var revealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        revealPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        setRotation(0);
        setScale(1f);

        this.baseSize = baseSize;

        // decodeFile returns null for a file it cannot decode; the ratio then stays 1 and every
        // bitmap draw below is skipped.
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
            sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        textureView = new TextureView(context);
        addView(textureView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scaleAnimator = new TimedAnimator(this, 0, 500, Interpolators2.DEFAULT);

        centerOnPosition();
        setWillNotDraw(false);
    }

    @Override
    public final SelectionView newLayoutParams() {
        return new MediaSelectionView(this, getContext());
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Returning false skips every child until setDraw(true) is called.
        if (!drawEnabled) return false;

        if (child == textureView) {
            canvas.save();

            float p = scaleAnimator.animateTo(expanded);
            // Scale 1 - 2p about the view's horizontal center: p = 0 leaves the child as is, p =
            // 0.5 collapses it to zero width, p = 1 mirrors it.
            canvas.scale(1f - 2f * p, 1f, getMeasuredWidth() / 2f, 0f);
            canvas.skew(0, MathUtils.mix(1f, p, 4 * p, .25f));


            float p2 = revealAnimator.animateTo(revealed);

            float cx = child.getX() + child.getWidth() / 2f;
            float cy = child.getY() + child.getHeight() / 2f;
            float r = Math.min(child.getWidth() / 2f, child.getHeight() / 2f);


            // While the reveal is incomplete, the full circle is first drawn into a half-opacity
            // layer (alpha 128) so the unrevealed area shows faintly; the restore at the end of
            // this block closes that layer.
            if (p2 < 1f) {
                canvas.saveLayerAlpha(child.getX(), child.getY(), child.getX() + child.getWidth(), child.getY() + child.getHeight(), 128, Canvas.ALL_SAVE_FLAG);
                clipPath.rewind();
                clipPath.addCircle(cx, cy, r, Path.Direction.CW);
                canvas.clipPath(clipPath);
                if (bitmap != null) {
                    targetRect.set((int) child.getX(), (int) child.getY(), (int) child.getX() + child.getWidth(), (int) child.getY() + child.getHeight());
                    canvas.drawBitmap(bitmap, sourceRect, targetRect, null);
                }
                super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            }

            // Full-opacity pass clipped to radius r * p2; a 200 by 200 child at p2 = 0.5 shows a
            // circle of radius 50.
            canvas.save();
            clipPath.rewind();
            clipPath.addCircle(cx, cy, r * p2, Path.Direction.CW);
            canvas.clipPath(clipPath);

            if (bitmap != null) {
                targetRect.set((int) child.getX(), (int) child.getY(), (int) child.getX() + child.getWidth(), (int) child.getY() + child.getHeight());
                canvas.drawBitmap(bitmap, sourceRect, targetRect, null);
            }

            // When the parent is an EntitiesContainer with suppressChildDrawing set, the opaque
            // pass paints only the bitmap, yet the child is still reported as drawn.
            boolean ret = getParent() instanceof EntitiesContainer && ((EntitiesContainer) getParent()).suppressChildDrawing ? true : super.drawChild(canvas, child, drawingTime);

            // These two restores pair with the first save and the save before the opaque clip.
            canvas.restore();
            canvas.restore();
            return ret;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    public int getAnchor() {
        return anchor;
    }

    public Vector2 getBaseSize() {
        return baseSize;
    }

    @Override
    public SelectionBounds getSelectionBounds() {
        var parent = (ViewGroup) getParent();
        if (parent == null) return new SelectionBounds();

        float scale = parent.getScaleX();

        float w = getMeasuredWidth() * getScale();
        float h = getMeasuredHeight() * getScale();
        // The 64dp margin is divided by the parent scale so it stays 64dp on screen once the
        // result is multiplied by that scale.
        w += AndroidUtilities.dp(64) / scale;
        h += AndroidUtilities.dp(64) / scale;

        float x = StringFormat.centered(w, 2, getPositionX(), scale);
        float y = StringFormat.centered(h, 2, getPositionY(), scale);

        return new SelectionBounds(x, y, w * scale + x - x, h * scale);
    }

    @Override
    public final void centerOnPosition() {
        // Puts the center on the stored position: a base of 200 by 100 at (300, 400) places the
        // view at (200, 350).
        Vector2 size = baseSize;
        float w = size.x / 2f;
        float h = size.y / 2f;
        setX(getPositionX() - w);
        setY(getPositionY() - h);
        updateSelectionView();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (textureView != null) {
            // Centers the child; on an axis where it is larger than the view, the offset is
            // negative and the child overhangs both edges.
            int w = (r - l - textureView.getMeasuredWidth()) / 2;
            int h = (b - t - textureView.getMeasuredHeight()) / 2;
            textureView.layout(w, h, w + textureView.getMeasuredWidth(), h + textureView.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) baseSize.x;
        int h = (int) baseSize.y;

        if (textureView != null) {
            // Covers the base box at the image's proportions: a base of 200 by 200 and a 400 by
            // 300 bitmap (ratio 1.33) measure the child 266 by 200, while a ratio below 1 keeps
            // the width and lengthens the height.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(aspectRatio >= 1 ? (int) (h * aspectRatio) : w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(aspectRatio >= 1 ? h : (int) (w / aspectRatio), MeasureSpec.EXACTLY);
            textureView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(w, h);
    }

    public void setDraw(boolean draw) {
        if (drawEnabled != draw) {
            drawEnabled = draw;
            invalidate();
        }
    }
}
