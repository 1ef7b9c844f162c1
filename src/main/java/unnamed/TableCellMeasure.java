package unnamed;

import org.telegram.tgnet.tl.TL_iv;

/** Sizes of an instant page table's cells, in table columns. */
public final class TableCellMeasure {

    private TableCellMeasure() {
    }

    /** How many columns the cell spans: its colspan, or 1 when none is set (0). */
    public static int cellWidth(TL_iv.pageTableCell cell) {
        return Math.max(1, cell.colspan);
    }
}
