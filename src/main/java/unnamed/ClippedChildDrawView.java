/*
 * Draws the children of the host panel's content view, clipped to a given rectangle. If the
 * content reports a single child, the content is drawn whole under the clip. Otherwise each child
 * is drawn in turn, and children whose bounds, shifted by the content's Y, miss the rectangle are
 * skipped. Chat message cells get their background drawn before the cell and their overlay after
 * it. MessageFragment children get drawContent after their normal draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

public abstract class ClippedChildDrawView extends KeyboardAwareLayout {
    public final AnimatingPanel host;

    public ClippedChildDrawView(final AnimatingPanel host, final Context context) {
        super(context, null);

        this.host = host;
    }

    /**
     * Every child is drawn with the same uptime taken once at the start, and rectF is expected in
     * this view's coordinates.
     */
    public final void drawChildrenClipped(final Canvas canvas, final RectF rectF) {
        final long uptimeMillis = SystemClock.uptimeMillis();
        final AnimatingPanel host = this.host;

        if (host.content.isSingleChild()) {
            canvas.save();
            canvas.clipRect(rectF);

            drawChild(canvas, host.content, uptimeMillis);

            canvas.restore();
            return;
        }

        canvas.save();
        canvas.clipRect(rectF);
        // Children are drawn shifted by the content's Y, and the overlap test below adds the same
        // offset to each child's bounds so both use one coordinate space.
        canvas.translate(0.0f, host.content.getY());

        for (int i = 0; i < host.content.getChildCount(); ++i) {
            final View child = host.content.getChildAt(i);
            final RectF tempRect = host.tempRect;

            // Children lying fully outside the clip rect are skipped.
            boolean b = false;
            // When rectF or the content is null, the skip flag stays false and every child is
            // drawn.
            if (rectF != null) {
                if (host.content != null) {
                    if (child != null) {
                        final float x = child.getX();
                        final float y = child.getY();
                        // The host's tempRect is reused for every child, and intersect overwrites
                        // it. For example, with content Y 100, a child at y 20 and height 50 spans
                        // 120 to 170; a clip from 0 to 110 misses it, so the child is skipped.
                        tempRect.set(x, host.content.getY() + y, child.getX() + child.getWidth(), host.content.getY() + child.getY() + child.getHeight());
                        b = !tempRect.intersect(rectF);
                    }
                    else {
                        b = false;
                    }
                }
            }

            if (b) continue;

            if (!(child instanceof ChatMessageCell)) {
                if (child instanceof MessageFragment) {
                    final MessageFragment messageFragment = (MessageFragment)child;
                    host.content.drawChild(canvas, child, uptimeMillis);

                    canvas.save();
                    // drawContent works in the child's own coordinates, so the canvas is moved to
                    // the child's position on top of the content's Y shift.
                    canvas.translate(child.getX(), child.getY());
                    messageFragment.drawContent(canvas);
                    canvas.restore();
                }
                else {
                    host.content.drawChild(canvas, child, uptimeMillis);
                }
            }
            else {
                canvas.save();
                canvas.translate(child.getX(), child.getY());

                final ChatMessageCell chatMessageCell = (ChatMessageCell)child;

                if (chatMessageCell.hasBackground()) {
                    canvas.save();
                    // The background is shifted by the cell's offsetY and drawn before the cell
                    // itself, so it sits beneath the cell.
                    canvas.translate(0.0f, chatMessageCell.offsetY);
                    chatMessageCell.drawBackground(canvas, true, false);
                    canvas.restore();
                }

                canvas.restore();

                host.content.drawChild(canvas, child, uptimeMillis);

                // The overlay is drawn after the cell so it lies on top of it.
                if (chatMessageCell.hasOverlay()) {
                    canvas.save();
                    canvas.translate(chatMessageCell.getX(), chatMessageCell.getY());
                    chatMessageCell.drawOverlay(canvas);
                    canvas.restore();
                }
            }
        }

        canvas.restore();
    }
}
