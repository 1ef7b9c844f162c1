/*
 * Presents one laid-out text of a table block view as a text run at a fixed x/y offset. The text
 * it reports is the table's title, read from the view's block holder on each call, so it follows
 * whatever block is bound at that moment.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Layout;

import org.telegram.tgnet.tl.TL_iv;

public final class PageTableCell implements TextRunInfo {
    public final int x;

    public final Layout layout;
    public final int y;
    public final TableBlockView block;

    /**
     * The layout and offsets are kept as given and returned unchanged by the matching getters;
     * row, bounds and prefix are fixed values.
     */
    public PageTableCell(TableBlockView view, Layout layout, int x, int y) {
        this.block = view;
        this.layout = layout;
        this.x = x;
        this.y = y;
    }

    @Override
    public final CharSequence getText() {
        // An empty string comes back when the view has no holder, when the held block is not a
        // table, or when the table has no title.
        TL_iv.RichText richText = null;
        PageBlockHolder pageBlock = this.block.blockHolder;
        if (pageBlock != null) {
            TL_iv.PageBlock block = pageBlock.block;
            if (block instanceof TL_iv.pageBlockTable) {
                richText = ((TL_iv.pageBlockTable) block).title;
            }
        }
        return richText != null ? RichTextUtil.toText(richText, null, true) : "";
    }

    @Override
    public final int getRow() {
        return 0;
    }

    @Override
    public final Rect getBounds() {
        return null;
    }

    @Override
    public final CharSequence getPrefix() {
        return null;
    }

    @Override
    public final Layout getLayout() {
        return this.layout;
    }

    @Override
    public final int getY() {
        return this.y;
    }

    @Override
    public final int getX() {
        return this.x;
    }
}
