/*
 * Click handler for a table-editing toolbar that applies one alignment option to every selected
 * cell. mode picks horizontal (0) or vertical (any other value), and index is the chosen option.
 * After updating the cell models it relayouts the visible cells, notifies the selection callback,
 * and marks the button at index selected.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashSet;

import org.telegram.tgnet.tl.TL_iv;

public final class TableCellClickListener implements View.OnClickListener {
    public final byte mode;
    public final int index;

    /**
     * Needs at least three buttons, since onClick always updates indices 0 to 2.
     */
    public final OptionButton[] buttons;

    public final TableBlockView owner;

    public TableCellClickListener(TableBlockView tableBlockView, int column, OptionButton[] optionButtons, byte type) {
        this.mode = type;
        this.owner = tableBlockView;
        this.index = column;
        this.buttons = optionButtons;
    }

    @Override
    public final void onClick(View view) {
        TableView tableView;
        CellView cell;
        SelectionCallback callback;
        switch (this.mode) {
            case 0:
                tableView = this.owner.tableView;
                // Each selected cell's model is updated even when it has no view. Relayout happens
                // only for cells with a view and a text layout.
                for (TL_iv.pageTableCell selected : (LinkedHashSet<TL_iv.pageTableCell>) this.owner.selectedCells) {
                    TableCellMeasure.setHorizontalAlign(selected, this.index);
                    cell = tableView.findCellView(selected);

                    if (cell == null) {
                        continue;
                    }
                    if (cell.textLayout == null) {
                        continue;
                    }
                    cell.updateLayout();
                    cell.invalidate();
                }
                tableView.invalidate();

                callback = this.owner.selectionCallback;
                // The callback runs only when both it and the owner's delegate are set.
                if (callback != null && this.owner.delegate != null) {
                    callback.onSelectionChanged();
                }

                // Exactly one of the three buttons ends selected. An index outside 0 to 2 clears
                // them all.
                for (int i = 0; i < 3; i++) {
                    this.buttons[i].setSelected(i == this.index);
                }
                return;

            default:
                tableView = this.owner.tableView;
                // Same flow as the horizontal case, but sets the vertical alignment.
                for (TL_iv.pageTableCell selected : (LinkedHashSet<TL_iv.pageTableCell>) this.owner.selectedCells) {
                    TableCellMeasure.setVerticalAlign(selected, this.index);
                    cell = tableView.findCellView(selected);

                    if (cell == null) {
                        continue;
                    }
                    if (cell.textLayout == null) {
                        continue;
                    }
                    cell.updateLayout();
                    cell.invalidate();
                }
                tableView.invalidate();

                callback = this.owner.selectionCallback;
                if (callback != null && this.owner.delegate != null) {
                    callback.onSelectionChanged();
                }

                for (int i = 0; i < 3; i++) {
                    this.buttons[i].setSelected(i == this.index);
                }
        }
    }
}
