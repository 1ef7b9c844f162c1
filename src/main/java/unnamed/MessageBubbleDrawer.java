/*
 * Animator2 subclass whose drawMessageBackground renders a MessageCell target into an alpha layer;
 * targets of any other type, and alpha values that are not positive, draw nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;

public final class MessageBubbleDrawer extends Animator2 {

    public MessageBubbleDrawer(ViewGroup parent, ViewGroup dm3) {
        super(parent, dm3);
    }

    // Draws the message cell into a translucent layer clipped to the given bounds.
    @Override
    public final void drawMessageBackground(Canvas canvas, float alpha, float left, float top, float clipTop, float clipBottom) {
        // Writing the test as !(alpha > 0) also rejects NaN, not only zero and negative values.
        if (!(alpha > 0.0F)) {
            return;
        }
        if (!(this.targetView instanceof MessageCell)) {
            return;
        }
        
        MessageCell cell;
        
        cell = (MessageCell)this.targetView;
        // The layer covers only the overlap of the cell's vertical span and the clip range. For
        // example, top 50, height 200, clipTop 0 and clipBottom 120 give rows 50 to 120.
        int layerTop = (int) Math.max(clipTop, top);
        int layerBottom = (int) Math.min(clipBottom, top + cell.getMeasuredHeight());
        RectF layerRect = AndroidUtilities.tmpRect;
        layerRect.set(left, layerTop, left + cell.getMeasuredWidth(), layerBottom);
        // alpha is scaled to the 0 to 255 range, so 0.5 becomes 127.
        canvas.saveLayerAlpha(layerRect, (int) (alpha * 0xFF), 31);
        // The translate comes after saveLayerAlpha, so the cell draws in its own coordinates
        // shifted by its top padding, and restore undoes both.
        canvas.translate(left, top + cell.getPaddingTop());
        cell.drawingInLayer = true;
        cell.drawContent(canvas);
        // The overlay is drawn only for cells outside a messages group; its 1.0 strength is still
        // scaled by the layer's alpha.
        if (cell.hasOverlay() && cell.getCurrentMessagesGroup() == null) {
            cell.drawOverlay(1.0F, canvas, false);
        }
        cell.drawingInLayer = false;
        canvas.restore();
    }

}
