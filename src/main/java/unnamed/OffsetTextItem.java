/*
 * Lays out one spanned text block inside a page, shifted down by topOffset and padded below by
 * bottomOffset. When centred, or in RTL layouts, it is also shifted sideways by
 * computeHorizontalOffset. The bounds Rect acts as insets, so widths and height add its left,
 * right, top and bottom to the text's size. Drawing, layout, span lookup and touch handling all
 * apply the same two offsets so that rendering, span positions and hits line up, and the block's x
 * is rewritten whenever the sideways shift is non-zero.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;

public class OffsetTextItem extends BaseBlock {
	/**
	 * Set to false by the constructor.
	 */
	public final boolean centered;

	/**
	 * Single-element array wrapping textBlock, returned by getBlocks and passed to applyBlocks.
	 */
	public final SpannedTextBlock[] blocks;
	public final SpannedTextBlock textBlock;
	public int topOffset, bottomOffset;
	public int index = -1;

	@Override
	public final Layout getLayout () {
		return textBlock.layout;
	}

	@Override
	public final void applyTo (final SpannableStringBuilder sb) {
		applyBlocks(sb, textBlock, this.blocks);
	}

	public OffsetTextItem (InstantPageLayout context, Rect bounds, int margin, SpannableStringBuilder spanned) {
		super(context, bounds, margin);
		this.centered = false;
		// The text is laid out to the item's width with normal alignment; horizontal placement is
		// applied afterwards through computeHorizontalOffset.
		this.textBlock = new SpannedTextBlock(context, spanned, width, Layout.Alignment.ALIGN_NORMAL);
		this.blocks = new SpannedTextBlock[]{textBlock};
	}

	@Override
	public final boolean isCentered () {
		return centered;
	}

	// Horizontal shift of the text: centered within the page, or right-aligned in RTL layouts.
	public final int computeHorizontalOffset () {
		// The result is relative to bounds.left. Centred: half the free width minus bounds.left.
		// RTL: the width left after padding, a 14dp margin and both insets, minus the text width.
		// Otherwise 0.
		final Rect bounds = this.bounds;
		final SpannedTextBlock textBlock = this.textBlock;
		final boolean centered = this.centered;
		final InstantPageLayout layout = this.layout;
		final int x;
		final int anchor;
		if (centered) {
			final int availableWidth = layout.contentWidth + layout.paddingRight - layout.paddingLeft;
			final int textWidth = textBlock.getWidth();
			x = (availableWidth - textWidth) / 2;
			anchor = bounds.left;
		} else if (layout.isRtl()) {
			// Example with dp(14)=14: contentWidth 400, paddingRight 10, insets 8 and 8 and text
			// width 200 give 388, then 380, and a shift of 180.
			final int availableWidth = layout.contentWidth + layout.paddingRight - ScreenUtils.dp(14f) - bounds.right;
			final int offset = availableWidth - bounds.left;
			x = offset;
			anchor = textBlock.getWidth();
		} else {
			return 0;
		}
		return x - anchor;
	}

	/**
	 * Either offset changes the height and the positions, so the layout is invalidated.
	 */
	public final void setOffsets (int top, int bottom) {
		this.topOffset = top;
		this.bottomOffset = bottom;
		invalidateLayout();
	}

	@Override
	public final int getTopOffset () {
		return topOffset;
	}

	@Override
	public int getHeight () {
		// For example, insets 8 and 8, offsets 4 and 6 and a text height of 100 give 126.
		final Rect bounds = this.bounds;
		final int top = bounds.top + this.topOffset;
		return top + this.textBlock.layout.getHeight() + this.bottomOffset + bounds.bottom;
	}

	@Override
	public final boolean locateSpan (CharacterStyle span, int offset, SpanPosition position) {
		final SpannedTextBlock textBlock = this.textBlock;
		if (textBlock.getSpanBounds(span, position)) {
			final Rect bounds = this.bounds;
			// Span bounds come from the text block; left and top are then set in page coordinates
			// with the same shifts used for drawing.
			position.left = bounds.left + computeHorizontalOffset() - textBlock.leftOffset;
			position.top = bounds.top + offset + this.topOffset;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void drawBlock (Canvas canvas) {
		final SpannedTextBlock textBlock = this.textBlock;
		canvas.save();
		// The vertical offset is applied first, and the sideways shift sits in a nested save, so
		// the two restores undo both.
		canvas.translate(0f, topOffset);
		final int hOffset = computeHorizontalOffset();
		if (hOffset != 0) {
			// Keeps the block's x in step with where it is actually drawn.
			textBlock.x = hOffset + bounds.left - textBlock.leftOffset;
			canvas.save();
			canvas.translate(hOffset, 0f);
			textBlock.drawChild(canvas, textBlock.hostView);
			canvas.restore();
		} else {
			textBlock.drawChild(canvas, textBlock.hostView);
		}
		canvas.restore();
	}

	@Override
	public final void drawBlockAt (Canvas canvas, int offset, float alpha) {
		final SpannedTextBlock textBlock = this.textBlock;
		canvas.save();
		canvas.translate(0f, topOffset);
		int hOffset = computeHorizontalOffset();
		if (hOffset != 0) {
			textBlock.x = hOffset + bounds.left - textBlock.leftOffset;
			canvas.save();
			canvas.translate(hOffset, 0f);
			textBlock.drawHighlighted(canvas, offset, alpha);
			canvas.restore();
		} else {
			textBlock.drawHighlighted(canvas, offset, alpha);
		}
		canvas.restore();
	}

	@Override
	public final void layoutAt (int x, int y, int max) {
		// The top offset is folded into y before the base layout runs.
		super.layoutAt(x, y + topOffset, max);
		int hOffset = computeHorizontalOffset();
		if (hOffset != 0) {
			SpannedTextBlock textBlock = this.textBlock;
			textBlock.x = x + hOffset - textBlock.leftOffset;
		}
	}

	@Override
	public boolean onTouch (MotionEvent event) {
		int hOffset = computeHorizontalOffset();
		// The event is moved into the text's coordinates for the block and then moved back, so
		// callers see it unchanged.
		event.offsetLocation(-hOffset, -topOffset);
		boolean b = this.textBlock.onTouchEvent(event);
		event.offsetLocation(hOffset, topOffset);
		return b;
	}

	@Override
	public final int getMinWidth () {
		final Rect bounds = this.bounds;
		// The minimum width uses the text's full width, while getWidth uses only its last line.
		return bounds.left + this.textBlock.getWidth() + bounds.right;
	}

	@Override
	public final void attach () {
		this.textBlock.attachView(hostView);
	}

	@Override
	public final void detach () {
		this.textBlock.detachView(hostView);
	}

	@Override
	public final LayoutBlock[] getBlocks () {
		return this.blocks;
	}

	@Override
	public final int getWidth () {
		final Rect bounds = this.bounds;
		return bounds.left + this.textBlock.getLastLineWidth() + bounds.right;
	}
}
