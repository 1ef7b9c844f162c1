/*
 * View that draws part of a PhotoViewer into itself. It clips to the given bounds and translates
 * the canvas by its own position plus that of photoViewer.v8 before calling photoViewer.O. It also
 * skips invalidation in some viewer states and redraws photoViewer.v0 whenever its vertical
 * translation changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.telegram.ui.PhotoViewer;

public final class PhotoViewerContainer extends ViewerConstants {
    public final PhotoViewer photoViewer;
    public final ViewImageDrawer clipper;

    public PhotoViewerContainer(Context context, PhotoViewer photoViewer) {
        super(context);
        this.photoViewer = photoViewer;
        this.clipper = new ViewImageDrawer(photoViewer.s0, this, 0, false);
    }

    @Override
    public final void drawContent(Canvas canvas, RectF bounds) {
        canvas.save();
        canvas.clipRect(bounds);
        // Subtracting both offsets maps the viewer's coordinates onto this view. For example, at
        // x=10 with v8 at x=20, the content shifts 30 px left.
        canvas.translate(-getX() - photoViewer.v8.getX(), -getY() - photoViewer.v8.getY());
        photoViewer.O(canvas, this.clipper, -14803426, 855638016, false, true, false);
        canvas.restore();
    }

    @Override
    public final void invalidate() {
        // Invalidation is suppressed only when ConnectionConfig.enabled is true and D4 is 1, 2 or
        // 3; in every other case it goes ahead.
        if (!ConnectionConfig.enabled || (photoViewer.D4 != 1 && photoViewer.D4 != 2 && photoViewer.D4 != 3)) {
            super.invalidate();
        }
    }

    @Override
    public final void setTranslationY(float translationY) {
        // An unchanged value is skipped, so it does not trigger a redraw of v0.
        if (getTranslationY() != translationY) {
            super.setTranslationY(translationY);
            photoViewer.v0.invalidate();
        }
    }
}
