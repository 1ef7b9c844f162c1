/*
 * Draws a camera tile over the photo grid of a ChatAttachAlertPhotoLayout: a saved thumbnail while
 * the live preview is not ready, the live cameraView on top of it, and a corner icon. drawThumb
 * serves all three entry points. As a RecyclerView decoration it draws with no clip rect, draw
 * renders only when the tile meets a given rect, and measure passes no canvas but records the tile
 * bounds and three flags into a Stopwatch. thumbDrawable stays null until loadThumb runs, so
 * before that only the preview and icon can appear.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class CameraThumbDecoration extends RecyclerView.ItemDecoration implements CanvasRectRenderer {
    /**
     * Null until loadThumb runs; afterwards it holds either the decoded saved JPEG or a fallback
     * resource drawable.
     */
    public Drawable thumbDrawable;
    public final ChatAttachAlertPhotoLayout layout;
    /**
     * Reused for every frame's clip shape and rewound before each use instead of being
     * reallocated.
     */
    public final Path clipPath;
    public final PhotoGridView host;
    public final Drawable placeholderIcon;

    public CameraThumbDecoration(ChatAttachAlertPhotoLayout layout, PhotoGridView host) {
        this.layout = layout;
        clipPath = new Path();
        this.host = host;
        // mutate gives this decoration its own drawable state, so changes made to it do not spread
        // to other drawables loaded from the same resource.
        placeholderIcon = layout.getContext().getResources().getDrawable(2131230955).mutate();
    }

    @Override
    public final void measure(Stopwatch stopwatchishka, RectF rect8) {
        // With no canvas, drawThumb only computes the tile and records it; it never draws.
        drawThumb(null, host, stopwatchishka, rect8);
    }

    @Override
    public final void draw(Canvas canvas, RectF rect) {
        drawThumb(canvas, host, null, rect);
    }

    @Override
    public final void i(Canvas canvas, RecyclerView recyclerView) {
        drawThumb(canvas, recyclerView, null, null);
    }

    public final void drawThumb(Canvas canvas, RecyclerView recyclerView, Stopwatch stopwatchishka, RectF rect8) {
        final ChatAttachAlertPhotoLayout layout = this.layout;

        // Nothing is drawn while the camera is opened, animating, disallowed, hidden or
        // unavailable; in that case a measuring stopwatch only gets running set to true.
        if (layout.cameraOpened || layout.cameraAnimationInProgress || !layout.parentAlert.cameraAllowed || layout.cameraHidden || layout.cameraUnavailable) {
            if (stopwatchishka != null) {
                stopwatchishka.running = true;
            }

            return;
        }

        final RecyclerView.ViewHolder cameraViewHolder;
        final int containerTop;
        // The cell at adapter position 0 is preferred, and the tile then starts at that cell's
        // top.
        final RecyclerView.ViewHolder iconHolder = recyclerView.findViewHolderForAdapterPosition(0);

        if (iconHolder != null) {
            cameraViewHolder = iconHolder;
            containerTop = iconHolder.itemView.getTop();
        } else {
            cameraViewHolder = recyclerView.findViewHolderForAdapterPosition(layout.cameraItemPosition);

            if (cameraViewHolder == null) {
                if (stopwatchishka != null) {
                    stopwatchishka.running = true;
                }

                return;
            }

            // Otherwise the tile sits one item plus 2dp above the camera item; for example,
            // itemSize 100, dp(2) = 4 and an item top of 304 give a top of 200 and, from the
            // bottom formula below, a bottom of 404.
            containerTop = cameraViewHolder.itemView.getTop() - AndroidUtilities.dp(2) - layout.itemSize;
        }

        final int containerLeft = cameraViewHolder.itemView.getLeft();
        final int containerRight = containerLeft + layout.itemSize;
        // The tile is one item wide and two items plus the 2dp gap tall.
        final int containerBottom = containerTop + (layout.itemSize << 1) + AndroidUtilities.dp(2);

        if (stopwatchishka != null) {
            // Bounds are recorded in left, top, right, bottom order, and the three flags are added
            // after them below.
            stopwatchishka.addElapsed(containerLeft);
            stopwatchishka.addElapsed(containerTop);
            stopwatchishka.addElapsed(containerRight);
            stopwatchishka.addElapsed(containerBottom);
        }

        // When a rect is given, the tile is skipped unless it overlaps that rect; when none is
        // given, the tile is always handled.
        if (rect8 == null || rect8.intersects(containerLeft, containerTop, containerRight, containerBottom)) {
            final Drawable drawable = placeholderIcon;
            boolean f = true;

            if (stopwatchishka != null) {
                // f ends up true exactly when the saved thumbnail would be drawn below: the
                // thumbnail exists and the preview is absent, not inited or still pending.
                if (thumbDrawable == null || !(layout.cameraView == null || !layout.cameraView.isInited() || layout.cameraPreviewPending)) {
                    f = false;
                }

                stopwatchishka.addFlag(f);
                stopwatchishka.addFlag(layout.cameraView != null);
                stopwatchishka.addFlag(drawable != null);
            }

            if (canvas != null) {
                final float radius = AndroidUtilities.dp(16);

                final Path path = clipPath;
                path.rewind();
                // The rounded rect extends one radius past the right and bottom edges, so inside
                // the tile only the top-left corner shows rounding, because everything drawn below
                // stays within the tile bounds.
                path.addRoundRect(containerLeft, containerTop, containerRight + radius, containerBottom + radius, radius, radius, Path.Direction.CW);

                canvas.save();
                canvas.clipPath(path);

                if (thumbDrawable != null && (layout.cameraView == null || !layout.cameraView.isInited() || layout.cameraPreviewPending)) {
                    thumbDrawable.setBounds(containerLeft, containerTop, containerRight, containerBottom);
                    thumbDrawable.draw(canvas);
                }

                if (layout.cameraView != null) {
                    // drawingThumb is true only for this one draw call, and the translation makes
                    // the view paint from its own origin at the tile's top-left corner.
                    layout.cameraView.drawingThumb = true;
                    canvas.save(); // move and clip
                    canvas.clipRect(containerLeft, containerTop, containerRight, containerBottom);
                    canvas.translate(containerLeft, containerTop);
                    layout.cameraView.draw(canvas);
                    canvas.restore();
                    layout.cameraView.drawingThumb = false;
                }

                if (drawable != null) {
                    final int iconSize = AndroidUtilities.dp(24);
                    final int margin = AndroidUtilities.dp(7);
                    // The icon is a 24dp square; its left edge comes from
                    // MathUtils.offsetFromRight with the same 7 that sets the 7dp top margin.
                    final int left = MathUtils.offsetFromRight(7.0F, containerRight, iconSize);
                    final int top = margin + containerTop;
                    drawable.setBounds(left, top, left + iconSize, top + iconSize);
                    drawable.draw(canvas);
                }

                canvas.restore();
                // Invalidating the grid after every draw requests another frame, so the live
                // preview keeps refreshing while the tile is visible.
                layout.gridView.invalidate();
            }
        }
    }

    public final void loadThumb() {
        Bitmap bitmap = null;

        try {
            // Decode errors are swallowed; a missing or unreadable file leaves bitmap null, which
            // selects the fallback resource.
            bitmap = BitmapFactory.decodeFile(new File(ApplicationLoader.getFilesDirectory(), "cthumb.jpg").getAbsolutePath());
        } catch (Throwable ignore) {}

        final ChatAttachAlertPhotoLayout layout = this.layout;

        if (bitmap != null) {
            thumbDrawable = new BitmapDrawable(layout.getContext().getResources(), bitmap);
        } else {
            thumbDrawable = layout.getContext().getResources().getDrawable(2131231669).mutate();
        }

        View view = layout.gridView;
        // The grid can be null when this runs, and in that case invalidation is skipped.
        if (view != null) {
            view.invalidate();
        }
    }
}
