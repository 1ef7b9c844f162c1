/*
 * Draws a bitmap fitted inside a 14dp margin with a crop rectangle on top, and recomputes that fit
 * on each layout. onLayout scales the source bitmap to the padded area. It then either places an
 * initial crop rectangle or rescales the existing one so it covers the same fraction of the image.
 * onDraw reads source.drawable and the image and crop fields to paint the picture, a dark shade
 * outside the crop, the crop border, corner markers and a three-by-three grid. Touch input goes to
 * a ViewTouchListener that is given this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

public final class CropOverlayView2 extends FrameLayout {

    public Paint borderPaint = null;
    public Paint gridPaint = null;
    public Paint shadePaint = null;

    /**
     * Placeholder size; the first layout that finds a bitmap replaces it.
     */
    public float cropWidth = 600;
    public float cropHeight = 600;
    /**
     * A value of -1 in both cropLeft and cropTop marks that no crop rectangle has been placed yet,
     * and onLayout checks it to choose the initial placement.
     */
    public float cropLeft = -1;
    public float cropTop = -1;
    /**
     * Usable area, set in onLayout: the view size minus 14dp on each side.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Bitmap rectangle in view pixels after fitting; it stays zero until a layout runs with a
     * bitmap present.
     */
    public int imageWidth;
    public int imageHeight;
    public int imageLeft;
    public int imageTop;
    /**
     * When true, the initial crop covers the whole image instead of a centred square.
     */
    public boolean lockAspect;

    public byte dragMode = 0;
    public float lastX = 0;
    public float lastY = 0;
    public final CropSource source;

    public CropOverlayView2(CropSource source, Context context) {
        super(context);

        this.source = source;

        borderPaint = new Paint();
        // Translucent light stroke for the crop outline; gridPaint is opaque white for markers and
        // grid lines, and shadePaint is mostly opaque black.
        borderPaint.setColor(0x3FFAFAFA);
        borderPaint.setStrokeWidth(AndroidUtilities.dp(2));
        borderPaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint();
        gridPaint.setColor(0xFFFFFFFF);

        shadePaint = new Paint();
        shadePaint.setColor(0xC8000000);

        this.setBackgroundColor(0xFF333333);
        this.setOnTouchListener(new ViewTouchListener(this, (byte) 13));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = source.drawable;
        // While the drawable is null no image is drawn, but the overlay still is.
        if (drawable != null) {
            // Drawing failures are logged and skipped so the overlay below is still painted.
            try {
                drawable.setBounds(imageLeft, imageTop, imageLeft + imageWidth, imageTop + imageHeight);
                this.source.drawable.draw(canvas);
            } catch (Throwable e) {
                FileLog.e(e);
            }
        }

        // darken the image outside the crop area
        canvas.drawRect(imageLeft, imageTop, imageLeft + imageWidth, cropTop, shadePaint);
        // The left and right strips span only the crop's height. Together with the full-width top
        // and bottom bands, the four rectangles cover the image outside the crop without
        // overlapping.
        canvas.drawRect(imageLeft, cropTop, cropLeft, cropTop + cropHeight, shadePaint);
        canvas.drawRect(cropLeft + cropWidth, cropTop, imageLeft + imageWidth, cropTop + cropHeight, shadePaint);
        canvas.drawRect(imageLeft, cropTop + cropHeight, imageLeft + imageWidth, imageTop + imageHeight, shadePaint);

        canvas.drawRect(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight, borderPaint);

        // Each corner marker is two bars 2dp thick (from side to side * 3) and 20dp long, inset
        // 1dp from the crop edge, forming an L.
        int side = AndroidUtilities.dp(1);

        // corner markers
        canvas.drawRect(cropLeft + side, cropTop + side, cropLeft + side * 3, cropTop + side + AndroidUtilities.dp(20), gridPaint);
        canvas.drawRect(cropLeft + side, cropTop + side, cropLeft + side + AndroidUtilities.dp(20), cropTop + side * 3, gridPaint);

        canvas.drawRect(cropLeft + cropWidth - side * 3, cropTop + side, cropLeft + cropWidth - side, cropTop + side + AndroidUtilities.dp(20), gridPaint);
        canvas.drawRect(cropLeft + cropWidth - side - AndroidUtilities.dp(20), cropTop + side, cropLeft + cropWidth - side, cropTop + side * 3, gridPaint);

        canvas.drawRect(cropLeft + side, cropTop + cropHeight - side * 3, cropLeft + side + AndroidUtilities.dp(20), cropTop + cropHeight - side, gridPaint);
        canvas.drawRect(cropLeft + side, cropTop + cropHeight - side - AndroidUtilities.dp(20), cropLeft + side * 3, cropTop + cropHeight - side, gridPaint);

        canvas.drawRect(cropLeft + cropWidth - side - AndroidUtilities.dp(20), cropTop + cropHeight - side * 3, cropLeft + cropWidth - side, cropTop + cropHeight - side, gridPaint);
        canvas.drawRect(cropLeft + cropWidth - side * 3, cropTop + cropHeight - side - AndroidUtilities.dp(20), cropLeft + cropWidth - side, cropTop + cropHeight - side, gridPaint);

        int count = 3;

        // grid lines splitting the crop area into thirds
        for (int a = 1; a < count; a++) {
            // With count 3 the loop runs for a = 1 and 2, drawing 1dp-wide columns at one and two
            // thirds of the crop width; a 300px crop gets columns at 100 and 200 from its left
            // edge.
            canvas.drawRect(cropLeft + cropWidth / (float) count * a, cropTop + side, cropLeft + side + cropWidth / (float) count * a, cropTop + cropHeight - side, gridPaint);
            // The row position comes from MathUtils2.scaleDivideOffset, given the crop height,
            // count, index and crop top; each row is 1dp tall and inset 1dp at both ends.
            float lineY = MathUtils2.scaleDivideOffset(cropHeight, (float) count, a, cropTop);
            canvas.drawRect(cropLeft + side, lineY, cropLeft - side + cropWidth, lineY + side, gridPaint);
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 14dp is reserved on each side, hence 28dp off each dimension; imageLeft and imageTop add
        // the 14dp back.
        viewWidth = right - left - AndroidUtilities.dp(28);
        viewHeight = bottom - top - AndroidUtilities.dp(28);

        // Without a bitmap or a usable area, the previous image and crop rectangles stay as they
        // are.
        if (viewWidth == 0 || viewHeight == 0 || source.bitmap == null) {
            return;
        }

        // Crop position and size as fractions of the previous image rectangle, taken before it is
        // replaced; on the first layout they are unused because the -1 branch runs.
        float percLeft = (cropLeft - imageLeft) / (float) imageWidth;
        float percTop = (cropTop - imageTop) / (float) imageHeight;
        float percRight = cropWidth / (float) imageWidth;
        float percBottom = cropHeight / (float) imageHeight;

        int bitmapWidth = source.bitmap.getWidth();
        int bitmapHeight = source.bitmap.getHeight();

        float scaleX = viewWidth / (float) bitmapWidth;
        float scaleY = viewHeight / (float) bitmapHeight;
        // Keeps the aspect ratio by using the smaller scale. A 1000x500 area and a 2000x2000
        // bitmap give scaleX 0.5 and scaleY 0.25, so the image is 500x500 and centred with 250px
        // on each side.
        if (scaleX > scaleY) {
            imageHeight = viewHeight;
            imageWidth = (int) Math.ceil(bitmapWidth * scaleY);
        } else {
            imageWidth = viewWidth;
            imageHeight = (int) Math.ceil(bitmapHeight * scaleX);
        }
        imageLeft = AndroidUtilities.dp(14) + (viewWidth - imageWidth) / 2;
        imageTop = AndroidUtilities.dp(14) + (viewHeight - imageHeight) / 2;

        if (cropLeft == -1 && cropTop == -1) {
            if (lockAspect) {
                cropLeft = imageLeft;
                cropTop = imageTop;
                cropWidth = imageWidth;
                cropHeight = imageHeight;
            } else {
                // Without locked aspect, the initial crop is a square of the image's shorter side,
                // centred along the longer side.
                if (imageWidth > imageHeight) {
                    cropTop = imageTop;
                    cropLeft = AndroidUtilities.dp(14) + (viewWidth - imageHeight) / 2;
                    cropWidth = cropHeight = imageHeight;
                } else {
                    cropLeft = imageLeft;
                    cropTop = AndroidUtilities.dp(14) + (viewHeight - imageWidth) / 2;
                    cropWidth = cropHeight = imageWidth;
                }
            }
        } else {
            // Keeps the crop over the same part of the picture after a resize; a crop starting a
            // quarter of the way across stays a quarter of the way across the new image.
            cropLeft = imageLeft + imageWidth * percLeft;
            cropTop = imageTop + imageHeight * percTop;
            cropWidth = imageWidth * percRight;
            cropHeight = imageHeight * percBottom;
        }

        // Requests onDraw so the new rectangles are painted.
        invalidate();
    }
}
