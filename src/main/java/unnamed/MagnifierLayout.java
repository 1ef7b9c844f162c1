/*
 * Draws a magnified preview over its contentFrame child and passes no touches to children.
 * onSizeChanged rebuilds the rounded clip path. drawChild clips a 0.6-scaled copy of the
 * thumbnail's background and overlay to that path, then draws previewLayout squeezed into an 80dp
 * square. sourceBounds is scratch shared by both methods.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public final class MagnifierLayout extends BaseFrameLayout {

    public final BackPressHandler host;

    public final RectF sourceBounds = new RectF();
    public final RectF targetBounds = new RectF();
    public final Path clipPath = new Path();

    public MagnifierLayout(BackPressHandler host, Context context, int currentAccount, RenderHost renderHost) {
        super(currentAccount, renderHost, context);
        this.host = host;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false without calling super, so no child sees touches and the event is left
        // unconsumed.
        return false;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final ThumbnailView thumbnail = host.thumbnailView;

        final boolean draw = super.drawChild(canvas, child, drawingTime);

        if (child != contentFrame) {
            return draw;
        }

        // If either bounds lookup returns false, this returns true and skips the overlay.
        if (!BoundsUtil.getRelativeBounds(thumbnail.previewLayout, host.container, sourceBounds)) {
            return true;
        }

        if (!BoundsUtil.getRelativeBounds(contentFrame, this, targetBounds)) {
            return true;
        }

        // The 40dp offset is half the 80dp square, so the preview is centred: a centre of
        // (200,300) at density 1 gives an origin of (160,260).
        final float scaledCentreX = targetBounds.centerX() - DisplayUnits.dp(40f);
        final float scaledCentreY = targetBounds.centerY() - DisplayUnits.dp(40f);

        // An empty source would make a width or height divisor below zero.
        if (sourceBounds.isEmpty()) {
            return draw;
        }

        canvas.save();
        // The clip is set before scaling, so it stays in unscaled layout coordinates.
        canvas.clipPath(clipPath);
        canvas.scale(0.6f, 0.6f, targetBounds.centerX(), targetBounds.centerY());

        final float thumbnailX = targetBounds.centerX() - thumbnail.getWidth() / 2f;
        final float centerY = targetBounds.centerY();

        CanvasUtils.translateCentered(thumbnail.getHeight(), 2f, centerY, thumbnailX, canvas);

        final float thumbnailPaginatorY = DisplayUnits.dp(104f);

        thumbnail.drawBackground(thumbnail.getWidth() / 2f, thumbnailPaginatorY, thumbnail.getWidth(), thumbnail.getHeight(), canvas);
        thumbnail.drawOverlay(thumbnail.getWidth() / 2f, thumbnailPaginatorY, thumbnail.getWidth(), thumbnail.getHeight(), canvas);

        canvas.restore();

        canvas.save();
        canvas.translate(scaledCentreX, scaledCentreY);

        // Scale the source content into an 80dp square
        final float sourceX = DisplayUnits.dp(80f) / sourceBounds.width();
        final float sourceY = DisplayUnits.dp(80f) / sourceBounds.height();

        // The axes scale independently: a 200x100 source at density 1 gives 0.4 and 0.8, so the
        // aspect ratio is not kept.
        canvas.scale(sourceX, sourceY);
        thumbnail.previewLayout.draw(canvas);

        canvas.restore();

        return draw;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rewind clears the old contour so repeated resizes do not stack round rects.
        clipPath.rewind();

        sourceBounds.set(0, 0, w, h);
        sourceBounds.inset(DisplayUnits.dp(3.33f), DisplayUnits.dp(4f));

        clipPath
            .addRoundRect(
                sourceBounds,
                DisplayUnits.dp(11f),
                DisplayUnits.dp(11f),
                Path.Direction.CW
            );
    }
}
