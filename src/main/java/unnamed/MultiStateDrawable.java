/*
 * Draws one of four small visuals, picked by the constructor through kind. Kind 0 is a
 * state-driven background with a scaled overlay, kind 1 a rounded rectangle with the divider
 * drawable, kind 2 a wrapper drawable with a number punched out of it, and any other kind an 18dp
 * arrow built from a path plus a bar. The untyped payload, content and value fields mean different
 * things per kind, and every override switches on kind before casting them. Alpha, color filter,
 * opacity and intrinsic size are forwarded or fixed per kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

public final class MultiStateDrawable extends Drawable {
    /**
     * Set once per constructor: 0, 1 and 2 select their own drawing, and any other value draws the
     * arrow.
     */
    public final byte kind;
    /**
     * Kind 0 holds the DrawState, kind 1 the fill Paint, kind 2 the TextLabel with the number; the
     * arrow reads it as its Paint.
     */
    public Object payload;
    /**
     * Kind 0 holds an optional OverlayItem, kind 1 the divider drawable, kind 2 the wrapper
     * drawable; the arrow reads it as the Path that buildArrowPath fills.
     */
    public Object content;
    /**
     * Kind 0 passes it to drawBackground, kind 1 uses it as corner radius, kind 2 as
     * intrinsic-size scale (0.75); for the arrow it equals AndroidUtilities.RESET once the path is
     * built, and any other value forces a rebuild.
     */
    public float value;

    public MultiStateDrawable() {
        super();
        this.kind = (byte) 3;
    }

    public MultiStateDrawable(Context context, float f) {
        super();
        this.kind = (byte) 1;
        Paint paint = new Paint(1);
        this.payload = paint;
        this.content = context.getResources().getDrawable(R.drawable.greydivider_bottom);
        paint.setColor(Theme.multAlpha(0.1552f, -16777216));
        this.value = f;
    }

    public MultiStateDrawable(Context context, int i) {
        super();
        this.kind = (byte) 2;
        this.value = 0.75f;
        this.content = MathUtils2.loadMutableDrawable(context, R.drawable.bs_wrapper);
        // The label paint uses CLEAR, so the digits erase the wrapper pixels beneath them and the
        // number shows as a cut-out.
        this.payload = new TextLabel(String.valueOf(i), 8.0f, AndroidUtilities.getTypeface("fonts/num.otf"));
        ((TextLabel) this.payload).paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public MultiStateDrawable(DrawState drawState, OverlayItem overlayItem) {
        super();
        this.kind = (byte) 0;
        this.payload = drawState;
        this.content = overlayItem;
    }

    private final void applyIndex(int index) {
    }

    private final void applyLevel(int level) {
    }

    private final void applyTint(ColorFilter filter) {
    }

    private final void applyMask(ColorFilter filter) {
    }

    private final void applyOverlay(ColorFilter filter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.kind) {
            case 0: {
                DrawState drawState = (DrawState) this.payload;
                int padding = drawState.padding;
                Matrix matrix = drawState.matrix;
                drawState.viewWidth = getBounds().width();
                RectF rectF = AndroidUtilities.SHARED_RECT;
                rectF.set(getBounds());
                drawState.drawBackground(value, canvas, rectF, null);
                OverlayItem overlayItem = (OverlayItem) this.content;
                if (overlayItem != null) {
                    overlayItem.source = drawState.primaryDrawable;
                    int viewWidth = drawState.viewWidth;
                    // Worked example: padding 4, viewWidth 100 and density 0.5 give (8 + 100) *
                    // 0.5 - 4 = 50, the horizontal shift applied to the shader.
                    float offset = ((padding << 1) + viewWidth) * drawState.density - padding;
                    int size = (int) (viewWidth * 0.5f);
                    int width = getBounds().width();
                    int height = getBounds().height();
                    float width2 = (float) width / overlayItem.intrinsicWidth;
                    float height2 = (float) height / overlayItem.intrinsicHeight;
                    // Center-crop takes the larger ratio, otherwise the smaller; 200x100 bounds
                    // over a 100x100 item give 2 or 1.
                    float max = overlayItem.centerCrop ? Math.max(width2, height2) : Math.min(width2, height2);
                    matrix.reset();
                    matrix.setScale(1.0f / max, 0.0f, padding / 2.0f, 0.0f);
                    matrix.postTranslate(offset - overlayItem.getBounds().left - padding / max, 0.0f);
                    // The matrix is rebuilt from reset on every draw, so scale and translation
                    // never accumulate across frames.
                    drawState.shader.setLocalMatrix(matrix);
                    int centerX = getBounds().centerX();
                    int halfSize = size / 2;
                    // The overlay is a square half the view width wide, centered in the bounds;
                    // viewWidth 100 gives size 50 and edges 25 px from center.
                    overlayItem.setBounds(centerX - halfSize, getBounds().centerY() - halfSize, getBounds().centerX() + halfSize, getBounds().centerY() + halfSize);
                    overlayItem.draw(canvas);
                }
                // Invalidating from inside draw requests another frame, so this kind keeps
                // redrawing while shown.
                drawState.view.invalidate();
                return;
            }
            case 1:
                canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, value, value, (Paint) payload);
                DrawableUtils.drawCentered((Drawable) this.content, getBounds().exactCenterX(), getBounds().exactCenterY(), AndroidUtilities.dp(36.0f), AndroidUtilities.dp(36.0f), 17);
                ((Drawable) this.content).draw(canvas);
                return;
            case 2: {
                Drawable drawable = (Drawable) this.content;
                Rect bounds = getBounds();
                // The offscreen layer confines the CLEAR text to the wrapper's own pixels instead
                // of whatever lies beneath; the label is then centered by half its measured width,
                // faded with the wrapper's alpha, and restore composites the layer back.
                canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, 255, 31);
                drawable.setBounds(bounds);
                drawable.draw(canvas);
                ((TextLabel) this.payload).drawText(bounds.centerX() - (((TextLabel) this.payload).textWidth / 2.0f), bounds.centerY() + AndroidUtilities.dp(0.15f), drawable.getAlpha() / 255.0f, -1, canvas);
                canvas.restore();
                return;
            }
            default: {
                Paint paint = (Paint) this.payload;
                // The path is rebuilt only while value differs from RESET; buildArrowPath sets it
                // back, so later draws reuse the path.
                if (value != AndroidUtilities.RESET) {
                    buildArrowPath();
                }
                canvas.save();
                canvas.translate(getBounds().left, getBounds().top);
                canvas.drawPath((Path) this.content, paint);
                int dpInt3 = AndroidUtilities.dp(18.0f);
                // The arrow's stem: a bar from 7.56dp to 18dp minus 7.56dp across and 8dp to
                // 11.1dp down, in the same translated space as the path.
                canvas.drawRect(AndroidUtilities.dpFloat(7.56f), AndroidUtilities.dpFloat(8.0f), dpInt3 - AndroidUtilities.dpFloat(7.56f), AndroidUtilities.dpFloat(11.1f), paint);
                canvas.restore();
                return;
            }
        }
    }

    /**
     * Fills content with a triangle whose apex sits at half of 18dp across and 4.98dp down, with
     * its base at 9dp running from 4.95dp to 18dp minus 4.95dp, then styles the paint for filled,
     * round-joined 1dp strokes.
     */
    public final void buildArrowPath() {
        int dpInt = AndroidUtilities.dp(18.0f);
        Path path = (Path) this.content;
        path.reset();
        float f = dpInt >> 1;
        path.moveTo(f, AndroidUtilities.dpFloat(4.98f));
        path.lineTo(AndroidUtilities.dpFloat(4.95f), AndroidUtilities.dpFloat(9.0f));
        path.lineTo(dpInt - AndroidUtilities.dpFloat(4.95f), AndroidUtilities.dpFloat(9.0f));
        path.lineTo(f, AndroidUtilities.dpFloat(4.98f));
        Paint paint = (Paint) this.payload;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dpFloat(1.0f));
        this.value = AndroidUtilities.RESET;
    }

    @Override
    public final int getAlpha() {
        switch (this.kind) {
            case 2:
                return ((Drawable) this.content).getAlpha();
            default:
                return super.getAlpha();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        switch (this.kind) {
            case 2:
                // Scaled by value, so with 0.75 a 40px wrapper reports 30px.
                return (int) (((Drawable) this.content).getIntrinsicHeight() * value);
            case 3:
                return AndroidUtilities.dp(18.0f);
            default:
                return super.getIntrinsicHeight();
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (this.kind) {
            case 2:
                return (int) (((Drawable) this.content).getIntrinsicWidth() * value);
            case 3:
                return AndroidUtilities.dp(18.0f);
            default:
                return super.getIntrinsicWidth();
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, -2 TRANSPARENT and 0 UNKNOWN.
        switch (this.kind) {
            case 0:
            case 1:
                return -3;
            case 2:
                return -2;
            default:
                return 0;
        }
    }

    @Override
    public final void setAlpha(int i) {
        // Kind 0 fades both state drawables together, kind 2 forwards to the wrapper, and the
        // other kinds ignore alpha.
        switch (this.kind) {
            case 0:
                DrawState drawState = (DrawState) this.payload;
                drawState.primaryDrawable.setAlpha(i);
                drawState.secondaryDrawable.setAlpha(i);
                return;
            case 1:
                return;
            case 2:
                ((Drawable) this.content).setAlpha(i);
                return;
            default:
                return;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            // Only the wrapper of kind 2 takes a color filter.
            case 2:
                ((Drawable) this.content).setColorFilter(filter);
                return;
            default:
                return;
        }
    }
}
