/*
 * A page-editor row that shows a table. The row has a caption editor on top and, below it, a
 * horizontally scrolling container that holds a grid of per-cell editors. The TableCellMeasure
 * model is the source of cell positions. insertColumn and insertRow give every cell a new
 * position, apply that layout, rebuild the model, and then call rebuildGrid to recreate the cell
 * views and rebind their listeners before focusing a cell. selectedCells is shared state: it
 * drives the elevation, the caret placement and the editor fragment through
 * notifySelectionChanged. Text is numbered with the title as 0 and cells as their 1-based model
 * index, and these numbers feed selection drawing and the editorAt/cellAt lookups.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputType;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Table block — horizontal scroll, per-cell text, context handles, colors.
 */
public final class TableBlockView extends BaseRowView implements ColorKeyProvider, BoundedContent {

    /**
     * Padded by 14dp on both sides. Its scrollX enters every conversion between this view's
     * coordinates and grid coordinates.
     */
    public final ScrollContainer scrollContainer;
    public final GridContainer gridContainer;
    public final TableView grid;
    public final CaptionEditText titleEditText;
    /**
     * Null until a table is bound. Nearly every method returns early or yields null/-1 while it is
     * null.
     */
    public TableCellMeasure model;
    public boolean isRtl;
    public final RenderHost renderHost;
    public CellSelectionListener selectionListener;
    /**
     * Insertion-ordered, so merged cells reached from several grid slots appear once. An empty set
     * means nothing is selected, which drops the elevation and tells the fragment to clear its
     * table selection.
     */
    public final LinkedHashSet<TL_iv.pageTableCell> selectedCells = new LinkedHashSet<>();
    public boolean needsRefresh;
    /**
     * Its host supplies the text selection helper used in dispatchDraw, and it is refreshed after
     * each grid rebuild.
     */
    public ContentUpdater contentUpdater;
    /**
     * Buffer that dispatchDraw clears and refills on every pass.
     */
    public final ArrayList<TextRunInfo> textRuns = new ArrayList<>();
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so it lives only while
     * the view is in a window.
     */
    public final GlobalFocusListener focusListener = new GlobalFocusListener(this, (byte) 4);


