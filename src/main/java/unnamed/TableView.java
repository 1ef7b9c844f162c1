/*
 * Lays out and paints an editable table whose cells are child CellView editors, one per cell of
 * the TableCellMeasure model. Measuring asks CellWidthSolver for column widths based on each
 * cell's text, spreads any leftover width, and derives row heights, including those of
 * row-spanning cells. It then stores prefix-sum offset arrays, which layout, backgrounds, borders,
 * the selection outline and the handle dots all read. Selection comes from the SelectionProvider:
 * the query helpers test each slot of the model grid against it, so a merged cell counts in every
 * slot it covers. Drawing depends on onMeasure having filled the offset arrays for the current
 * model.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;

public final class TableView extends ViewGroup {

	/**
	 * Theme source for every ThemeColors lookup and for each CellView created here.
	 */
	public final RenderHost theme;
	public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Its color is switched on each draw between handleColor and activeHandleColor, depending on
	 * which handle is active.
	 */
	public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Fills the side tabs drawn by drawLeftSelection and drawBottomSelection, using the selection
	 * color.
	 */
	public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Scratch geometry reused by several draw helpers within one frame, so a helper must finish
	 * using it before another one starts.
	 */
	public final RectF rect = new RectF();
	public final RectF arcRect = new RectF();
	public final Path path = new Path();

	public TableCellMeasure model;
	public SelectionProvider selectionProvider;
	/**
	 * Column widths in pixels, rebuilt by each onMeasure; empty before the first measure and when
	 * the model has no rows or columns.
	 */
	public int[] columnWidths = new int[0];
	public int[] rowHeights = new int[0];
	/**
	 * Prefix sums of columnWidths starting at the left margin, with length columnCount + 1. Entry
	 * c is the left edge of column c and the last entry is the table's right edge. Example: margin
	 * 20 and widths 100, 150 give 20, 120, 270.
	 */
	public int[] columnOffsets = new int[0];
	/**
	 * Built the same way from rowHeights, starting at the top margin; the last entry is the
	 * table's bottom edge.
	 */
	public int[] rowOffsets = new int[0];

	public int handleColor;
	public int activeHandleColor;
	/**
	 * Full-alpha base that the selection fade multiplies by the animation progress.
	 */
	public short selectionAlpha;
	/**
	 * Recomputed at the start of each dispatchDraw from the active cell; the four bounds below
	 * hold the pixel span of that cell's fully selected rows or columns.
	 */
	public boolean rowSelected;
	public boolean columnSelected;
	public int selectedRowTop;
	public int selectedRowBottom;
	public int selectedColumnLeft;
	public int selectedColumnRight;

	/**
	 * Drives the fade of the selection outline; dispatchDraw asks it once per frame for progress
	 * toward 1 or 0.
	 */
	public final TimedAnimator animator = new TimedAnimator(this, 0, 220, Interpolators2.INTERPOLATOR);

	public TableView(Context context, RenderHost theme) {
		super(context);
		this.theme = theme;
		// Turning off child clipping lets cell views draw past their own bounds;
		// setWillNotDraw(false) clears the ViewGroup's default no-draw flag.
		setClipChildren(false);
		setClipToPadding(false);
		setWillNotDraw(false);
		borderPaint.setStyle(Paint.Style.STROKE);
		// Half of this stroke width is later used to inset the outer rounded border so the line
		// stays inside the table.
		borderPaint.setStrokeWidth(AndroidUtilities.dpFloat(0.66f));
		selectionPaint.setStyle(Paint.Style.STROKE);
		// This is only the base width: dispatchDraw rescales it every frame while the selection
		// fades. Round joins and caps let the separate outline segments meet smoothly.
		selectionPaint.setStrokeWidth(AndroidUtilities.dp(2));
		selectionPaint.setStrokeJoin(Paint.Join.ROUND);
		selectionPaint.setStrokeCap(Paint.Cap.ROUND);
		updateColors();
	}

	public final void updateColors() {
		borderPaint.setColor(ThemeColors.resolveColor(ThemeColors.BORDER_KEY, theme));
		int stripeColor = ThemeColors.resolveColor(ThemeColors.STRIPE_KEY, theme);
		int r = Color.red(stripeColor);
		int g = Color.green(stripeColor);
		int b = Color.blue(stripeColor);
		headerPaint.setColor(ThemeColors.resolveColor(ThemeColors.HEADER_KEY, theme));
		// The stripe keeps the theme color's RGB but uses alpha 20 of 255, giving a faint tint.
		stripePaint.setColor(Color.argb(20, r, g, b));
		selectionAlpha = 255;
		selectionPaint.setColor(ThemeColors.resolveColor(ThemeColors.SELECTION_KEY, theme));
		handlePaint.setStyle(Paint.Style.FILL);
		handleColor = ThemeColors.resolveColor(ThemeColors.HANDLE_KEY, theme);
		activeHandleColor = ThemeColors.resolveColor(ThemeColors.ACTIVE_HANDLE_KEY, theme);
		handlePaint.setColor(handleColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(ThemeColors.resolveColor(ThemeColors.SELECTION_KEY, theme));
		// Call after a theme change; invalidate makes the next frame use the new colors.
		invalidate();
	}

	public TableCellMeasure getModel() {
		return model;
	}

	public void setModel(TableCellMeasure model) {
		this.model = model;
		// Cell views are rebuilt at once, which discards the previous views along with their
		// editors.
		rebuildCellViews();
	}

	public void setSelectionProvider(SelectionProvider selectionProvider) {
		this.selectionProvider = selectionProvider;
		// The selection only affects drawing, so a redraw is enough and no relayout is needed.
		invalidate();
	}

	public final void rebuildCellViews() {
		// Walks backwards so that removing a child does not shift the indices still to be visited.
		// Children that are not CellViews are kept.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (getChildAt(i) instanceof CellView) {
				removeViewAt(i);
			}
		}
		if (model == null) {
			return;
		}
		// Creates one CellView per model cell, in model order. Measuring and drawing later find
		// each view's grid position through model.rowOf and model.columnOf.
		for (int i = 0, size = model.cells.size(); i < size; i++) {
			TL_iv.pageTableCell cell = model.cells.get(i);
			CellView v = new CellView(getContext(), theme);
			v.setCompact(model.pageBlockTable.compact);
			v.bind(cell);
			addView(v);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// These are fixed margins, not the View's padding. The 20dp left margin holds the row
		// handle dots and the 16dp left tab; the bottom margin holds the column dots.
		int paddingLeft = AndroidUtilities.dp(20);
		int paddingTop = AndroidUtilities.dp(4);
		int paddingRight = AndroidUtilities.dp(4);
		int paddingBottom = AndroidUtilities.dp(10);
		// With no table to lay out, only the margins are reported as height, and the offset arrays
		// are cleared so no stale geometry remains.
		if (model == null || model.rowCount == 0 || model.columnCount == 0) {
			setMeasuredDimension(
					MeasureSpec.getSize(widthMeasureSpec),
					paddingTop + paddingBottom
			);
			columnWidths = new int[0];
			rowHeights = new int[0];
			columnOffsets = new int[0];
			rowOffsets = new int[0];
			return;
		}

		int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;
		int rowCount = model.rowCount;
		int columnCount = model.columnCount;

		columnWidths = new int[columnCount];
		rowHeights = new int[rowCount];

		int minTableWidth = AndroidUtilities.dp(model.pageBlockTable.compact ? 20 : 50);
		int horizontalCellPadding = AndroidUtilities.dp(
				(model.pageBlockTable.compact ? 5 : 12) * 2
		);
		// The target width is 80% of the space when there are several columns, the full space for
		// a single column, and never below minTableWidth. Example at density 1, not compact,
		// 1000px available: padding is 24, the target is 800, so a cell's text may use at most
		// 776px.
		int requestTableWidth = Math.max(minTableWidth,
				columnCount > 1 ? Math.round(availableWidth * 0.8f) : availableWidth);
		int maxCellTextWidth = Math.max(1, requestTableWidth - horizontalCellPadding);

		// Collects one width request per cell whose column is in range. Each request carries the
		// text, paint, span, padding, the text-width cap and the unwrapped text width.
		ArrayList requests = new ArrayList<>();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child instanceof CellView)) {
				continue;
			}
			CellView cellView = (CellView) child;
			CaptionEditText editor = cellView.editor;
			int col = model.columnOf(cellView.cell);
			if (col >= 0 && col < columnCount) {
				Editable text = editor.getText();
				int wholeTextSize = text == null ? 0 :
						(int) Math.ceil(Layout.getDesiredWidth(text, editor.getPaint()));
				requests.add(CellWidthSolver.request(
						text,
						editor.getPaint(),
						col,
						TableCellMeasure.colSpanOf(cellView.cell),
						horizontalCellPadding,
						maxCellTextWidth,
						wholeTextSize
				));
			}
		}
		int[] solvedWidths = CellWidthSolver.solve(
				columnCount,
				availableWidth,
				minTableWidth,
				requests
		);
		// System.arraycopy needs the solver's array to hold at least columnCount entries.
		System.arraycopy(solvedWidths, 0, columnWidths, 0, columnCount);
		int totalColWidth = 0;
		for (int w : columnWidths) {
			totalColWidth += w;
		}

		// Spread leftover width across columns in proportion to their widths.
		if (totalColWidth < availableWidth && columnCount > 0) {
			// Each column's share is computed from what is still left, measured against the widths
			// not yet handled, and the last column takes the rest, so rounding never loses pixels.
			// Example: widths 100 and 300 with 500 available leave 100. Column 0 gets
			// round(100*100/400) = 25, and column 1 takes the remaining 75, for a total of 500.
			int remaining = availableWidth - totalColWidth;
			for (int col = 0; col < columnCount; col++) {
				int add = col == columnCount - 1 ? remaining :
						Math.round(columnWidths[col] * remaining / (float) totalColWidth);
				columnWidths[col] += add;
				remaining -= add;
				// Removes this column's width before the addition from the divisor, so later
				// shares weigh only the columns still to come.
				totalColWidth -= columnWidths[col] - add;
			}
		}

		// First pass: measure each cell at the exact width of the columns it spans, with
		// unconstrained height. Only single-row cells set row heights here.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child instanceof CellView)) {
				continue;
			}
			CellView cellView = (CellView) child;
			int row = model.rowOf(cellView.cell);
			int col = model.columnOf(cellView.cell);
			if (row < 0 || col < 0) {
				continue;
			}
			int colSpan = TableCellMeasure.colSpanOf(cellView.cell);
			int width = 0;
			// Spans that run past the last column are cut off at the table edge.
			for (int c = col; c < col + colSpan && c < columnCount; c++) {
				width += columnWidths[c];
			}
			int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			cellView.measure(widthSpec, MeasureSpec.UNSPECIFIED);
			int rowSpan = TableCellMeasure.rowSpanOf(cellView.cell);
			if (rowSpan == 1 && cellView.getMeasuredHeight() > rowHeights[row]) {
				rowHeights[row] = cellView.getMeasuredHeight();
			}
		}

		// Cells spanning several rows hand their extra height out over those rows.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child instanceof CellView)) {
				continue;
			}
			CellView cellView = (CellView) child;
			int row = model.rowOf(cellView.cell);
			int rowSpan = TableCellMeasure.rowSpanOf(cellView.cell);
			if (rowSpan <= 1 || row < 0) {
				continue;
			}
			// Adds up the heights already set for the rows this cell covers; only the overflow
			// beyond that sum is handed out.
			int occupied = 0;
			for (int r = row; r < row + rowSpan && r < rowCount; r++) {
				occupied += rowHeights[r];
			}
			int cellHeight = cellView.getMeasuredHeight();
			if (cellHeight <= occupied) {
				continue;
			}

			int extra = cellHeight - occupied;
			int span = Math.max(rowSpan, 1);
			// The overflow is split evenly, and the remainder goes one pixel each to the first
			// rows. Example: 7 extra pixels over 3 rows add 3, 2 and 2.
			int div = extra / span;
			int mod = extra % span;
			for (int r = row; r < row + rowSpan && r < rowCount; r++) {
				rowHeights[r] += div + (mod > 0 ? 1 : 0);
				if (mod > 0) {
					mod--;
				}
			}
		}

		// Final pass: with widths and heights now fixed, every placed cell is re-measured exactly
		// to its full spanned rectangle, so merged cells fill their whole area.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child instanceof CellView)) {
				continue;
			}
			CellView cellView = (CellView) child;
			int row = model.rowOf(cellView.cell);
			int col = model.columnOf(cellView.cell);
			int colSpan = TableCellMeasure.colSpanOf(cellView.cell);
			int rowSpan = TableCellMeasure.rowSpanOf(cellView.cell);
			if (row < 0 || col < 0) {
				continue;
			}

			int width = 0;
			for (int c = col; c < col + colSpan && c < columnCount; c++) {
				width += columnWidths[c];
			}
			int height = 0;
			for (int r = row; r < row + rowSpan && r < rowCount; r++) {
				height += rowHeights[r];
			}

			cellView.measure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
			);
		}

		// Layout and every drawing step read cell edges from these offset arrays.
		columnOffsets = new int[columnCount + 1];
		columnOffsets[0] = paddingLeft;
		for (int col = 0; col < columnCount; col++) {
			columnOffsets[col + 1] = columnOffsets[col] + columnWidths[col];
		}

		rowOffsets = new int[rowCount + 1];
		rowOffsets[0] = paddingTop;
		for (int row = 0; row < rowCount; row++) {
			rowOffsets[row + 1] = rowOffsets[row] + rowHeights[row];
		}

		int totalWidth = columnOffsets[columnCount] + paddingRight;
		int totalHeight = rowOffsets[rowCount] + paddingBottom;
		// availableWidth plus both margins equals the spec's size, so the width is never reported
		// below it. A wider table reports its own width.
		setMeasuredDimension(
				Math.max(totalWidth, availableWidth + paddingLeft + paddingRight),
				totalHeight
		);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		if (model == null) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child instanceof CellView)) {
				continue;
			}
			CellView cellView = (CellView) child;
			int row = model.rowOf(cellView.cell);
			int col = model.columnOf(cellView.cell);
			if (row < 0 || col < 0) {
				continue;
			}

			// Offsets already include the margins and are relative to this view, so l and t are
			// not needed. Each child keeps the size from the final measure pass.
			int x = columnOffsets[col];
			int y = rowOffsets[row];
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		// Recomputed every frame. rowSelected is set when the active cell's top row is fully
		// selected, and the stored span covers the cell's rowspan, cut at the table edge; columns
		// work the same way.
		rowSelected = false;
		columnSelected = false;
		TL_iv.pageTableCell activeCell = findActiveCell();
		if (activeCell != null) {
			int row = model.rowOf(activeCell);
			int col = model.columnOf(activeCell);
			if (row >= 0 && col >= 0) {
				// A span of 0 is treated as 1.
				final int rowSpan = activeCell.rowspan != 0 ? activeCell.rowspan : 1;
				final int colSpan = activeCell.colspan != 0 ? activeCell.colspan : 1;
				if (isRowFullySelected(row)) {
					rowSelected = true;
					selectedRowTop = rowOffsets[row];
					selectedRowBottom = rowOffsets[Math.min(row + rowSpan, model.rowCount)];
				}
				if (isColumnFullySelected(col)) {
					columnSelected = true;
					selectedColumnLeft = columnOffsets[col];
					selectedColumnRight = columnOffsets[Math.min(col + colSpan, model.columnCount)];
				}
			}
		}
		if (model != null &&
				model.rowCount != 0 &&
				model.columnCount != 0) {
			boolean striped = model.pageBlockTable != null && model.pageBlockTable.striped;
			// Clips to a 10dp rounded rectangle around the table so the header and stripe fills
			// follow its corners. The clip is restored before the children draw.
			canvas.save();
			rect.set(columnOffsets[0], rowOffsets[0], columnOffsets[model.columnCount], rowOffsets[model.rowCount]);
			path.rewind();
			path.addRoundRect(rect, AndroidUtilities.dpFloat(10), AndroidUtilities.dpFloat(10), Path.Direction.CW);
			canvas.clipPath(path);
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (!(child instanceof CellView)) {
					continue;
				}

				CellView cellView = (CellView) child;
				int row = model.rowOf(cellView.cell);
				int col = model.columnOf(cellView.cell);
				if (row < 0 || col < 0) {
					continue;
				}

				int colSpan = TableCellMeasure.colSpanOf(cellView.cell);
				int rowSpan = TableCellMeasure.rowSpanOf(cellView.cell);
				int left = columnOffsets[col];
				int top = rowOffsets[row];
				int right = columnOffsets[Math.min(col + colSpan, model.columnCount)];
				int bottom = rowOffsets[Math.min(row + rowSpan, model.rowCount)];

				// Header cells get the header color. Other cells are tinted when the table is
				// striped and their top row index is even, so rows 0, 2, 4 are tinted.
				if (cellView.cell.header) {
					canvas.drawRect(left, top, right, bottom, headerPaint);
				} else if (striped && row % 2 == 0) {
					canvas.drawRect(left, top, right, bottom, stripePaint);
				}
			}

			canvas.restore();
		}
		// Children draw above the fills; the tabs, borders, outline and dots after this draw on
		// top of the children.
		super.dispatchDraw(canvas);
		// With a selection, a side tab appears only when every row, or every column, from the
		// first selected to the last is completely selected. The tab covers that pixel range.
		if (hasSelection()) {
			int firstRow = firstSelectedRow();
			int lastRow = lastSelectedRow();
			int firstCol = firstSelectedColumn();
			int lastCol = lastSelectedColumn();
			if (areRowsSelected(firstRow, lastRow)) {
				drawLeftSelection(canvas, rowOffsets[firstRow], rowOffsets[lastRow + 1]);
			}
			if (areColumnsSelected(firstCol, lastCol)) {
				drawBottomSelection(canvas, columnOffsets[firstCol], columnOffsets[lastCol + 1]);
			}
		} else {
			// Without a selection, this falls back to the spans recorded at the start of this
			// method.
			if (rowSelected) {
				drawLeftSelection(canvas, selectedRowTop, selectedRowBottom);
			}
			if (columnSelected) {
				drawBottomSelection(canvas, selectedColumnLeft, selectedColumnRight);
			}
		}

		if (model != null && model.pageBlockTable != null && model.pageBlockTable.bordered) {
			// Insetting by half the stroke keeps the outer outline wholly inside the table bounds.
			float half = borderPaint.getStrokeWidth() / 2f;
			float r = AndroidUtilities.dpFloat(10);
			rect.set(
					columnOffsets[0] + half,
					rowOffsets[0] + half,
					columnOffsets[model.columnCount] - half,
					rowOffsets[model.rowCount] - half
			);
			canvas.drawRoundRect(rect, r, r, borderPaint);
			// Inner borders are skipped where a merged cell spans across the line.
			for (int col = 1; col < model.columnCount; col++) {
				int x = columnOffsets[col];
				// The vertical line at boundary col is drawn in runs. A run starts at the first
				// row where the cells on either side differ, and it ends at a row where both sides
				// are the same merged cell. Example: if row 1 has a cell spanning columns 0 and 1,
				// the line at col 1 covers row 0, breaks over row 1, and resumes from row 2.
				int runTop = -1;
				for (int row = 0; row < model.rowCount; row++) {
					boolean sameAsLeft = model.grid[row][col - 1] == model.grid[row][col];
					if (!sameAsLeft) {
						if (runTop < 0) {
							runTop = rowOffsets[row];
						}
					} else if (runTop >= 0) {
						canvas.drawLine(x, runTop, x, rowOffsets[row], borderPaint);
						runTop = -1;
					}
				}
				// A run still open after the last row is extended to the table's bottom.
				if (runTop >= 0) {
					canvas.drawLine(x, runTop, x, rowOffsets[model.rowCount], borderPaint);
				}
			}

			for (int row = 1; row < model.rowCount; row++) {
				int y = rowOffsets[row];
				// Same run logic horizontally: a row boundary is skipped under cells that span
				// both rows.
				int runLeft = -1;
				for (int col = 0; col < model.columnCount; col++) {
					boolean sameAsTop = model.grid[row - 1][col] == model.grid[row][col];
					if (!sameAsTop) {
						if (runLeft < 0) {
							runLeft = columnOffsets[col];
						}
					} else if (runLeft >= 0) {
						canvas.drawLine(runLeft, y, columnOffsets[col], y, borderPaint);
						runLeft = -1;
					}
				}
				if (runLeft >= 0) {
					canvas.drawLine(runLeft, y, columnOffsets[model.columnCount], y, borderPaint);
				}
			}
		}

		if (model != null) {
			// While the animator's value is above 0.001 it scales the outline, so the outline is
			// still drawn as the value falls toward 0.
			float selectionTarget = hasSelection() ? 1f : 0f;
			float selectionAnimation = animator.update(false, selectionTarget);
			if (selectionAnimation > 0.001f) {
				// Example: at progress 0.5 the alpha is 127 and the stroke is 1dp. Below 0.4 the
				// stroke stays at 0.8dp while the alpha keeps dropping.
				selectionPaint.setAlpha((int) (selectionAlpha * selectionAnimation));
				selectionPaint.setStrokeWidth(AndroidUtilities.dpFloat(2) *
						Math.max(.4f, selectionAnimation));

				// Outline the selection along grid lines that separate selected from unselected cells.
				for (int gridRow = 0; gridRow <= model.rowCount; gridRow++) {
					int y = gridRow < model.rowCount ? rowOffsets[gridRow] : rowOffsets[model.rowCount];
					int start = -1;
					for (int col = 0; col < model.columnCount; col++) {
						boolean before = isCellSelected(gridRow - 1, col);
						boolean after = isCellSelected(gridRow, col);
						if (before != after) {
							if (start < 0) {
								start = columnOffsets[col];
							}
						} else if (start >= 0) {
							int end = columnOffsets[col];
							if (end > start) {
								// Segment ends that touch a selected table corner are pulled back
								// by that corner's radius, which leaves room for the arc drawn by
								// drawCorner.
								float visibleStart = start + getSelectionInset(start, y);
								float visibleEnd = end - getSelectionInset(end, y);
								if (visibleEnd > visibleStart) {
									canvas.drawLine(visibleStart, y, visibleEnd, y, selectionPaint);
								}
							}
							start = -1;
						}
					}
					if (start >= 0) {
						int end = columnOffsets[model.columnCount];
						if (end > start) {
							float visibleStart = start + getSelectionInset(start, y);
							float visibleEnd = end - getSelectionInset(end, y);
							if (visibleEnd > visibleStart) {
								canvas.drawLine(visibleStart, y, visibleEnd, y, selectionPaint);
							}
						}
					}
				}
				// Vertical edges are traced the same way, comparing column gridCol-1 with column
				// gridCol in each row.
				for (int gridCol = 0; gridCol <= model.columnCount; gridCol++) {
					int x = gridCol < model.columnCount ? columnOffsets[gridCol] : columnOffsets[model.columnCount];
					int start = -1;
					for (int row = 0; row < model.rowCount; row++) {
						boolean before = isCellSelected(row, gridCol - 1);
						boolean after = isCellSelected(row, gridCol);
						if (before != after) {
							if (start < 0) {
								start = rowOffsets[row];
							}
						} else if (start >= 0) {
							int end = rowOffsets[row];
							if (end > start) {
								float visibleStart = start + getSelectionInset(x, start);
								float visibleEnd = end - getSelectionInset(x, end);
								if (visibleEnd > visibleStart) {
									canvas.drawLine(x, visibleStart, x, visibleEnd, selectionPaint);
								}
							}
							start = -1;
						}
					}
					if (start >= 0) {
						int end = rowOffsets[model.rowCount];
						if (end > start) {
							float visibleStart = start + getSelectionInset(x, start);
							float visibleEnd = end - getSelectionInset(x, end);
							if (visibleEnd > visibleStart) {
								canvas.drawLine(x, visibleStart, x, visibleEnd, selectionPaint);
							}
						}
					}
				}
				// These arcs join the shortened straight edges at the four table corners, and
				// nothing is drawn where the corner cell is unselected. The angles 180, 270, 90
				// and 0 pick the top-left, top-right, bottom-left and bottom-right quarter
				// circles.
				drawCorner(180, columnOffsets[0], rowOffsets[0], canvas);
				drawCorner(270, columnOffsets[model.columnCount], rowOffsets[0], canvas);
				drawCorner(90, columnOffsets[0], rowOffsets[model.rowCount], canvas);
				drawCorner(0, columnOffsets[model.columnCount], rowOffsets[model.rowCount], canvas);
			}
		}

		if (model != null) {
			// Handle dots are three 3dp dots, 8dp apart: one set just left of the table for rows,
			// one just below it for columns.
			float radius = AndroidUtilities.dpFloat(3) / 2f;
			float spacing = AndroidUtilities.dp(8);
			float rowTriggerX = columnOffsets[0] - AndroidUtilities.dp(6) - radius;
			float columnTriggerY = rowOffsets[model.rowCount] + AndroidUtilities.dp(6) + radius;
			if (hasSelection()) {
				int activeFirstRow = firstSelectedRow();
				int activeLastRow = lastSelectedRow();
				int activeFirstCol = firstSelectedColumn();
				int activeLastCol = lastSelectedColumn();
				// Returning here ends dispatchDraw for this frame.
				if (activeFirstRow < 0 || activeFirstCol < 0) {
					return;
				}

				TL_iv.pageTableCell focused = findActiveCell();
				boolean rightHandleActive = isRightHandleActive();
				// Row dots center on the focused cell's rows, or on the first selected row when
				// nothing is focused. When the row handle is active, they center on the whole
				// selected row range instead.
				int rowSelectionStart = focused == null ? activeFirstRow : model.rowOf(focused);
				int rowSelectionEnd = focused == null ?
						rowSelectionStart + 1 :
						Math.min(
								rowSelectionStart + (focused.rowspan != 0 ? focused.rowspan : 1),
								model.rowCount
						);
				if (rightHandleActive) {
					rowSelectionStart = activeFirstRow;
					rowSelectionEnd = activeLastRow + 1;
				}
				float handleY = (rowOffsets[rowSelectionStart] + rowOffsets[rowSelectionEnd]) / 2f;
				// Uses the active color only when the row handle is active and every selected row
				// is complete.
				handlePaint.setColor(rightHandleActive && areRowsSelected(activeFirstRow, activeLastRow) ?
						activeHandleColor : handleColor);
				for (int i = -1; i <= 1; i++) {
					canvas.drawCircle(rowTriggerX, handleY + i * spacing, radius, handlePaint);
				}

				boolean bottomHandleActive = isBottomHandleActive();
				int columnSelectionStart = focused == null ? activeFirstCol : model.columnOf(focused);
				int columnSelectionEnd = focused == null ?
						columnSelectionStart + 1 :
						Math.min(
								columnSelectionStart + (focused.colspan != 0 ? focused.colspan : 1),
								model.columnCount
						);
				// Column dots follow the same rule, centering on the whole selected column range
				// when the column handle is active.
				float handleX = bottomHandleActive ?
						(columnOffsets[activeFirstCol] + columnOffsets[activeLastCol + 1]) / 2f :
						(columnOffsets[columnSelectionStart] + columnOffsets[columnSelectionEnd]) / 2f;
				handlePaint.setColor(bottomHandleActive && areColumnsSelected(activeFirstCol, activeLastCol) ?
						activeHandleColor : handleColor);
				for (int i = -1; i <= 1; i++) {
					canvas.drawCircle(handleX + i * spacing, columnTriggerY, radius, handlePaint);
				}
				return;
			}

			// Without a selection, the dots center on the focused cell's span. They take the
			// active color when that cell's row or column was found fully selected at the top of
			// this method.
			TL_iv.pageTableCell focusedCell = findActiveCell();
			if (focusedCell != null) {
				int row = model.rowOf(focusedCell);
				int col = model.columnOf(focusedCell);
				if (row < 0 || col < 0) {
					return;
				}
				int rowSpan = focusedCell.rowspan != 0 ? focusedCell.rowspan : 1;
				int colSpan = focusedCell.colspan != 0 ? focusedCell.colspan : 1;
				float cellCenterY = (rowOffsets[row] + rowOffsets[Math.min(row + rowSpan, model.rowCount)]) / 2f;
				handlePaint.setColor(rowSelected ? activeHandleColor : handleColor);
				for (int i = -1; i <= 1; i++) {
					canvas.drawCircle(rowTriggerX, cellCenterY + i * spacing, radius, handlePaint);
				}
				float cellCenterX = (columnOffsets[col] + columnOffsets[Math.min(col + colSpan, model.columnCount)]) / 2f;
				handlePaint.setColor(columnSelected ? activeHandleColor : handleColor);
				for (int i = -1; i <= 1; i++) {
					canvas.drawCircle(cellCenterX + i * spacing, columnTriggerY, radius, handlePaint);
				}
			}
		}
	}

	/**
	 * Draws a quarter circle of the selection outline at a table corner, with its radius from
	 * getSelectionInset. Comparing x and y with the table's left and top edges moves the center
	 * inward from the corner.
	 */
	public final void drawCorner(float angle, int x, int y, Canvas canvas) {
		float radius = getSelectionInset(x, y);
		if (radius <= 0) {
			return;
		}
		float centerX = x == columnOffsets[0] ? x + radius : x - radius;
		float centerY = y == rowOffsets[0] ? y + radius : y - radius;
		arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		canvas.drawArc(arcRect, angle, 90, false, selectionPaint);
	}

	/**
	 * The column handle is active unless the selection is made of complete rows but not complete
	 * columns. A selection that is both counts as active for both handles.
	 */
	public final boolean isBottomHandleActive() {
		if (!hasSelection()) {
			return false;
		}
		boolean fullRows = areRowsSelected(firstSelectedRow(), lastSelectedRow());
		boolean fullColumns = areColumnsSelected(firstSelectedColumn(), lastSelectedColumn());
		return !fullRows || fullColumns;
	}

	/**
	 * The row handle is active unless whole columns are selected without whole rows. Example:
	 * selecting all of one column in a table with several columns makes this false and
	 * isBottomHandleActive true.
	 */
	public final boolean isRightHandleActive() {
		if (!hasSelection()) {
			return false;
		}
		boolean fullRows = areRowsSelected(firstSelectedRow(), lastSelectedRow());
		boolean fullColumns = areColumnsSelected(firstSelectedColumn(), lastSelectedColumn());
		return !fullColumns || fullRows;
	}

	/**
	 * Fills a 16dp tab below the table under the given columns, 1dp wider on each side, with its
	 * lower corners rounded by up to 10dp or half its width. Next to a selected bottom table
	 * corner, the tab extends up by the corner radius to fill the wedge outside the rounded
	 * outline.
	 */
	public final void drawBottomSelection(Canvas canvas, int selectionLeft, int selectionRight) {
		float left = selectionLeft - AndroidUtilities.dpFloat(1);
		float right = AndroidUtilities.dpFloat(1) + selectionRight;
		float top = rowOffsets[model.rowCount];
		float bottom = rowOffsets[model.rowCount] + AndroidUtilities.dp(16);
		float rr = Math.min(AndroidUtilities.dpFloat(10), (right - left) / 2f);
		float leftR = getSelectionInset(selectionLeft, rowOffsets[model.rowCount]);
		float rightR = getSelectionInset(selectionRight, rowOffsets[model.rowCount]);

		path.rewind();
		path.moveTo(left, top - leftR);
		path.lineTo(left, bottom - rr);
		arcRect.set(left, bottom - rr * 2, left + rr * 2, bottom);
		path.arcTo(arcRect, 180, -90, false);
		path.lineTo(right - rr, bottom);
		arcRect.set(right - rr * 2, bottom - rr * 2, right, bottom);
		path.arcTo(arcRect, 90, -90, false);
		path.lineTo(right, top - rightR);
		if (rightR > 0) {
			arcRect.set(right - rightR * 2, top - rightR * 2, right, top);
			path.arcTo(arcRect, 0, 90, false);
		} else {
			path.lineTo(right, top);
		}
		path.lineTo(left + leftR, top);
		if (leftR > 0) {
			arcRect.set(left, top - leftR * 2, left + leftR * 2, top);
			path.arcTo(arcRect, 90, 90, false);
		} else {
			path.lineTo(left, top);
		}
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	/**
	 * Same shape turned sideways: a 16dp tab left of the table beside the given rows, filling the
	 * wedge at a selected top-left or bottom-left corner.
	 */
	public final void drawLeftSelection(Canvas canvas, int selectionTop, int selectionBottom) {
		float top = selectionTop - AndroidUtilities.dpFloat(1);
		float bottom = AndroidUtilities.dpFloat(1) + selectionBottom;
		float left = columnOffsets[0] - AndroidUtilities.dp(16);
		float right = columnOffsets[0];
		float rr = Math.min(AndroidUtilities.dpFloat(10), (bottom - top) / 2f);
		float topR = getSelectionInset(columnOffsets[0], selectionTop);
		float bottomR = getSelectionInset(columnOffsets[0], selectionBottom);

		path.rewind();
		path.moveTo(right + topR, top);
		path.lineTo(left + rr, top);
		arcRect.set(left, top, left + rr * 2, top + rr * 2);
		path.arcTo(arcRect, 270, -90, false);
		path.lineTo(left, bottom - rr);
		arcRect.set(left, bottom - rr * 2, left + rr * 2, bottom);
		path.arcTo(arcRect, 180, -90, false);
		path.lineTo(right + bottomR, bottom);
		if (bottomR > 0) {
			arcRect.set(right, bottom - bottomR * 2, right + bottomR * 2, bottom);
			path.arcTo(arcRect, 90, 90, false);
		} else {
			path.lineTo(right, bottom);
		}
		path.lineTo(right, top + topR);
		if (topR > 0) {
			arcRect.set(right, top, right + topR * 2, top + topR * 2);
			path.arcTo(arcRect, 180, 90, false);
		} else {
			path.lineTo(right, top);
		}
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	// Rounding radius at a table corner when the corner cell is selected, otherwise 0.
	public final float getSelectionInset(int x, int y) {
		// Only points exactly on a left or right table edge and on a top or bottom edge map to a
		// corner cell; any other point gets -1 and radius 0. Example: a 30px corner column with a
		// 14px row gives min(10dp, 7px).
		int col = x == columnOffsets[0] ? 0 : x == columnOffsets[model.columnCount] ? model.columnCount - 1 : -1;
		int row = y == rowOffsets[0] ? 0 : y == rowOffsets[model.rowCount] ? model.rowCount - 1 : -1;
		if (col < 0 || row < 0 || !isCellSelected(row, col)) {
			return 0;
		}
		float half = Math.min(
				AndroidUtilities.dpFloat(10),
				Math.min(columnWidths[col], rowHeights[row]) / 2f
		);
		return half;
	}

	/**
	 * True only when every row from firstRow to lastRow is completely selected. A bound of -1 or
	 * reversed bounds, as an empty selection gives, yield false.
	 */
	public final boolean areRowsSelected(int firstRow, int lastRow) {
		if (firstRow < 0 || lastRow < firstRow) {
			return false;
		}
		for (int row = firstRow; row <= lastRow; row++) {
			if (!isRowFullySelected(row)) {
				return false;
			}
		}
		return true;
	}

	public final boolean areColumnsSelected(int firstColumn, int lastColumn) {
		if (firstColumn < 0 || lastColumn < firstColumn) {
			return false;
		}
		for (int column = firstColumn; column <= lastColumn; column++) {
			if (!isColumnFullySelected(column)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Searches by identity and returns null when no child holds the cell.
	 */
	public final CellView findCellView(TL_iv.pageTableCell cell) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof CellView && ((CellView) child).cell == cell) {
				return (CellView) child;
			}
		}
		return null;
	}

	// The focused cell, or else the top-left selected cell.
	public final TL_iv.pageTableCell findActiveCell() {
		if (model == null || model.rowCount == 0 || model.columnCount == 0) {
			return null;
		}
		View focused = findFocus();
		TL_iv.pageTableCell cell = null;
		// Starts at the focused view's parent and climbs up to this table, so focus inside a
		// cell's editor maps to that cell. The focused view itself is not tested.
		for (ViewParent parent = focused == null ? null : focused.getParent();
		     parent != null && parent != this;
		     parent = parent.getParent()) {
			if (parent instanceof CellView) {
				cell = ((CellView) parent).cell;
				break;
			}
		}
		if (cell != null) {
			return cell;
		}
		if (selectionProvider == null) {
			return null;
		}
		// The fallback picks the selected cell with the smallest row, breaking ties by the
		// smallest column, as reported by rowOf and columnOf.
		int bestRow = Integer.MAX_VALUE;
		int bestCol = Integer.MAX_VALUE;
		TL_iv.pageTableCell fallback = null;
		for (TL_iv.pageTableCell c : model.cells) {
			// The provider must be a CellSelection whose selectedCells is a LinkedHashSet, or
			// these casts throw ClassCastException. The same holds in isCellSelected and
			// hasSelection.
			if (!((LinkedHashSet) ((CellSelection) selectionProvider).selectedCells).contains(c)) {
				continue;
			}
			int row = model.rowOf(c);
			int col = model.columnOf(c);
			if (row < bestRow || row == bestRow && col < bestCol) {
				bestRow = row;
				bestCol = col;
				fallback = c;
			}
		}
		return fallback;
	}

	/**
	 * Indices out of range give false. Used by firstSelectedRow and lastSelectedRow to find the
	 * selection's vertical extent.
	 */
	public final boolean hasSelectedInRow(int row) {
		if (row < 0 || row >= model.rowCount) {
			return false;
		}
		for (int col = 0; col < model.columnCount; col++) {
			if (isCellSelected(row, col)) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasSelectedInColumn(int col) {
		if (col < 0 || col >= model.columnCount) {
			return false;
		}
		for (int row = 0; row < model.rowCount; row++) {
			if (isCellSelected(row, col)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A merged cell is checked once for each grid slot it covers, so a selected spanning cell
	 * completes every row it covers.
	 */
	public final boolean isRowFullySelected(int row) {
		if (row < 0 || row >= model.rowCount) {
			return false;
		}
		for (int col = 0; col < model.columnCount; col++) {
			if (!isCellSelected(row, col)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * For a merged cell, every slot in its span tests the same cell. Indices out of range return
	 * false, which the outline drawing relies on at the table edges.
	 */
	public final boolean isCellSelected(int row, int col) {
		if (model == null || selectionProvider == null ||
				row < 0 || row >= model.rowCount || col < 0 || col >= model.columnCount) {
			return false;
		}
		TL_iv.pageTableCell cell = model.grid[row][col];
		return ((LinkedHashSet) ((CellSelection) selectionProvider).selectedCells).contains(cell);
	}

	public final boolean isColumnFullySelected(int col) {
		if (col < 0 || col >= model.columnCount) {
			return false;
		}
		for (int row = 0; row < model.rowCount; row++) {
			if (!isCellSelected(row, col)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only cells of this model count, so cells selected elsewhere leave this false.
	 */
	public final boolean hasSelection() {
		if (model == null || selectionProvider == null) {
			return false;
		}
		for (TL_iv.pageTableCell cell : model.cells) {
			if (((LinkedHashSet) ((CellSelection) selectionProvider).selectedCells).contains(cell)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * These four scans bound the selection with a box that may contain unselected cells. That is
	 * why the side tabs also require areRowsSelected or areColumnsSelected.
	 */
	public final int firstSelectedRow() {
		for (int row = 0; row < model.rowCount; row++) {
			if (hasSelectedInRow(row)) {
				return row;
			}
		}
		return -1;
	}

	public final int lastSelectedRow() {
		for (int row = model.rowCount - 1; row >= 0; row--) {
			if (hasSelectedInRow(row)) {
				return row;
			}
		}
		return -1;
	}

	public final int firstSelectedColumn() {
		for (int col = 0; col < model.columnCount; col++) {
			if (hasSelectedInColumn(col)) {
				return col;
			}
		}
		return -1;
	}

	public final int lastSelectedColumn() {
		for (int col = model.columnCount - 1; col >= 0; col--) {
			if (hasSelectedInColumn(col)) {
				return col;
			}
		}
		return -1;
	}
}
