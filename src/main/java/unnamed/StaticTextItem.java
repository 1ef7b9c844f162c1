/*
 * Draws one static text layout supplied by the owner and supports selecting text within it. The
 * layout is drawn in the theme text color. For selection it is treated as sitting at the origin
 * with a start offset of 0. getOffsetAt clamps the touch point into the text, finds the line under
 * it and returns the character offset there, or -1.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.Layout;

import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.Theme;

public class StaticTextItem extends SelectionDrawer {

    public final TextItemOwner mOwner;

    public StaticTextItem(TextItemOwner owner, DefaultResourceProvider resourceProvider) {
        mOwner = owner;
        this.resources = resourceProvider;
    }

    public final void drawText(Canvas canvas) {
        Layout layout = mOwner.getStaticTextLayout();
        // Both paints are recolored on every draw, so a theme or resource change shows up on the
        // next frame.
        final int color = Theme.getColor(Theme.textColorKey, resources);
        fillPaint.setColor(color);
        strokePaint.setColor(color);
        drawLayout(canvas, layout, x, y, true, true, 0);
    }

    @Override
    public final void measureSelection(int top, SelectionInfo selectionInfo, boolean anchor) {
        // top and anchor are ignored, because the single layout always sits at the origin with
        // offset 0.
        selectionInfo.layout = mOwner.getStaticTextLayout();
        selectionInfo.top = 0;
        selectionInfo.left = 0;
        selectionInfo.startOffset = 0;
    }

    @Override
    public final int getOffsetAt(int x, int y, int pageIndex, int offset, SelectionItem item, boolean anchor) {
        // item must be a TextSelectionItem, or the cast throws.
        TextSelectionItem d = (TextSelectionItem) item;
        // y is clamped into the item's layout, so a touch above the text hits the first line and a
        // touch below it hits the last line.
        if (y < 0) {
            y = 1;
        }
        Layout layout_ = d.getStaticTextLayout();
        if (y > layout_.getLineBottom(layout_.getLineCount() - 1)) {
            y = layout_.getLineBottom(layout_.getLineCount() - 1) - 1;
        }

        SelectionInfo selectionInfo = this.selectionInfo;
        Layout layout = (Layout) selectionInfo.layout;

        if (layout != null) {
            x = (int) (x - selectionInfo.left);

            int l = -1;
            for (int a = 0; a < layout.getLineCount(); a++) {
                // The bounds are strict, so a y exactly on a line's top or bottom plus offset
                // matches no line and yields -1.
                if (y > offset + layout.getLineTop(a) && y < offset + layout.getLineBottom(a)) {
                    l = a;
                    break;
                }
            }
            if (l < 0) {
                return -1;
            }
            try {
                return selectionInfo.startOffset + layout.getOffsetForHorizontal(l, x);
            } catch (Exception e) {
                FileLog.logException(e);
                return -1;
            }
        }

        return -1;
    }

    @Override
    public final int getLineHeight() {
        Layout layout = mOwner.getStaticTextLayout();
        // Uses the first line only, so the layout needs at least one line.
        return layout.getLineBottom(0) - layout.getLineTop(0);
    }
}