    public TableBlockView(Context context, RenderHost renderHost) {
        super(context);
        this.renderHost = renderHost;
        setClipChildren(false);
        setClipToPadding(false);

        titleEditText = new CaptionEditText(context, renderHost);
        // Newlines are refused through setAllowNewlines, while the multi-line input flag still
        // lets a long title wrap.
        titleEditText.setAllowNewlines(false);
        titleEditText.setInputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE
        );
        titleEditText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Two units below the shared base size but never under 8dip: base 16 gives 14, base 9
        // gives 8.
        titleEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Math.max(8, SharedConfig.baseFontSize - 2));
        titleEditText.setIncludeFontPadding(false);
        titleEditText.setMinHeight(0);
        titleEditText.setBackground(null);
        titleEditText.setPadding(
                AndroidUtilities.dp(2), AndroidUtilities.dp(4),
                AndroidUtilities.dp(2), 0
        );
        titleEditText.setHint(LocaleController.getString(R.string.UnnamedTableTitlePlaceholder, null));
        titleEditText.setCenterEmptyHint(true);
        titleEditText.setListener(new BlockEditTextListener(this, (byte) 13));
        titleEditText.setDelegate(new TitleEditDelegate(this, (byte) 3));
        addView(titleEditText);

        // Children are left unclipped so content may draw outside the container bounds.
        scrollContainer = new ScrollContainer(this, context, (byte) 1);
        scrollContainer.setClipChildren(false);
        scrollContainer.setClipToPadding(false);
        int inset = AndroidUtilities.dp(14);
        scrollContainer.setPadding(inset, 0, inset, 0);
        addView(scrollContainer, LayoutHelper.create(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT, 0, 6, 0, 0
        ));

        // WRAP_CONTENT width lets the grid grow wider than the visible area, which is what the
        // horizontal scroll then reveals.
        grid = new TableView(context, renderHost);
        gridContainer = new GridContainer(this, context);
        gridContainer.addView(grid);
        scrollContainer.addView(gridContainer,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        // Clears the no-draw flag so this view's own drawing passes run.
        setWillNotDraw(false);
    }



    public void updateElevation() {
        // Raised by 1dp while any cell is selected or the grid holds focus, and flat otherwise.
        // The parent is invalidated too, so the change is redrawn in the surrounding list.
        if (selectedCells.isEmpty() && !grid.hasFocus()) {
            setTranslationZ(0f);
        } else {
            setTranslationZ(AndroidUtilities.dp(1));
        }
        invalidate();
        scrollContainer.invalidate();
        ViewParent parent = getParent();
        if (parent instanceof View) ((View) parent).invalidate();
    }

    /**
     * Attaches a text listener and a delegate to each CellView currently in the grid. rebuildGrid
     * calls it right after rebuildCellViews so the newly built cell editors report back to this
     * block.
     */
    public void bindCellListeners() {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof CellView) {
                CellView cellView = (CellView) child;
                CaptionEditText et = cellView.editText;
                et.setListener(new CellTextListener(this, cellView));
                et.setDelegate(new CellDelegate(this, cellView, (byte) 4));
            }
        }
    }


    @Override
    public void addColorKeys(HashSet<Integer> out) {
        // Reports the two theme keys that updateColors reads.
        out.add(Theme.textColorKey);
        out.add(Theme.backgroundColorKey);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so selection segments are painted on top of the cell text.
        super.dispatchDraw(canvas);
        if (model != null) {
            // Nothing extra is drawn without a content updater or a selection helper. Each run's
            // origin is applied as a translation, and its position in textRuns is passed as the
            // segment index.
            TextSelector2 ts = contentUpdater != null ? contentUpdater.host.getTextSelectionHelper() : null;
            if (ts != null) {
                textRuns.clear();
                collectTextRuns(textRuns);
                for (int i = 0; i < textRuns.size(); i++) {
                    TextRunInfo r = textRuns.get(i);
                    canvas.save();
                    canvas.translate(r.getX(), r.getY());
                    ts.drawSegment(canvas, this, i);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public void onHeightChanged(int newHeight) {
        // A height change anywhere inside needs a new measure pass, because onMeasure sums child
        // heights.
        requestLayout();
    }

    public TableView getGrid() {
        return grid;
    }

    public TableCellMeasure getModel() {
        return model;
    }

    public PageBlockHolder getRow() {
        return row;
    }

    public Set<TL_iv.pageTableCell> getSelectedCells() {
        return selectedCells;
    }

    public CaptionEditText getTitleEditText() {
        return titleEditText;
    }

    public TL_iv.pageTableCell cellAt(int number) {
        // Numbers are 1-based because 0 is reserved for the title in editorAt. Number 3 returns
        // cells.get(2), and 0, negatives, or anything past the last cell return null.
        if (model == null || number <= 0) return null;
        int idx = number - 1;
        if (idx >= model.cells.size()) return null;
        return model.cells.get(idx);
    }

    @Override
    public void invalidate() {
        // Also redraws the grid so its selection drawing follows the block. The null check covers
        // calls made before the constructor assigns grid.
        super.invalidate();
        if (grid != null) grid.invalidate();
    }

    public void insertColumn(boolean before) {
        if (model == null || selectedCells.isEmpty()) return;

        int startCol;
        // "Before" inserts at the leftmost column touched by the selection.
        if (before) {
            int minCol = Integer.MAX_VALUE;
            for (TL_iv.pageTableCell cell : selectedCells) {
                minCol = Math.min(minCol, model.columnOf(cell));
            }
            startCol = minCol;
        } else {
            // "After" inserts at the first column past the selection, using the exclusive end
            // column + colspan. A selected cell at column 1 with colspan 2 gives startCol 3.
            int maxEnd = 0;
            for (TL_iv.pageTableCell cell : selectedCells) {
                int c = model.columnOf(cell);
                maxEnd = Math.max(maxEnd, c + TableCellMeasure.colspanOf(cell));
            }
            startCol = maxEnd;
        }

        // Cleared before the structure changes, so the notifySelectionChanged at the end reports
        // an empty selection.
        selectedCells.clear();

        // A table with no rows or no columns cannot be relaid out by slot. Instead a one-cell row
        // is created, or one empty cell is appended to each existing row.
        if (model.rowCount == 0 || model.columnCount == 0) {
            TL_iv.pageBlockTable t = model.table;
            if (t.rows.isEmpty()) {
                TL_iv.pageTableRow nr = new TL_iv.pageTableRow();
                nr.cells = new ArrayList<>();
                nr.cells.add(TableCellMeasure.newEmptyCell());
                t.rows.add(nr);
            } else {
                for (TL_iv.pageTableRow tableRow : t.rows) {
                    ArrayList<TL_iv.pageTableCell> rowCells = tableRow.cells;
                    if (rowCells == null) {
                        rowCells = new ArrayList<>();
                        tableRow.cells = rowCells;
                    }
                    rowCells.add(TableCellMeasure.newEmptyCell());
                }
            }
            model.rebuild();
        } else {
            // Keeps the insert point within 0..columnCount, where columnCount means appending
            // after the last column.
            if (startCol < 0) startCol = 0;
            if (startCol > model.columnCount) startCol = model.columnCount;

            // Maps each cell to {row, column, rowspan, colspan}. Identity keys keep separate empty
            // cells distinct even if they compare equal.
            IdentityHashMap<TL_iv.pageTableCell, int[]> layout = new IdentityHashMap<>();
            boolean[] rowHasNewCellAtInsert = new boolean[model.rowCount];

            for (TL_iv.pageTableCell cell : model.cells) {
                int r = model.rowOf(cell), c = model.columnOf(cell);
                // A colspan of 0 is treated as 1.
                int rs = TableCellMeasure.rowspanOf(cell), cs = cell.colspan != 0 ? cell.colspan : 1;
                // Cells starting at or right of the insert point shift one column right.
                int newC = (c >= startCol) ? c + 1 : c;
                // A cell that starts left of the insert point and reaches past it straddles it. It
                // widens by one instead of moving, and the rows it covers are marked so they get
                // no new cell. For example, a cell at column 0 with colspan 2 and startCol 1
                // becomes colspan 3.
                if (c < startCol && c + cs > startCol) {
                    cs++;
                    for (int row = r; row < r + rs && row < model.rowCount; row++) {
                        rowHasNewCellAtInsert[row] = true;
                    }
                }
                layout.put(cell, new int[]{r, newC, rs, cs});
            }

            // Every row not covered by a widened cell gets a fresh 1x1 empty cell at the insert
            // column.
            for (int row = 0; row < model.rowCount; row++) {
                if (!rowHasNewCellAtInsert[row]) {
                    layout.put(TableCellMeasure.newEmptyCell(), new int[]{row, startCol, 1, 1});
                }
            }
            // Row count is unchanged for a column insert, and rebuild then recomputes the model's
            // derived tables from the applied layout.
            model.applyLayout(layout, model.rowCount);
            model.rebuild();
        }

        // Views are rebuilt before focusing because the focus task looks up cell views for the new
        // model. The notification comes last, after the selection is empty.
        rebuildGrid();
        focusCell(0, startCol);
        notifySelectionChanged();
    }

    public void insertRow(boolean before) {
        if (model == null || selectedCells.isEmpty()) return;

        int startRow;
        // Mirrors insertColumn: "before" takes the topmost selected row, and "after" takes the row
        // just below the lowest selected row + rowspan.
        if (before) {
            int minRow = Integer.MAX_VALUE;
            for (TL_iv.pageTableCell cell : selectedCells) {
                minRow = Math.min(minRow, model.rowOf(cell));
            }
            startRow = minRow;
        } else {
            int maxEnd = 0;
            for (TL_iv.pageTableCell cell : selectedCells) {
                int r = model.rowOf(cell);
                maxEnd = Math.max(maxEnd, r + TableCellMeasure.rowspanOf(cell));
            }
            startRow = maxEnd;
        }

        selectedCells.clear();

        // With no rows or no columns, one row is appended holding at least one empty cell.
        if (model.rowCount == 0 || model.columnCount == 0) {
            TL_iv.pageTableRow newRow = new TL_iv.pageTableRow();
            newRow.cells = new ArrayList<>();
            int colCount = Math.max(model.columnCount, 1);
            for (int i = 0; i < colCount; i++) {
                newRow.cells.add(TableCellMeasure.newEmptyCell());
            }
            model.table.rows.add(newRow);
            model.rebuild();
        } else {
            if (startRow < 0) startRow = 0;
            // Clamped to 0..rowCount, where rowCount appends a row at the bottom.
            if (startRow > model.rowCount) startRow = model.rowCount;

            IdentityHashMap<TL_iv.pageTableCell, int[]> layout = new IdentityHashMap<>();
            boolean[] colHasNewCellAtInsert = new boolean[model.columnCount];

            for (TL_iv.pageTableCell cell : model.cells) {
                int r = model.rowOf(cell), c = model.columnOf(cell);
                int rs = TableCellMeasure.rowspanOf(cell), cs = cell.colspan != 0 ? cell.colspan : 1;
                // Cells at or below the insert row move down one. A cell that starts above the
                // insert row and reaches past it grows its rowspan by one, and the columns it
                // covers get no new cell.
                int newR = (r >= startRow) ? r + 1 : r;
                if (r < startRow && r + rs > startRow) {
                    rs++;
                    for (int col = c; col < c + cs && col < model.columnCount; col++) {
                        colHasNewCellAtInsert[col] = true;
                    }
                }
                layout.put(cell, new int[]{newR, c, rs, cs});
            }

            for (int col = 0; col < model.columnCount; col++) {
                if (!colHasNewCellAtInsert[col]) {
                    layout.put(TableCellMeasure.newEmptyCell(), new int[]{startRow, col, 1, 1});
                }
            }

            // The row count grows by one to hold the inserted row.
            model.applyLayout(layout, model.rowCount + 1);
            model.rebuild();
        }

        rebuildGrid();
        // Focuses the first column of the new row.
        focusCell(startRow, 0);
        notifySelectionChanged();
    }

    /**
     * Inverse of cellAt. Returns -1 when there is no model or the cell is not in the model's list.
     */
    public int cellNumber(TL_iv.pageTableCell cell) {
        if (model == null) return -1;
        int idx = model.cells.indexOf(cell);
        if (idx < 0) return -1;
        return idx + 1;
    }

    @Override
    public void collectTextRuns(ArrayList<TextRunInfo> runs) {
        // Runs are added in order: title first if it has a layout, then cells in model order.
        if (model == null) return;

        Layout titleLayout = titleEditText.getLayout();
        if (titleLayout != null) {
            int ox = titleEditText.getLeft() + titleEditText.getPaddingLeft();
            int oy = titleEditText.getTop() + titleEditText.getPaddingTop();
            runs.add(new PageTableCell(this, titleLayout, ox, oy));
        }

        int n = model.cells.size();
        for (int i = 0; i < n; i++) {
            TL_iv.pageTableCell cell = model.cells.get(i);
            // Cells without a view or a text layout are skipped, but their number still comes from
            // the model index, so numbering stays stable.
            CellView cv = grid.findCellView(cell);
            if (cv != null) {
                CaptionEditText et = cv.editText;
                Layout layout = et.getLayout();
                if (layout != null) {
                    // Converts the editor text origin into this view's coordinates by summing the
                    // nested offsets and subtracting the horizontal scroll. Scroll left 20,
                    // scrollX 50, cell left 100 and padding 4, with other offsets zero, gives 74.
                    // Vertical has no scroll term.
                    int ox = scrollContainer.getLeft() + gridContainer.getLeft() + grid.getLeft()
                            - scrollContainer.getScrollX()
                            + cv.getLeft() + et.getLeft() + et.getPaddingLeft();
                    int oy = scrollContainer.getTop() + gridContainer.getTop() + grid.getTop()
                            + cv.getTop() + et.getTop() + et.getPaddingTop();
                    int ln = i + 1;
                    runs.add(new CellTextRun(layout, ox, oy, ln, cell));
                }
            }
        }
    }

    public CaptionEditText editorAt(int number) {
        // 0 returns the title editor. Other numbers resolve through cellAt and then the cell's
        // view, returning null if either is missing.
        if (number == 0) return titleEditText;
        TL_iv.pageTableCell cell = cellAt(number);
        if (cell == null) return null;
        CellView cv = grid.findCellView(cell);
        return cv != null ? cv.editText : null;
    }

    public TL_iv.pageTableCell findCellAt(int x, int y) {
        if (model == null) return null;
        // Reverses the offset chain used in collectTextRuns, adding scrollX back so the point is
        // in grid coordinates. Child views are then scanned, and the first whose bounds contain
        // the point wins.
        int hx = x - scrollContainer.getLeft() - gridContainer.getLeft() - grid.getLeft()
                + scrollContainer.getScrollX();
        int hy = y - scrollContainer.getTop() - gridContainer.getTop() - grid.getTop();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (!(child instanceof CellView)) continue;
            CellView cv = (CellView) child;
            if (hx >= cv.getLeft() && hx < cv.getRight() && hy >= cv.getTop() && hy < cv.getBottom()) {
                return cv.cell;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int pw = r - l;
        int lp = LevelIndent.indentOf(row), rp = sideInset;
        if (isRtl) {
            int tmp = lp;
            lp = rp;
            rp = tmp;
        }
        int tH = 0;
        if (row != null) {
            // Top spacing grows with the row's top level: level 1 gives 10dp, level 2 gives 26dp,
            // and 0 gives none.
            if (row.topLevel > 0) tH = AndroidUtilities.dp(10 + (row.topLevel - 1) * 16);
        }
        int th = titleEditText.getMeasuredHeight();
        // The title sits 16dp inside the left inset, matching the 32dp taken off its width in
        // onMeasure.
        titleEditText.layout(lp + AndroidUtilities.dp(16), tH,
                MathUtils2.clampMin(16, pw - rp, lp + AndroidUtilities.dp(16)), tH + th);
        // The scroll container starts 9dp below the title, the same 9dp counted in the measured
        // height.
        int gt = tH + th + AndroidUtilities.dp(9);
        scrollContainer.layout(lp, gt, pw - rp, gt + scrollContainer.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pw = MeasureSpec.getSize(widthMeasureSpec);
        int tIn = LevelIndent.indentOf(row), bIn = sideInset;
        // Width left after both insets, never negative. At density 1, a width of 400 with insets
        // 20 and 10 gives 370 for the scroller and 338 for the title.
        int avail = Math.max(0, pw - tIn - bIn);
        int inset = Math.max(0, avail - (AndroidUtilities.dp(16) << 1));
        titleEditText.measure(MeasureSpec.makeMeasureSpec(inset, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        int th = titleEditText.getMeasuredHeight();
        scrollContainer.measure(MeasureSpec.makeMeasureSpec(avail, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        int tH = 0, bH = 0;
        if (row != null && row.topLevel > 0) tH = AndroidUtilities.dp(10 + (row.topLevel - 1) * 16);
        if (row != null && row.bottomLevel > 0) bH = AndroidUtilities.dp(10 + (row.bottomLevel - 1) * 16);
        // Height is top spacing + bottom spacing + title + 9dp gap + grid. Bottom spacing uses the
        // same level formula as the top.
        setMeasuredDimension(pw, tH + bH + th + AndroidUtilities.dp(9) + scrollContainer.getMeasuredHeight());
    }

    /**
     * Returns the first column of the column selection or of the active cell
     * if the point lies in the handle strip below the grid under it, else -1.
     */
    public int columnForBottomEdge(int x, int y) {
        if (model == null) return -1;
        // Converts into grid coordinates as findCellAt does.
        int hx = x - scrollContainer.getLeft() - gridContainer.getLeft() - grid.getLeft()
                + scrollContainer.getScrollX();
        int hy = y - scrollContainer.getTop() - gridContainer.getTop() - grid.getTop();
        if (grid.model == null) return -1;
        // rowOffsets holds one boundary per row plus the grid bottom. The strip extends 20dp (16 +
        // 4) below that bottom.
        int bottom = grid.rowOffsets[grid.model.rowCount];
        if (hy < bottom || hy >= bottom + AndroidUtilities.dp(16) + AndroidUtilities.dp(4)) {
            return -1;
        }
        // While the bottom handle is active, the whole selected column range is the target.
        // Otherwise only the columns spanned by the active cell are.
        if (grid.isBottomHandleActive()) {
            int minCol = grid.firstSelectedColumn(), maxCol = grid.lastSelectedColumn();
            if (minCol >= 0 && hx >= grid.columnOffsets[minCol] && hx < grid.columnOffsets[maxCol + 1]) {
                return minCol;
            }
        } else {
            TL_iv.pageTableCell active = grid.findActiveCell();
            if (active != null) {
                int c = grid.model.columnOf(active);
                if (c >= 0) {
                    int startCol = c;
                    int endCol = c + (active.colspan != 0 ? active.colspan : 1);
                    // The span is clamped so the columnOffsets lookup stays within the grid.
                    if (endCol > grid.model.columnCount) endCol = grid.model.columnCount;
                    int left = grid.columnOffsets[startCol];
                    int right = grid.columnOffsets[endCol];
                    if (hx >= left && hx < right) {
                        return startCol;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Walk up from an EditText to find its parent CellView.
     */
    public CellView cellViewOf(CaptionEditText et) {
        // Stops at this block, so an editor not inside one of its CellViews, such as the title,
        // yields null.
        android.view.ViewParent vp = et.getParent();
        while (vp != null) {
            if (vp instanceof CellView) return (CellView) vp;
            if (vp == this) break;
            vp = vp.getParent();
        }
        return null;
    }

    /**
     * Returns the first row of the row selection or of the active cell
     * if the point lies in the handle strip left of the grid beside it, else -1.
     */
    public int rowForLeftEdge(int x, int y) {
        if (model == null) return -1;
        int hx = x - scrollContainer.getLeft() - gridContainer.getLeft() - grid.getLeft()
                + scrollContainer.getScrollX();
        int hy = y - scrollContainer.getTop() - gridContainer.getTop() - grid.getTop();
        // The strip is the 20dp just left of column 0's boundary. Points outside it, or a grid
        // without a model, give -1.
        int colLx = grid.model != null ? grid.columnOffsets[0] : 0;
        if (grid.model == null || hx < colLx - AndroidUtilities.dp(16) - AndroidUtilities.dp(4) || hx >= colLx) {
            return -1;
        }
        // When grid.isRightHandleActive() is true, the selected row range is the target. Otherwise
        // only the rows spanned by the active cell are, clamped to rowCount.
        if (grid.isRightHandleActive()) {
            int minRow = grid.firstSelectedRow(), maxRow = grid.lastSelectedRow();
            if (minRow >= 0 && hy >= grid.rowOffsets[minRow] && hy < grid.rowOffsets[maxRow + 1]) {
                return minRow;
            }
        } else {
            TL_iv.pageTableCell active = grid.findActiveCell();
            if (active != null) {
                int r = grid.model.rowOf(active);
                if (r >= 0) {
                    int startRow = r;
                    int endRow = r + (active.rowspan != 0 ? active.rowspan : 1);
                    if (endRow > grid.model.rowCount) endRow = grid.model.rowCount;
                    int top = grid.rowOffsets[startRow];
                    int bottom = grid.rowOffsets[endRow];
                    if (hy >= top && hy < bottom) {
                        return startRow;
                    }
                }
            }
        }
        return -1;
    }

    public void setCellSelectionListener(CellSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setLocked(boolean value) {
        // Applies to the title and to each cell view present in the grid at the time of the call.
        titleEditText.setLocked(value);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof CellView) ((CellView) child).setLocked(value);
        }
    }

    public void focusCell(int row, int col) {
        // Out-of-range indices are clamped: row 5 in a 3-row table becomes row 2. cellGrid gives
        // the cell covering that slot, which may be a merged cell. Focusing is posted so it runs
        // after the current call stack, including a rebuild, finishes.
        if (model == null || model.rowCount == 0 || model.columnCount == 0) return;
        row = Math.max(0, Math.min(row, model.rowCount - 1));
        col = Math.max(0, Math.min(col, model.columnCount - 1));
        TL_iv.pageTableCell cell = model.cellGrid[row][col];
        if (cell != null) {
            post(new FocusCellTask(this, cell, (byte) 22));
        }
    }

    public boolean focusFirstCell() {
        // Places the caret at the start of the first cell in model order. Returns false without a
        // model, without cells, or without a view for that cell.
        if (model == null || model.cells.isEmpty()) return false;
        TL_iv.pageTableCell first = model.cells.get(0);
        CellView cv = grid.findCellView(first);
        if (cv == null) return false;
        CaptionEditText et = cv.editText;
        et.prepareSelection();
        et.setSelection(0);
        return true;
    }

    @Override
    public void updateColors() {
        titleEditText.updateColors();
        int textColor = Theme.getColor(Theme.textColorKey, renderHost);
        titleEditText.setTextColor(textColor);
        // The hint uses the text color at 35% alpha.
        titleEditText.setHintTextColor(Theme.blendAlpha(0.35f, textColor));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof CellView) {
                ((CellView) child).editText.updateColors();
            }
        }
        grid.updateColors();
        // The background is recolored only when it is a BackgroundDrawable2, and any exception is
        // logged rather than thrown.
        try {
            if (getBackground() instanceof BackgroundDrawable2) {
                ((BackgroundDrawable2) getBackground()).setColor(Theme.getColor(Theme.backgroundColorKey, renderHost));
            }
        } catch (Exception e) {
            Logger2.log(e);
        }
    }

    public boolean focusAdjacentCell(CellView cv, boolean previous) {
        if (model == null) return false;
        // Moves through model.cells order, the same order used for cell numbers. Returns false
        // past either end, and otherwise puts the caret at the end of the target's text.
        int idx = model.cells.indexOf(cv.cell);
        if (idx < 0) return false;
        int targetIdx = previous ? idx - 1 : idx + 1;
        if (targetIdx < 0 || targetIdx >= model.cells.size()) return false;
        TL_iv.pageTableCell target = model.cells.get(targetIdx);
        CellView targetCv = grid.findCellView(target);
        if (targetCv == null) return false;
        CaptionEditText et = targetCv.editText;
        et.prepareSelection();
        et.setSelection(et.length());
        return true;
    }

    public void syncTitle() {
        // Writes the title text back into the bound block as rich text, but only when that block
        // is a pageBlockTable.
        if (row != null && row.block instanceof TL_iv.pageBlockTable) {
            ((TL_iv.pageBlockTable) row.block).title = RichTextUtil.fromText(titleEditText.getText());
        }
    }

    public void notifySelectionChanged() {
        // The elevation updates on every call. The listener must be a PageFragmentHolder. The
        // fragment is told only when this block is its active table: it clears on an empty
        // selection, and otherwise reports the selection unless its selection is locked.
        updateElevation();
        if (selectionListener != null) {
            PageEditor fragment = ((PageFragmentHolder) selectionListener).fragment;
            if (this == fragment.activeTable) {
                if (selectedCells.isEmpty()) {
                    fragment.clearTableSelection();
                } else if (!fragment.selectionLocked) {
                    fragment.onTableSelected(this);
                }
            }
        }
    }

    /**
     * Full rebuild of grid after structural change.
     */
    public void rebuildGrid() {
        grid.rebuildCellViews();
        grid.requestLayout();
        grid.invalidate();
        // Listeners are rebound after the views are rebuilt so the new cell editors are wired up.
        bindCellListeners();
        // Refreshing the content lets the outer list pick up the new structure, and only happens
        // while a row is bound.
        if (contentUpdater != null && row != null) contentUpdater.refresh();
    }


    public void selectRange(TL_iv.pageTableCell anchor, TL_iv.pageTableCell active) {
        if (model == null || anchor == null) return;
        // Both cells must be in the model, or nothing changes.
        int r1 = model.rowOf(anchor), c1 = model.columnOf(anchor);
        int r2 = model.rowOf(active), c2 = model.columnOf(active);
        if (r1 < 0 || c1 < 0 || r2 < 0 || c2 < 0) return;

        int minRow = Math.min(r1, r2), minCol = Math.min(c1, c2);
        // The starting rectangle covers both cells including their spans, clamped to the grid.
        int maxRow = Math.min(model.rowCount - 1, Math.max(r1 + (anchor.rowspan != 0 ? anchor.rowspan : 1) - 1, r2 + (active.rowspan != 0 ? active.rowspan : 1) - 1));
        int maxCol = Math.min(model.columnCount - 1, Math.max(c1 + (anchor.colspan != 0 ? anchor.colspan : 1) - 1, c2 + (active.colspan != 0 ? active.colspan : 1) - 1));

        // Grow the rectangle until every merged cell it touches lies fully inside it
        boolean expanded;
        // Bounds only grow and are clamped to the grid, so the loop ends. For example, a selection
        // of row 0, columns 0-1, where (0,1) starts a cell with rowspan 2, grows to rows 0-1, and
        // then row 1 is checked too.
        do {
            expanded = false;
            for (int r = minRow; r <= maxRow; r++) {
                for (int c = minCol; c <= maxCol; c++) {
                    TL_iv.pageTableCell cell = model.cellGrid[r][c];
                    int startRow = model.rowStart[r][c];
                    int startCol = model.colStart[r][c];
                    int endRow = Math.min(model.rowCount - 1, startRow + TableCellMeasure.rowspanOf(cell) - 1);
                    int endCol = Math.min(model.columnCount - 1, startCol + (cell.colspan != 0 ? cell.colspan : 1) - 1);
                    if (startRow < minRow) { minRow = startRow; expanded = true; }
                    if (startCol < minCol) { minCol = startCol; expanded = true; }
                    if (endRow > maxRow) { maxRow = endRow; expanded = true; }
                    if (endCol > maxCol) { maxCol = endCol; expanded = true; }
                }
            }
        } while (expanded);

        // Collects each slot's covering cell, so a merged cell is added once even though it fills
        // several slots.
        LinkedHashSet<TL_iv.pageTableCell> newSelection = new LinkedHashSet<>();
        for (int r = minRow; r <= maxRow; r++) {
            for (int c = minCol; c <= maxCol; c++) {
                newSelection.add(model.cellGrid[r][c]);
            }
        }
        // Redraws and notifies only when the selected set actually changes.
        if (!selectedCells.equals(newSelection)) {
            selectedCells.clear();
            selectedCells.addAll(newSelection);
            grid.invalidate();
            notifySelectionChanged();
        }
    }

}
