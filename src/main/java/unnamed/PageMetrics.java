/*
 * Accumulates size and nesting statistics for a page block tree into one mutable PageMetrics
 * passed down the recursion. walkBlock dispatches on block type, adding child counts to
 * blockCount, text lengths to characterCount, the widest table row to maxRowWidth and the deepest
 * nesting to maxDepth, and hands the rich text it meets to addTextStats. addTextStats measures
 * plain text length and adds textDepth, the count of formatting wrappers, to the current block
 * depth.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class PageMetrics {
    /**
     * Sum of direct child counts of container blocks, list items and table rows; the block passed
     * to walkBlock is itself never counted.
     */
    public int blockCount;
    /**
     * Plain-text characters of all visited rich text plus the length of math sources.
     */
    public int characterCount;
    public int extraCount;
    /**
     * Largest block depth, or block depth plus text nesting, seen so far.
     */
    public int maxDepth;
    /**
     * Largest sum of TableCellMeasure.cellWidth over the cells of one table row.
     */
    public int maxRowWidth;

    /**
     * Null text is ignored. Example: at depth 2, a text with two wrapper levels around plain text
     * has textDepth 2, so maxDepth becomes at least 4.
     */
    public static void addTextStats(TL_iv.RichText value, int depth, PageMetrics metrics) {
        if (value == null) {
            return;
        }
        metrics.characterCount += RichTextUtil.toPlainText(value).length();
        int textDepth = depth + textDepth(value);
        if (textDepth > metrics.maxDepth) {
            metrics.maxDepth = textDepth;
        }
    }

    /**
     * Records depth itself first, then the block's own text at that depth; containers recurse with
     * depth + 1, so children of a top-level container walked at depth 0 are recorded at depth 1.
     */
    public static void walkBlock(TL_iv.PageBlock value, int depth, PageMetrics metrics) {
        if (value == null) {
            return;
        }
        if (depth > metrics.maxDepth) {
            metrics.maxDepth = depth;
        }
        addTextStats(value.text, depth, metrics);
        // Quote blocks measure their caption here and return, so the generic caption handling at
        // the end is not reached for them.
        if (value instanceof TL_iv.pageBlockBlockquote) {
            addTextStats(((TL_iv.pageBlockBlockquote) value).caption, depth, metrics);
            return;
        }
        if (value instanceof TL_iv.pageBlockPullquote) {
            addTextStats(((TL_iv.pageBlockPullquote) value).caption, depth, metrics);
            return;
        }
        if (value instanceof TL_iv.pageBlockBlockquoteBlocks) {
            TL_iv.pageBlockBlockquoteBlocks block = (TL_iv.pageBlockBlockquoteBlocks) value;
            addTextStats(block.caption, depth, metrics);
            // Children are counted once here; their own walk adds only their descendants.
            metrics.blockCount += block.blocks.size();
            for (int i = 0; i < block.blocks.size(); i++) {
                walkBlock(block.blocks.get(i), depth + 1, metrics);
            }
            return;
        }
        if (value instanceof TL_iv.pageBlockDetails) {
            TL_iv.pageBlockDetails block = (TL_iv.pageBlockDetails) value;
            addTextStats(block.title, depth, metrics);
            metrics.blockCount += block.blocks.size();
            for (int i = 0; i < block.blocks.size(); i++) {
                walkBlock(block.blocks.get(i), depth + 1, metrics);
            }
            return;
        }
        if (value instanceof TL_iv.pageBlockList) {
            TL_iv.pageBlockList block = (TL_iv.pageBlockList) value;
            // List items add to blockCount, but blocks nested in an item are walked without being
            // counted; item text is measured one level deeper than the list.
            metrics.blockCount += block.items.size();
            for (int i = 0; i < block.items.size(); i++) {
                TL_iv.PageListItem item = block.items.get(i);
                if (item instanceof TL_iv.TL_pageListItemText) {
                    addTextStats(((TL_iv.TL_pageListItemText) item).text, depth + 1, metrics);
                } else if (item instanceof TL_iv.TL_pageListItemBlocks) {
                    ArrayList<TL_iv.PageBlock> blocks = ((TL_iv.TL_pageListItemBlocks) item).blocks;
                    for (int k = 0; k < blocks.size(); k++) {
                        walkBlock(blocks.get(k), depth + 1, metrics);
                    }
                }
            }
            return;
        }
        if (value instanceof TL_iv.pageBlockOrderedList) {
            TL_iv.pageBlockOrderedList block = (TL_iv.pageBlockOrderedList) value;
            metrics.blockCount += block.items.size();
            for (int i = 0; i < block.items.size(); i++) {
                TL_iv.PageListOrderedItem item = block.items.get(i);
                if (item instanceof TL_iv.TL_pageListOrderedItemText) {
                    addTextStats(((TL_iv.TL_pageListOrderedItemText) item).text, depth + 1, metrics);
                } else if (item instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                    ArrayList<TL_iv.PageBlock> blocks = ((TL_iv.TL_pageListOrderedItemBlocks) item).blocks;
                    for (int k = 0; k < blocks.size(); k++) {
                        walkBlock(blocks.get(k), depth + 1, metrics);
                    }
                }
            }
            return;
        }
        if (value instanceof TL_iv.pageBlockTable) {
            TL_iv.pageBlockTable block = (TL_iv.pageBlockTable) value;
            addTextStats(block.title, depth, metrics);
            // Null rows or cells are skipped; a row without cells has width 0 and leaves
            // maxRowWidth unchanged. Rows count toward blockCount, cells do not.
            if (block.rows != null) {
                metrics.blockCount += block.rows.size();
                for (int rowIndex = 0; rowIndex < block.rows.size(); rowIndex++) {
                    TL_iv.pageTableRow row = block.rows.get(rowIndex);
                    int rowWidth = 0;
                    if (row.cells != null) {
                        for (int cellIndex = 0; cellIndex < row.cells.size(); cellIndex++) {
                            TL_iv.pageTableCell cell = row.cells.get(cellIndex);
                            rowWidth += TableCellMeasure.cellWidth(cell);
                            addTextStats(cell.text, depth + 1, metrics);
                        }
                    }
                    if (rowWidth > metrics.maxRowWidth) {
                        metrics.maxRowWidth = rowWidth;
                    }
                }
            }
            return;
        }
        // Button labels add characters and depth, but buttons are not counted as blocks; null
        // entries are skipped.
        if (value instanceof TL_iv.pageBlockButtonRow) {
            ArrayList<TL_keyboard.PageButton> buttons = ((TL_iv.pageBlockButtonRow) value).buttons;
            if (buttons != null) {
                for (TL_keyboard.PageButton button : buttons) {
                    if (button != null) {
                        addTextStats(button.text, depth + 1, metrics);
                    }
                }
            }
            return;
        }
        // Collage and slideshow items are walked one level deeper but not added to blockCount;
        // caption text and credit stay at the block's depth.
        if (value instanceof TL_iv.pageBlockCollage) {
            if (value.caption != null) {
                addTextStats(value.caption.text, depth, metrics);
                addTextStats(value.caption.credit, depth, metrics);
            }
            ArrayList<TL_iv.PageBlock> items = ((TL_iv.pageBlockCollage) value).items;
            for (int i = 0; i < items.size(); i++) {
                walkBlock(items.get(i), depth + 1, metrics);
            }
            return;
        }
        if (value instanceof TL_iv.pageBlockSlideshow) {
            if (value.caption != null) {
                addTextStats(value.caption.text, depth, metrics);
                addTextStats(value.caption.credit, depth, metrics);
            }
            ArrayList<TL_iv.PageBlock> items = ((TL_iv.pageBlockSlideshow) value).items;
            for (int i = 0; i < items.size(); i++) {
                walkBlock(items.get(i), depth + 1, metrics);
            }
            return;
        }
        // Math contributes only its source length, with no depth beyond the block's own.
        if (value instanceof TL_iv.pageBlockMath) {
            String source = ((TL_iv.pageBlockMath) value).source;
            if (source != null) {
                metrics.characterCount += source.length();
            }
            return;
        }
        // Any other block type contributes its generic caption text and credit when present.
        if (value.caption != null) {
            addTextStats(value.caption.text, depth, metrics);
            addTextStats(value.caption.credit, depth, metrics);
        }
    }

    /**
     * Counts nested formatting wrappers. Null, empty, plain and custom emoji texts are leaves with
     * depth 0; a concatenation takes its deepest part without adding a level; every other type
     * adds 1 to its inner text's depth. Example: a concat of plain text and a wrapper around a
     * wrapper around plain gives max(0, 2) = 2.
     */
    public static int textDepth(TL_iv.RichText value) {
        if (value == null || (value instanceof TL_iv.textEmpty) || (value instanceof TL_iv.textPlain) || (value instanceof TL_iv.textCustomEmoji)) {
            return 0;
        }
        if (value instanceof TL_iv.textConcat) {
            int depth = 0;
            for (TL_iv.RichText text : ((TL_iv.textConcat) value).texts) {
                depth = Math.max(depth, textDepth(text));
            }
            return depth;
        }
        return textDepth(value.text) + 1;
    }
}
