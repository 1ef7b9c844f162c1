/*
 * Lays out, draws and scrolls a table block of an instant-view page. The constructor places every
 * row's cells into a TableGridLayout and measures it once with no width limit. From that it
 * derives the title height, the visible width and how far the table can scroll sideways. Cells
 * whose renderer is a SpannedTextBlock are gathered into textBlocks and cellStates for selection,
 * text export, emoji drawing and span lookup. Every draw path shifts down by titleHeight and left
 * by scrollX inside an alpha layer with faded edges. onTouchEvent sends taps to the title or a
 * cell's text block and turns sideways drags into scrollX changes, then calls setPosition again so
 * the absolute positions of the text blocks stay in step with the scroll.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

public final class PageTableBlock extends BaseBlock implements TableRenderer {

	public final TL_iv.pageBlockTable table;
	public final TableGridLayout tableLayout;
	public final SpannedTextBlock titleBlock;
	/**
	 * titleHeight is the title layout's height plus a 9dp gap, or 0 with no title; contentWidth is
	 * the block's maxWidth captured at construction.
	 */
	public final int titleHeight, contentWidth;
	/**
	 * maxScrollX is how far the measured table extends beyond contentWidth, and is 0 when it fits;
	 * visibleWidth is the width the block takes on screen.
	 */
	public final int visibleWidth, maxScrollX;
	/**
	 * The drag code keeps scrollX within [0, maxScrollX]. availableWidth starts equal to
	 * visibleWidth and is the width the title is centered in.
	 */
	public int tableHeight, scrollX, availableWidth;

	/**
	 * These two lists are filled together, one entry per cell whose renderer is a
	 * SpannedTextBlock, in child order; drawAnimated relies on that order.
	 */
	public final ArrayList<SpannedTextBlock> textBlocks = new ArrayList<>();
	public final ArrayList<CellSelectionHolder> cellStates = new ArrayList<>();
	/**
	 * Holds the title first, if present, followed by the cell text blocks.
	 */
	public final TextRunInfo[] drawables;

	public Paint linePaint, borderPaint, headerPaint, stripPaint;

	public PageTableBlock(final InstantPageLayout pageLayout, final Rect bounds, final int index, final TL_iv.pageBlockTable table) {
		super(pageLayout, bounds, index);
		// Adds 10dp above the table; getHeight adds a matching 10dp below it.
		this.bounds.top += AndroidUtilities.dp(10f);
		this.table = table;
		this.contentWidth = this.maxWidth;

		tableLayout = new TableGridLayout(ApplicationLoader.applicationContext, this, null);
		tableLayout.setOrientation(0);
		tableLayout.setRowOrderPreserved(true);
		tableLayout.setDrawLines(table.bordered);
		tableLayout.setStriped(table.striped);
		tableLayout.setRtl(pageLayout.isRtl());
		tableLayout.setFillWidth(false);
		tableLayout.setBalancedColumns(true);
		// Compact tables use 5dp lines and spacing, and the grid is asked to lay out again only if
		// one of those values actually changed.
		if (table.compact) {
			final int l = AndroidUtilities.dp(5), r = AndroidUtilities.dp(5), s = AndroidUtilities.dp(5);
			if (tableLayout.lineWidth != l || tableLayout.lineHeight != r || tableLayout.spacing != s) {
				tableLayout.lineWidth = l;
				tableLayout.lineHeight = r;
				tableLayout.spacing = s;
				tableLayout.requestLayout();
			}
		}
		tableLayout.setMinimumCellHeight(AndroidUtilities.dp(table.compact ? 18f : 36f));

		// The column count comes from the first row alone, as the sum of its colspans with 0
		// counted as 1. For example, cells with colspan 0, 2 and 1 give 1+2+1 = 4 columns. A table
		// with no rows gets 0.
		int col = 0;
		if (!table.rows.isEmpty()) {
			final TL_iv.pageTableRow row = table.rows.get(0);
			int cellStart = 0;
			for (int c = 0; c < row.cells.size(); c++) {
				final int colspan = row.cells.get(c).colspan != 0 ? row.cells.get(c).colspan : 1;
				cellStart += colspan;
			}
			col = cellStart;
		}
		// cellStart restarts at 0 on each row and grows only by that row's own colspans, so each
		// cell's column is its offset within its row.
		for (int r = 0; r < table.rows.size(); r++) {
			final TL_iv.pageTableRow row = table.rows.get(r);
			int cellStart = 0;
			for (int c = 0; c < row.cells.size(); c++) {
				final TL_iv.pageTableCell cell = row.cells.get(c);
				final int colspan = cell.colspan != 0 ? cell.colspan : 1;
				final int rowspan = cell.rowspan != 0 ? cell.rowspan : 1;
				// Cells with text go through addCell, which receives the colspan but not the
				// rowspan; cells with null text become empty cells that carry both spans.
				if (cell.text != null) {
					tableLayout.addCell(cell, cellStart, r, colspan);
				} else {
					tableLayout.addEmptyCell(cellStart, r, colspan, rowspan);
				}
				cellStart += colspan;
			}
		}
		tableLayout.setColumnCount(col);

		// Measuring with UNSPECIFIED lets the table grow wider than the page, and the excess
		// becomes maxScrollX. For example, a measured width of 900 with contentWidth 600 gives
		// maxScrollX = 300.
		final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.UNSPECIFIED);
		tableLayout.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED);
		final int tableContentWidth = tableLayout.getMeasuredWidth();
		tableHeight = tableLayout.getMeasuredHeight();
		maxScrollX = Math.max(0, tableContentWidth - contentWidth);

		// No title block is made when the title is null, textEmpty, or has empty plain text;
		// otherwise it is centered text built at contentWidth.
		if (table.title == null || (table.title instanceof TL_iv.textEmpty) || TextUtils.isEmpty(InstantPageLayout.getPlainText(table.title))) {
			titleBlock = null;
			titleHeight = 0;
		} else {
			titleBlock = new SpannedTextBlock(pageLayout, pageLayout.buildText(table.title, InstantPageLayout.makeTextFlags(0, 15)), contentWidth, Layout.Alignment.ALIGN_CENTER);
			titleBlock.ignoreOffset = true;
			titleHeight = titleBlock.layout.getHeight() + AndroidUtilities.dp(9);
		}

		final int titleWidth = titleBlock != null ? titleBlock.getWidth() : 0;
		// Self messages always take the full contentWidth. Other messages shrink to the wider of
		// table and title, capped at contentWidth: a table of 400 and a title of 250 with
		// contentWidth 600 give 400.
		if (pageLayout.isSelfMessage()) {
			visibleWidth = Math.max(0, contentWidth);
		} else {
			visibleWidth = Math.max(0, Math.min(contentWidth, Math.max(tableContentWidth, titleWidth)));
		}
		availableWidth = visibleWidth;

		// Collects the text-bearing cells so that the selection holders line up with the grid's
		// children.
		for (int i = 0; i < tableLayout.getChildCount(); i++) {
			final TableGridCell tableCell = tableLayout.getCell(i);
			if (tableCell.renderer instanceof SpannedTextBlock) {
				final SpannedTextBlock block = (SpannedTextBlock) tableCell.renderer;
				textBlocks.add(block);
				cellStates.add(new CellSelectionHolder(tableCell));
			}
		}
		// The title is added before the cells so that it comes first in the drawables array.
		final ArrayList drawablesList = new ArrayList<>();
		if (titleBlock != null) drawablesList.add(titleBlock);
		drawablesList.addAll(textBlocks);
		drawables = (TextRunInfo[]) drawablesList.toArray(new TextRunInfo[0]);
	}

	@Override
	public int getHeight() {
		// The top inset already includes the extra 10dp from the constructor; this adds the title,
		// the table and 10dp more below it.
		return bounds.top + titleHeight + tableHeight + AndroidUtilities.dp(10f) + bounds.bottom;
	}

	@Override
	public int getPreferredWidth() {
		return getWidth();
	}

	@Override
	public int getWidth() {
		return bounds.left + visibleWidth + bounds.right;
	}

	@Override
	public TextRunInfo[] getDrawables() {
		return drawables;
	}

	/**
	 * Posted to the host view's animation loop when an ACTION_UP drag ends with enough velocity to
	 * fling.
	 */
	public final ActionRunnable flingRunnable = new ActionRunnable(this, (byte) 22);
	/**
	 * The scroller is created on the first ACTION_DOWN that has a host view; the three
	 * ViewConfiguration values are loaded while touchSlop is still 0.
	 */
	public OverScroller scroller;
	public boolean isDragging;
	public float touchDownX;
	public int scrollStartX;
	public VelocityTracker velocityTracker;
	public int touchSlop, minFlingVelocity, maxFlingVelocity;

	/**
	 * Once a tap lands on a text block, that block receives the rest of the gesture. touchOffsetX
	 * and touchOffsetY are subtracted from events to put them in the block's local coordinates.
	 */
	public SpannedTextBlock activeTextBlock;
	public float touchOffsetX, touchOffsetY;
	public boolean touchHandled;

	@Override
	public boolean isScrolling() {
		// Reports true while a finger drag is in progress or a fling has not yet finished.
		return isDragging || (scroller != null && !scroller.isFinished());
	}

	/**
	 * Attaches the title and every cell text block to hostView; onDetach undoes exactly the same
	 * set.
	 */
	@Override
	public void onAttach() {
		if (titleBlock != null) {
			titleBlock.attachView(hostView);
		}
		for (final SpannedTextBlock block : textBlocks) {
			block.attachView(hostView);
		}
	}

	@Override
	public void onDetach() {
		if (titleBlock != null) {
			titleBlock.detachView(hostView);
		}
		for (final SpannedTextBlock block : textBlocks) {
			block.detachView(hostView);
		}
	}

	@Override
	public void drawTable(Canvas canvas) {
		if (titleBlock != null) {
			canvas.save();
			canvas.translate(getTitleOffsetX(), 0);
			titleBlock.drawChild(canvas, titleBlock.hostView);
			canvas.restore();
		}
		canvas.save();
		canvas.translate(0, titleHeight);
		final InstantPageLayout layout = parentLayout;
		final int leftPadding = layout.paddingLeft;
		final SharedHelper helper = layout.quoteDrawer;
		// The layer reaches left into the page's left padding and right to the content edge plus
		// the right padding, less the block's insets, so scrolled cells can be seen across the
		// full page width.
		final int rightBound = layout.contentWidth + layout.paddingRight - bounds.left - bounds.right;
		canvas.saveLayerAlpha(-leftPadding, 0, rightBound, tableHeight, 255, PAINT_FLAGS);
		canvas.save();
		// Moves the cells into table-content coordinates, so a cell at content x = scrollX lands
		// at the layer's left edge.
		canvas.translate(-scrollX, 0);
		final TableGridLayout tbl = tableLayout;
		for (int i = 0, len = tbl.getChildCount(); i < len; i++) {
			final TableGridCell cell = tbl.getCell(i);
			cell.draw(canvas, hostView, true);
		}
		canvas.restore();
		// Draws 12dp fade strips at the left edge (kind 0) and the right edge (kind 2) of the
		// layer.
		AndroidUtilities.tempRectF.set(-leftPadding, 0, -leftPadding + AndroidUtilities.dp(12), tableHeight);
		helper.drawEdgeFade(canvas, AndroidUtilities.tempRectF, 0, 1f);
		AndroidUtilities.tempRectF.set(rightBound - AndroidUtilities.dp(12), 0, rightBound, tableHeight);
		helper.drawEdgeFade(canvas, AndroidUtilities.tempRectF, 2, 1f);
		// The first restore pops the layer and the second pops the titleHeight translation.
		canvas.restore();
		canvas.restore();
	}

	private static final int PAINT_FLAGS = Canvas.ALL_SAVE_FLAG;

	public int getTitleOffsetX() {
		// Centers the title's text extent (maxRight - leftOffset) in availableWidth, then removes
		// leftOffset. For example, availableWidth 400, leftOffset 10 and maxRight 210 give
		// (400-200)/2-10 = 90.
		return titleBlock == null ? 0 : Math.round((availableWidth - (titleBlock.maxRight - titleBlock.leftOffset)) / 2f - titleBlock.leftOffset);
	}

	@Override
	public void collectSelectable(ArrayList items) {
		if (cellStates.isEmpty()) {
			items.add(this);
		} else {
			items.addAll(cellStates);
		}
	}

	@Override
	public void setPosition(final int offsetX, final int offsetY, final int offsetItem) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.layer = offsetItem;
		if (titleBlock != null) {
			titleBlock.x = offsetX + getTitleOffsetX() - titleBlock.getOffsetX();
			titleBlock.y = offsetY;
			titleBlock.row = offsetItem;
		}
		final TableGridLayout tbl = tableLayout;
		for (int i = 0, len = tbl.getChildCount(); i < len; i++) {
			final TableGridCell cell = tbl.getCell(i);
			if (!(cell.renderer instanceof SpannedTextBlock)) continue;
			final SpannedTextBlock block = (SpannedTextBlock) cell.renderer;
			block.x = offsetX + cell.getContentX() - scrollX - block.getOffsetX();
			block.y = offsetY + titleHeight + cell.getContentY();
			block.row = offsetItem;
		}
	}

	@Override
	public ViewRenderer layoutCell(final TL_iv.pageTableCell cell, final int availableWidth) {
		if (cell == null) return null;
		final InstantPageLayout l = parentLayout;
		final SpannableStringBuilder text = l.buildText(cell.text, InstantPageLayout.makeTextFlags(0, 14));
		final Layout.Alignment alignment = cell.align_right ? Layout.Alignment.ALIGN_OPPOSITE : cell.align_center ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
		final SpannedTextBlock block = new SpannedTextBlock(l, text, availableWidth, alignment);
		block.ignoreOffset = true;
		return block;
	}

	@Override
	public void bindCell(final ViewRenderer renderer, final int availableWidth) {}

	@Override
	public Paint getHeaderPaint() {
		initPaints();
		return headerPaint;
	}

	@Override
	public Paint getLinePaint() {
		initPaints();
		return linePaint;
	}

	@Override
	public Paint getStripPaint() {
		initPaints();
		return stripPaint;
	}

	@Override
	public void appendPlainText(final SpannableStringBuilder sb) {
		appendText(sb, titleBlock, null);
		for (int i = 0; i < textBlocks.size(); i++) {
			final SpannedTextBlock textBlock = textBlocks.get(i);
			if (textBlock == null) continue;
			final Layout layout = textBlock.layout;
			if (layout == null || TextUtils.isEmpty(layout.getText())) continue;
			if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
				sb.append(", ");
			}
			sb.append(layout.getText());
		}
	}

	/**
	 * The paints are created only once, but their colors are set on every call; channel posts use
	 * the alternate line and header colors, and the strip color does not depend on the theme.
	 */
	public void initPaints() {
		if (linePaint == null) {
			linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(AndroidUtilities.dpFloat(0.66f));

			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(AndroidUtilities.dpFloat(0.66f));

			headerPaint = new Paint();
			stripPaint = new Paint();
		}

		final InstantPageLayout layout = parentLayout;
		int linesColor = Theme.getColor(layout.isChannelPost() ? Theme.tableLineColorAlt : Theme.tableLineColor, layout.resourcesProvider);
		linePaint.setColor(linesColor);
		borderPaint.setColor(linesColor);
		headerPaint.setColor(Theme.getColor(layout.isChannelPost() ? Theme.tableHeaderColorAlt : Theme.tableHeaderColor, layout.resourcesProvider));
		stripPaint.setColor(0x0A000000);
	}

	@Override
	public void drawAnimated(final Canvas canvas) {
		if (pseudoAnimated == null || (!pseudoAnimated.active) || cellStates.isEmpty() || pseudoAnimated.indexOf(cellStates.get(0)) < 0) {
			drawContent(canvas);
			return;
		}
		final float alpha = pseudoAnimated.getAlpha(cellStates.get(0));
		if (alpha <= 0) return;
		canvas.save();
		canvas.translate(bounds.left, bounds.top);
		if (titleBlock != null) {
			canvas.save();
			canvas.translate(getTitleOffsetX(), 0);
			titleBlock.drawChild(canvas, titleBlock.hostView);
			canvas.restore();
		}
		canvas.translate(0, titleHeight);
		final InstantPageLayout layout = parentLayout;
		final int leftPadding = layout.paddingLeft;
		final SharedHelper helper = layout.quoteDrawer;
		final int rightBound = layout.contentWidth + layout.paddingRight - bounds.left - bounds.right;
		int save = canvas.saveLayerAlpha(-leftPadding, 0, rightBound, tableHeight, (int) (255 * alpha), PAINT_FLAGS);
		canvas.save();
		canvas.translate(-scrollX, 0);
		// index moves through cellStates in step with the children; this works only because both
		// follow the child order set up in the constructor.
		int index = 0;
		final TableGridLayout tbl = tableLayout;
		for (int i = 0, len = tbl.getChildCount(); i < len; i++) {
			final TableGridCell cell = tbl.getCell(i);

			CellSelectionHolder sel = null;
			if (index < cellStates.size() && cellStates.get(index).cell == cell) {
				sel = cellStates.get(index);
				index++;
			}
			// A highlighted holder has its text drawn again with drawHighlighted at the cell's
			// content origin. A partly hidden holder has its renderer redrawn inside a layer at
			// that alpha, so hiddenAlpha 0.5 gives layer alpha 127.
			if (sel == null) {
				cell.draw(canvas, hostView, true);
			} else if (!pseudoAnimated.contains(sel)) {
				cell.draw(canvas, hostView, false);
			} else if (pseudoAnimated.isHighlighted(sel)) {
				cell.draw(canvas, hostView, false);
				if (cell.renderer instanceof SpannedTextBlock) {
					canvas.save();
					canvas.translate(cell.getContentX(), cell.getContentY());
					((SpannedTextBlock) cell.renderer).drawHighlighted(canvas, pseudoAnimated.isHighlighted(sel) ? pseudoAnimated.highlightIndex : -1, pseudoAnimated.isHighlighted(sel) ? pseudoAnimated.highlightProgress : 0);
					canvas.restore();
				}
			} else {
				final float hiddenAlpha = pseudoAnimated.getAlpha(sel);
				if (hiddenAlpha >= 1) {
					cell.draw(canvas, hostView, true);
				} else if (hiddenAlpha > 0 && cell.renderer != null) {
					cell.draw(canvas, hostView, false);
					canvas.save();
					canvas.translate(cell.getContentX(), cell.getContentY());
					final int a2 = canvas.saveLayerAlpha(0, 0, cell.width, cell.height, (int) (255 * hiddenAlpha), PAINT_FLAGS);
					cell.renderer.drawChild(canvas, hostView);
					canvas.restoreToCount(a2);
					canvas.restore();
				} else {
					cell.draw(canvas, hostView, false);
				}
			}
		}
		canvas.restore();
		AndroidUtilities.tempRectF.set(-leftPadding, 0, -leftPadding + AndroidUtilities.dp(12), tableHeight);
		helper.drawEdgeFade(canvas, AndroidUtilities.tempRectF, 0, 1f);
		AndroidUtilities.tempRectF.set(rightBound - AndroidUtilities.dp(12), 0, rightBound, tableHeight);
		helper.drawEdgeFade(canvas, AndroidUtilities.tempRectF, 2, 1f);
		// Pops the alpha layer; the last restore then undoes the bounds and title translations.
		canvas.restoreToCount(save);
		canvas.restore();
	}

	@Override
	public boolean drawEmojis(final Canvas canvas, final ColorFilter colorFilter) {
		boolean drawn = false;
		canvas.save();
		canvas.translate(bounds.left, bounds.top);

		if (titleBlock != null && titleBlock.emojiHolder != null && !titleBlock.emojiHolder.entries.isEmpty()) {
			canvas.save();
			canvas.translate(getTitleOffsetX(), 0);
			AnimatedEmojiDrawer.drawAnimatedEmojis(canvas, titleBlock.layout, titleBlock.emojiHolder, 0, titleBlock.emojiDrawables, 0, 0, 0, 1f, colorFilter);
			drawn = true;
			canvas.restore();
		}

		canvas.translate(0, titleHeight);

		boolean hasEmojis = false;
		for (final SpannedTextBlock block : textBlocks) {
			if (block.emojiHolder == null || block.emojiHolder.entries.isEmpty()) continue;
			hasEmojis = true;
			break;
		}

		if (hasEmojis) {

			final InstantPageLayout layout = parentLayout;
			final int leftPadding = layout.paddingLeft;
			final SharedHelper helper = layout.quoteDrawer;
			final int rightBound = layout.contentWidth + layout.paddingRight - bounds.left - bounds.right;
			int save = canvas.saveLayerAlpha(-leftPadding, 0, rightBound, tableHeight, 255, PAINT_FLAGS);
			canvas.save();
			canvas.translate(-scrollX, 0);
			final TableGridLayout tbl = tableLayout;
			for (int i = 0, len = tbl.getChildCount(); i < len; i++) {
				final TableGridCell cell = tbl.getCell(i);
				if (!(cell.renderer instanceof SpannedTextBlock)) continue;
				final SpannedTextBlock block = (SpannedTextBlock) cell.renderer;
				if (block.emojiHolder == null || block.emojiHolder.entries.isEmpty()) continue;
				canvas.save();
				canvas.translate(cell.getContentX(), cell.getContentY());
				AnimatedEmojiDrawer.drawAnimatedEmojis(canvas, block.layout, block.emojiHolder, 0, block.emojiDrawables, 0, 0, 0, 1f, colorFilter);
				canvas.restore();
			}
			canvas.restore();
			AndroidUtilities.tempRectF.set(-leftPadding, 0, -leftPadding + AndroidUtilities.dp(12), tableHeight);
			helper.drawEdgeFade(canvas, AndroidUtilities.tempRectF, 0, 1f);
			AndroidUtilities.tempRectF.set(rightBound - AndroidUtilities.dp(12), 0, rightBound, tableHeight);
			helper.drawEdgeFade(canvas, AndroidUtilities.tempRectF, 2, 1f);
			canvas.restoreToCount(save);
			drawn = true;
		}

		canvas.restore();
		return drawn;
	}

	@Override
	public boolean locateSpan(CharacterStyle span, int yOffset, SpanPosition position) {
		final Rect b = bounds;
		if (titleBlock != null && titleBlock.getSpanBounds(span, position)) {
			position.x = b.left + getTitleOffsetX() - titleBlock.getOffsetX();
			position.y = yOffset + b.top;
			return true;
		}
		final TableGridLayout tbl = tableLayout;
		for (int i = 0, len = tbl.getChildCount(); i < len; i++) {
			final TableGridCell cell = tbl.getCell(i);
			if (!(cell.renderer instanceof SpannedTextBlock)) continue;
			final SpannedTextBlock block = ((SpannedTextBlock) cell.renderer);
			if (block.getSpanBounds(span, position)) {
				position.x = b.left + cell.getContentX() - scrollX - block.getOffsetX();
				position.y = yOffset + b.top + titleHeight + cell.getContentY();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				// ViewConfiguration values and the scroller need a context, so both wait until a
				// host view exists.
				if (touchSlop == 0 && hostView != null) {
					final ViewConfiguration conf = ViewConfiguration.get(hostView.getContext());
					touchSlop = conf.getScaledTouchSlop();
					minFlingVelocity = conf.getScaledMinimumFlingVelocity();
					maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
				}

				if (scroller == null && hostView != null) {
					scroller = new OverScroller(hostView.getContext());
				}

				// A new touch stops any running fling at its current position.
				if (scroller != null && !scroller.isFinished()) {
					scroller.forceFinished(true);
				}
				touchDownX = event.getX();
				scrollStartX = scrollX;
				isDragging = false;

				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(event);

				activeTextBlock = null;
				touchHandled = false;

				// Only touches above titleHeight go to the title, and the event is shifted into
				// title coordinates and then shifted back.
				if (titleBlock != null && event.getY() < titleHeight) {
					final float offsetX = getTitleOffsetX();
					event.offsetLocation(-offsetX, 0);
					final boolean titleResult = titleBlock.onTouchEvent(event);
					event.offsetLocation(offsetX, 0);
					if (titleResult) {
						touchHandled = true;
						activeTextBlock = titleBlock;
						touchOffsetX = offsetX;
						touchOffsetY = 0;
					}
				}

				// The hit test works in table-content coordinates. For example, a tap at (50, 100)
				// with scrollX 120 and titleHeight 40 tests point (170, 60).
				if (!touchHandled) {
					final float localX = event.getX();
					final float localY = event.getY();
					final float maxX = localX + scrollX;
					final float maxY = localY - titleHeight;
					final TableGridLayout tbl = tableLayout;
					for (int i = 0, len = tbl.getChildCount(); i < len; i++) {
						final TableGridCell cell = tbl.getCell(i);
						if (!(cell.renderer instanceof SpannedTextBlock)) continue;
						if (
							maxX >= cell.left && maxX < cell.left + cell.width && maxY >= cell.top && maxY < cell.top + cell.height
						) {
							activeTextBlock = (SpannedTextBlock) cell.renderer;
							touchOffsetX = cell.getContentX() - scrollX;
							touchOffsetY = titleHeight + cell.getContentY();

							// clickBounds is the cell's rectangle expressed relative to the cell's
							// content origin, which is the text block's own coordinate space.
							activeTextBlock.clickBounds.set(
								cell.left - cell.getContentX(),
								cell.top - cell.getContentY(),
								cell.left + cell.width - cell.getContentX(),
								cell.top + cell.height - cell.getContentY()
							);

							event.offsetLocation(-touchOffsetX, -touchOffsetY);
							touchHandled = activeTextBlock.onTouchEvent(event);
							event.offsetLocation(touchOffsetX, touchOffsetY);
							break;
						}
					}
				}
				// The down event is also claimed when the table can scroll, so the following move
				// events arrive and can start a drag.
				if (touchHandled) return true;
				else if (maxScrollX > 0) return true;
				return false;
			}
			case MotionEvent.ACTION_MOVE: {
				if (velocityTracker != null)
					velocityTracker.addMovement(event);
				final float diff = event.getX() - touchDownX;

				// A drag starts only when the table can scroll and the finger has moved more than
				// touchSlop. Any text block that took the tap is then sent a cancel in its own
				// coordinates.
				if (!isDragging && maxScrollX > 0) {
					if (Math.abs(diff) > touchSlop) {
						isDragging = true;
						setScrolling(true);
						if (touchHandled && activeTextBlock != null) {
							final MotionEvent cancel = MotionEvent.obtain(event);
							cancel.setAction(MotionEvent.ACTION_CANCEL);
							cancel.offsetLocation(-touchOffsetX, -touchOffsetY);
							activeTextBlock.onTouchEvent(cancel);
							cancel.recycle();
							touchHandled = false;
						}
					}
				}

				if (isDragging) {
					// Scroll moves opposite to the finger and is clamped. Starting at 100 and
					// dragging right by 30 gives 70; dragging left by 500 with maxScrollX 300
					// gives 300.
					int scroll = (int) (scrollStartX - diff);
					if (scroll < 0) scroll = 0;
					if (scroll > maxScrollX) scroll = maxScrollX;
					if (scroll != scrollX) {
						scrollX = scroll;
						setPosition(offsetX, offsetY, layer);
						if (hostView != null) hostView.invalidate();
						return true;
					}
					return true;
				} else return touchHandled;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				final boolean wasDragging = isDragging;
				isDragging = false;

				if (wasDragging) {
					setScrolling(false);
					// A fling happens only on ACTION_UP. Velocity is measured in pixels per
					// second, capped at the maximum, and negated because moving the finger left
					// scrolls right. The fling is bounded to 0..maxScrollX.
					if (event.getActionMasked() == MotionEvent.ACTION_UP && velocityTracker != null && scroller != null && hostView != null) {
						velocityTracker.addMovement(event);
						velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
						final float velocityX = -velocityTracker.getXVelocity();
						if (Math.abs(velocityX) > minFlingVelocity) {
							scroller.fling(scrollX, 0, (int) velocityX, 0, 0, maxScrollX, 0, 0);
							hostView.postOnAnimation(flingRunnable);
						}
					}
				}

				// A gesture that never became a drag passes its up or cancel event to the text
				// block that accepted the down event.
				if (!wasDragging && touchHandled && activeTextBlock != null) {
					event.offsetLocation(-touchOffsetX, -touchOffsetY);
					activeTextBlock.onTouchEvent(event);
					event.offsetLocation(touchOffsetX, touchOffsetY);
				}

				// Clears the gesture state and recycles the tracker so that the next ACTION_DOWN
				// obtains a fresh one.
				final boolean wasHandled = touchHandled;
				touchHandled = false;
				activeTextBlock = null;
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				if (wasDragging || wasHandled) return true;
				return false;
			}
		}
		return false;
	}
}
