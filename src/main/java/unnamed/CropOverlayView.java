/*
 * Sets up a color-picker view over a given bitmap: the constructor creates the drawing objects it
 * inherits and styles three anti-aliased stroke paints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;

public final class CropOverlayView extends ColorPickerView {
    public final ColorPicker owner;

    public CropOverlayView(ColorPicker owner, Context context, Bitmap bitmap) {
        super(context);
        this.owner = owner;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The touch point starts at 0.5 on both axes.
        touchX = 0.5f;
        touchY = 0.5f;
        clipPath = new Path();
        srcRect = new Rect();
        dstRect = new RectF();
        sourceBitmap = bitmap;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The strokes are 4 dp for the border, 1 dp for the grid and 12 dp for the ring, scaled
        // through `AndroidUtilities.dp`.
        borderPaint.setStrokeWidth(AndroidUtilities.dp(4.0F));
        borderPaint.setColor(-1);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(AndroidUtilities.dp(1.0F));
        gridPaint.setColor(-1711276033);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(AndroidUtilities.dp(12.0F));
    }
}
