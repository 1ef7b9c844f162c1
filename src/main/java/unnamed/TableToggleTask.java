/*
 * Flips one table display flag when run. Mode 0 toggles bordered, and any other mode toggles
 * compact. The new value is the inverse of block's table, is written to host's measured table and
 * is mirrored into the matching checkbox, index 0 for borders and 1 for compact. page.changed is
 * set on every run.
 */
package unnamed;

import android.view.View;

public final class TableToggleTask implements Runnable {

    public final DialogBuilder page;
    public final TableBlockView host;
    public final TableCellMeasure block;
    public final byte mode;
    public final ActionItem[] checkboxes;

    public TableToggleTask(
            DialogBuilder page, TableCellMeasure block, TableBlockView host, ActionItem[] checkboxes,
            byte mode
    ) {
        this.mode = mode;
        this.page = page;
        this.block = block;
        this.host = host;
        this.checkboxes = checkboxes;
    }

    @Override
    public final void run() {
        final var mode = this.mode;
        final var checkboxes = this.checkboxes;
        final var host = this.host;
        final var block = this.block;
        final var page = this.page;
        switch (mode) {
            case 0 -> {
                page.changed = true;
                // The value is taken from block.table, while the write goes to host.measure.table.
                boolean on = !block.table.bordered;
                var m = host.measure;
                // With no measure the table is left unchanged, yet the checkbox below is still
                // updated.
                if (m != null) {
                    final var table = m.table;
                    // The redraw and refresh happen only when the flag actually changes.
                    if (table.bordered != on) {
                        table.bordered = on;

                        host.grid.invalidate();

                        // A refresh needs both an updater and a model.
                        if (host.updater != null && host.model != null) {
                            host.updater.refresh();
                        }
                    }
                }

                checkboxes[0].setChecked(on);
            }
            default -> {
                page.changed = true;
                boolean on = !block.table.compact;

                var m = host.measure;
                if (m != null) {
                    final var table = m.table;
                    if (table.compact != on) {
                        table.compact = on;

                        final var grid = host.grid;
                        final var model = grid.model;
                        if (model != null) {
                            // Each CellView takes the compact value of the grid model's table;
                            // other children are skipped.
                            for (int i = 0; i < grid.getChildCount(); i++) {
                                final View child = grid.getChildAt(i);
                                if (!(child instanceof CellView cellView)) {
                                    continue;
                                }

                                cellView.setCompact(model.table.compact);
                            }

                            grid.requestLayout();
                            grid.invalidate();
                        }

                        // The header and host are relaid out even when the grid has no model.
                        host.headerView.requestLayout();
                        host.requestLayout();

                        if (host.updater != null && host.model != null) {
                            host.updater.refresh();
                        }
                    }
                }

                checkboxes[1].setChecked(on);
            }
        }
    }
}
