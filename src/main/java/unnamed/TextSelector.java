/*
 * Tracks a text selection that can span several rows of a scrolling container and several text
 * runs (segments) inside each row, and turns it into highlighting and copied text. A row is the
 * adapter position when a recycler is set, otherwise the child index in the container. startDrag
 * picks the first segment, startSelection seeds the range, and drags go through handleDrag and
 * moveSelectionTo, which move one end and re-anchor the other through moveStartHandle or
 * moveEndHandle. Each touched row's segment texts are cached with watcher spans stripped, so
 * getSelectedText can rebuild the copy after the views have been recycled. Almost every method
 * clears and refills the single shared tempSegmentBuffer, so its contents belong to whichever call
 * ran last.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.NoCopySpan;
import android.text.SpanWatcher;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class TextSelector extends SelectionBase<BoundedContent> {

	/**
	 * startRow/endRow are rows and startIndex/endIndex are segment positions inside them;
	 * anchorStart and anchorEnd are character offsets within the start and end segments.
	 * initialIndex is the segment hit by startDrag. A value of -1 means unset.
	 */
	public int startRow = -1, endRow = -1, startIndex = -1, endIndex = -1, anchorStart,
			anchorEnd, initialIndex = -1;
	// Cached segment texts and prefixes, keyed by row + (segment index << 16).
	public final SparseArray<CharSequence> segmentText = new SparseArray<>();
	/**
	 * Prefix text for the same keys; getSelectedText puts it, plus a space, before most whole or
	 * end segments. It has no entry when a segment has no prefix.
	 */
	public final SparseArray<CharSequence> prefixText = new SparseArray<>();
	/**
	 * Number of segments cached per row; getSelectedText uses it to know how many keys to read for
	 * rows it copies whole.
	 */
	public final SparseIntArray segmentCounts = new SparseIntArray();
	/**
	 * When set, row views are looked up by adapter position and isInVisibleRange checks against
	 * the visible positions; when null, rows are treated as direct child indices of the container.
	 */
	public androidx.recyclerview.widget.LinearLayoutManager lm;
	/**
	 * Scratch list shared by nearly every method. Callers such as startDrag and selectRange read
	 * it right after another method filled it, so an extra collectTextRuns call between them would
	 * change what they see.
	 */
	public final ArrayList<TextRunInfo> tempSegmentBuffer = new ArrayList<>();
	/**
	 * Fixed end used by extendSelection; savedStartRow of -1 means it has not been captured yet.
	 */
	public int savedStartRow = -1, savedStartOffset = -1, savedStartIndex = 0;
	/**
	 * True while the end handle is positioned (moveEndHandle), false after moveStartHandle. It
	 * decides which tracked segment, startIndex or endIndex, the helpers read from current.
	 */
	public boolean selectingEnd;

	/**
	 * Builds a detached copy for the cache: null becomes an empty string, plain text becomes a
	 * String, and spanned text keeps every span except TextWatcher, SpanWatcher and NoCopySpan.
	 * Spans with a negative start, a reversed range or a start past the end are dropped, and ends
	 * past the copy are clamped to its length.
	 */
	public static CharSequence copyWithoutWatchers(CharSequence s) {
		if (s == null) {
			return "";
		}
		if (!(s instanceof Spanned)) {
			return s.toString();
		}

		Spanned src = (Spanned) s;
		SpannableStringBuilder copy = new SpannableStringBuilder(s.toString());
		Object[] spans = src.getSpans(0, src.length(), Object.class);
		for (Object span : spans) {
			if (span instanceof TextWatcher || span instanceof SpanWatcher || span instanceof NoCopySpan) {
				continue;
			}
			int start = src.getSpanStart(span);
			int end = src.getSpanEnd(span);
			if (start < 0 || end < start || start > copy.length()) {
				continue;
			}
			copy.setSpan(span, start, Math.min(end, copy.length()), src.getSpanFlags(span));
		}
		return copy;
	}

	{
		// Turned on from construction; handleDrag returns false at once while it is off.
		enabled = true;
	}

	public TextSelector() {
	}

	@Override
	public final boolean canDrag(int which) {
		// A selection covering more than one row or segment can always be dragged; only a
		// single-segment selection uses the base rule.
		return startRow != endRow || startIndex != endIndex ? true : super.canDrag(which);
	}

	@Override
	public void restoreAnchor() {
		// The segment being edited in current is startIndex while the end handle is out and
		// endIndex otherwise. Its offset is copied back to the matching anchor only when current's
		// row and that segment are the true start or end.
		int rowIndex = getRowIndex((BoundedContent) current);
		var indexToCheck = selectingEnd ? startIndex : endIndex;

		if (rowIndex == startRow && indexToCheck == startIndex) anchorStart = startOffset;
		if (rowIndex == endRow && indexToCheck == endIndex) anchorEnd = endOffset;
	}

	@Override
	public final void startSelection(SelectionItem start, SelectionItem end) {
		// Resets both ends to the row of the touched view and the segment found by startDrag, then
		// caches every segment of that row. Nothing changes when the view is not under the
		// container.
		BoundedContent tv = (BoundedContent) start;
		int rowIndex = getRowIndex(tv);
		if (rowIndex >= 0) {
			startRow = endRow = rowIndex;
			startIndex = endIndex = initialIndex;

			ArrayList<TextRunInfo> segments = tempSegmentBuffer;
			segments.clear();
			tv.collectTextRuns(segments);
			int segmentCount = segments.size();
			segmentCounts.put(rowIndex, segmentCount);

			for (int i = 0; i < segmentCount; i++) {
				cacheSegment(rowIndex, i, segments.get(i));
			}
		}
	}

	@Override
	public final void moveStartHandle() {
		if (!isSelectionActive()) return;

		selectingEnd = false;
		if (endRow >= 0) {
			BoundedContent tv;
			// Finds the view holding the end row. Without a layout manager the row is used as a
			// child index, so it must be within the child count; an off-screen row leaves current
			// null and stops.
			if (lm != null) tv = (BoundedContent) lm.findViewByPosition(endRow);
			else if (endRow < container.getChildCount()) tv = (BoundedContent) container.getChildAt(endRow);
			else tv = null;
			if (tv == null) {
				current = null;
				return;
			}
			current = tv;

			// The anchored start offset only applies when the selection lies within one segment.
			startOffset = startRow != endRow ? 0 : startIndex != endIndex ? 0 : anchorStart;
			endOffset = anchorEnd;

			// selectingEnd is false here, so this reads the end segment's text and clamps
			// endOffset to it. For example, an anchorEnd of 40 on a 25-character segment becomes
			// 25.
			CharSequence t = getSegmentText(tv, false);
			if (endOffset > t.length()) {
				endOffset = t.length();
			}
			ArrayList<TextRunInfo> segments = tempSegmentBuffer;
			segments.clear();
			( (BoundedContent) current).collectTextRuns(segments);
			// The handle is placed at the end segment's origin only when endIndex is a valid
			// position in the view's runs.
			if (endIndex >= 0 && endIndex < segments.size()) {
				handleX = segments.get(endIndex).getX();
				handleY = segments.get(endIndex).getY();
			}
		}
	}

	@Override
	public final void moveEndHandle() {
		if (!isSelectionActive()) return;

		selectingEnd = true;
		if (startRow >= 0) {
			BoundedContent tv;
			// Mirror of moveStartHandle: current becomes the view of the start row, found the same
			// way.
			if (lm != null) tv = (BoundedContent) lm.findViewByPosition(startRow);
			else if (startRow < container.getChildCount()) tv = (BoundedContent) container.getChildAt(startRow);
			else tv = null;
			if (tv == null) {
				current = null;
				return;
			}
			current = tv;
			// The anchored end offset only applies when the selection lies within one segment.
			endOffset = startRow != endRow ? getSegmentText(tv, false).length() :
					startIndex != endIndex ? getSegmentText(tv, false).length() : anchorEnd;
			startOffset = anchorStart;
			ArrayList<TextRunInfo> segments = tempSegmentBuffer;
			segments.clear();
			( (BoundedContent) current).collectTextRuns(segments);
			if (startIndex >= 0 && startIndex < segments.size()) {
				handleX = segments.get(startIndex).getX();
				handleY = segments.get(startIndex).getY();
			}
		}
	}

	@Override
	public final boolean handleDrag(int x, int y) {
		if (!enabled) {
			return false;
		}
		// When the point is strictly inside current's vertical span, the drag stays in that view
		// and only a change of segment moves the selection.
		if (y > ( (BoundedContent) current).getTop() && y < ( (BoundedContent) current).getBottom()) {
			var indexToCheck = selectingEnd ? startIndex : endIndex;
			int newIndex = findSegmentAt((int) (x - ( (BoundedContent) current).getX()),
					(int) (y - ( (BoundedContent) current).getY()), (BoundedContent) current);
			// Staying on the same segment is left to the base class offset handling, so this
			// returns false.
			if (newIndex != indexToCheck && newIndex >= 0) {
				moveSelectionTo((BoundedContent) current, (BoundedContent) current, newIndex);
				return true;
			}
		}
		else {
			// Otherwise the first selectable child whose vertical span contains y becomes the new
			// current view. If that child has no segment at the point, the drag is refused.
			int count = container.getChildCount();
			for (int i = 0; i < count; i++) {
				if (isSelectableView(container.getChildAt(i))) {
					BoundedContent child = (BoundedContent) container.getChildAt(i);
					if (y > child.getTop() && y < child.getBottom()) {
						int newIndex = findSegmentAt((int) (x - child.getX()), (int) (y - child.getY()), child);
						if (newIndex >= 0) {
							moveSelectionTo((BoundedContent) current, child, newIndex);
							current = child;
							return true;
						}
						else return false;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns the segment of tv nearest the point, in tv's coordinates. If tv is a ViewGroup, it
	 * first descends into a BoundedContent child that contains y and returns an index into that
	 * child's runs. tempSegmentBuffer is left holding the runs of the view that was searched last.
	 */
	public final int findSegmentAt(int x, int y, BoundedContent tv) {
		if (tv instanceof ViewGroup) {
			for (int i = 0; i < ( (ViewGroup) tv).getChildCount(); i++) {
				View t = ( (ViewGroup) tv).getChildAt(i);
				if (t instanceof BoundedContent && y > t.getY() && y < (t.getY() + t.getHeight())) {
					return findSegmentAt((int) (x - t.getX()), (int) (y - t.getY()), (BoundedContent) t);
				}
			}
		}
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		tv.collectTextRuns(segments);
		if (segments.isEmpty()) {
			return -1;
		}
		int lastDif = Integer.MAX_VALUE, closest = -1, index = Integer.MAX_VALUE;
		// The vertical pass runs from the last segment backwards, so on equal distance the later
		// segment wins. For example, with y=50, a run spanning 100–140 scores 50 and a run
		// spanning 0–40 scores 10, so the second is chosen.
		for (int i = segments.size() - 1; i >= 0; i--) {
			TextRunInfo seg = segments.get(i);
			int top = seg.getY();
			int bottom = (top + seg.getLayout().getHeight());
			if (y < top || y >= bottom) {
				int dif = Math.min(Math.abs(y - top), Math.abs(y - bottom));
				if (dif < lastDif) {
					lastDif = dif;
					closest = i;
				}
			}
			else {
				// The segment contains y, so it is at zero distance
				closest = i;
				lastDif = 0;
				break;
			}
		}
		if (closest < 0) {
			return -1;
		}

		int row = segments.get(closest).getRow();
		// Within 24 dp of a run whose row is above 0, the choice is narrowed among runs on that
		// same row by horizontal distance. A run whose x-range contains x is returned at once.
		if (row > 0 && lastDif < AndroidUtilities.dp(24.0f)) {
			for (int i = segments.size() - 1; i >= 0; i--) {
				TextRunInfo seg = segments.get(i);
				if (seg.getRow() == row) {
					int start = seg.getX();
					int end = seg.getX() + seg.getLayout().getWidth();
					if (x < start || x > end) {
						int dif = Math.min(Math.abs(x - start), Math.abs(x - end));
						if (dif < index) {
							index = dif;
							closest = i;
						}
					}
					else return i;
				}
			}
		}
		return closest;
	}

	@Override
	public final boolean isInVisibleRange() {
		if (lm == null) {
			return true;
		}
		// True when either visible edge lies inside the selected rows or the selection lies wholly
		// inside the visible range. With visible 10–20, a selection of 3–5 gives false and one of
		// 15–30 gives true.
		int first = lm.findFirstVisibleItemPosition();
		int last = lm.findLastVisibleItemPosition();
		return (first >= startRow && first <= endRow) || (last >= startRow && last <= endRow)
				|| (startRow >= first && endRow <= last);
	}

	/**
	 * Walks up from tv to the direct child of the container and returns that child's adapter
	 * position or child index. It gives -1 when the chain ends in null or in a parent that is not
	 * a View before it reaches the container.
	 */
	public final int getRowIndex(BoundedContent tv) {
		View view = (View) tv;
		ViewParent parent=view.getParent();
		while (parent != container && parent != null) {
			if (!(parent instanceof View)) {
				parent = null;
				break;
			}
			view = (View) parent;
			parent = view.getParent();
		}
		return parent != null ? recycler != null ? recycler.getChildAdapterPosition(view) :
				container.indexOfChild(view) : -1;
	}

	public final CharSequence getSegmentText(BoundedContent tv, boolean start) {
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		tv.collectTextRuns(segments);
		// start picks the drag's initial segment; otherwise it picks the segment being edited in
		// current, as described for selectingEnd. Out-of-range indices give an empty string.
		var index = start ? initialIndex : selectingEnd ? startIndex : endIndex;
		if (segments.isEmpty() || index < 0 || index >= segments.size()) {
			return "";
		}
		return segments.get(index).getLayout().getText();
	}

	@Override
	public final void reset(boolean all) {
		super.reset(all);
		// Cached segment texts and counts are dropped along with the range, and savedStartRow
		// returns to -1 so the next extendSelection captures a fresh fixed end.
		startRow = endRow = startIndex = endIndex = -1;
		segmentText.clear();
		segmentCounts.clear();
		savedStartRow = savedStartOffset = -1;
	}

	public final boolean isSelectableView(View v) {
		if (v instanceof BoundedContent) {
			ArrayList<TextRunInfo> segments = tempSegmentBuffer;
			segments.clear();
			( (BoundedContent) v).collectTextRuns(segments);
			// A collapsible view is selectable even with no runs; any other BoundedContent needs
			// at least one run.
			return v instanceof CollapsibleView || !segments.isEmpty();
		}
		return false;
	}

	/**
	 * Moves the dragged end to segment index of tv's row, given the row of the previous view old.
	 * forward true means the start end is the one moving, and false means the end end. When the
	 * move crosses the fixed end, the ends are swapped and forward flips.
	 */
	public final void moveSelectionTo(BoundedContent old, BoundedContent tv, int index) {
		int row = getRowIndex(tv);

		int lastRow;
		if (old != null) lastRow = getRowIndex(old);
		else lastRow = -1;
		// Redraws the container children before the state changes so highlights from the old range
		// are repainted.
		invalidateChildren();
		// With multiSelect and the whole range in one row, the side of the selection decides which
		// end moves. The new start segment gets anchorStart set to the start segment's full length
		// from moveEndHandle, and startOffset one less; a new end segment starts with anchorEnd at
		// 0.
		if (multiSelect && startRow == endRow) {
			if (row == startRow) {
				if (index < startIndex) {
					startIndex = index;
					forward = true;
					moveEndHandle();
					startOffset = (anchorStart = endOffset) - 1;
				}
				else {
					endIndex = index;
					forward = false;
					moveStartHandle();
					anchorEnd = 0;
				}
			}
			else if (row < startRow) {
				startRow = row;
				startIndex = index;
				forward = true;
				moveEndHandle();
				startOffset = (anchorStart = endOffset) - 1;
			}
			else {
				endRow = row;
				endIndex = index;
				forward = false;
				moveStartHandle();
				anchorEnd = 0;
			}
		}
		else if (forward) {
			// Moving the start inside the same view: it stays the start as long as it does not
			// pass the end segment, or the end lies in a later row.
			if (row == lastRow && (index <= endIndex || row < endRow)) {
				startRow = row;
				startIndex = index;
				moveEndHandle();
				anchorStart = endOffset;
			}
			else if (row == lastRow || row > endRow) {
				endRow = row;
				startIndex = endIndex;
				endIndex = index;
				forward = false;
				anchorStart = anchorEnd;
				moveStartHandle();
				anchorEnd = 0;
			}
			else {
				startRow = row;
				startIndex = index;
				moveEndHandle();
				anchorStart = endOffset;
			}
		}
		else {
			// Moving the end inside the same view: it stays the end unless it goes before the
			// start segment in the start row.
			if (row == lastRow && (index >= startIndex || row > startRow)) {
				endRow = row;
				endIndex = index;
				moveStartHandle();
				anchorEnd = 0;
			}
			else if (row == lastRow || row < startRow) {
				startRow = row;
				endIndex = startIndex;
				startIndex = index;
				forward = true;
				anchorEnd = anchorStart;
				moveEndHandle();
				anchorStart = endOffset;
			}
			else {
				endRow = row;
				endIndex = index;
				moveStartHandle();
				anchorEnd = 0;
			}
		}
		// Caches every segment of the destination row so getSelectedText can still read it after
		// the view is recycled.
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		tv.collectTextRuns(segments);
		int segmentCount = segments.size();
		segmentCounts.put(row, segmentCount);

		for (int i = 0; i < segmentCount; i++) {
			cacheSegment(row, i, segments.get(i));
		}
	}

	public final void cacheSegment(int rowIndex, int spanIndex, TextRunInfo seg) {
		// Segment indices sit above bit 16. For example, row 5 and segment 2 give 5 + 131072 =
		// 131077.
		int key = rowIndex + (spanIndex << 16);
		CharSequence segmentText = copyWithoutWatchers(seg.getText());
		this.segmentText.put(key, segmentText);

		CharSequence prefixText = seg.getPrefix();
		if (prefixText == null) {
			// Removing the entry keeps an older prefix for this key from being copied with the new
			// text.
			this.prefixText.remove(key);
			return;
		}
		this.prefixText.put(key, copyWithoutWatchers(prefixText));
	}

	public final void cacheText(int rowIndex, String text) {
		// Plain text is stored as segment 0 of the row (key equals row). The count is raised to at
		// least 1 so getSelectedText reads it; a missing count reads as 0 and becomes 1.
		segmentText.put(rowIndex, copyWithoutWatchers(text));
		prefixText.remove(rowIndex);
		segmentCounts.put(rowIndex, Math.max(1, segmentCounts.get(rowIndex)));
	}

	/**
	 * Refills tempSegmentBuffer with tv's runs and caches them all under row; selectRange reads
	 * the buffer afterwards.
	 */
	public final void cacheSegments(BoundedContent tv, int row) {
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		tv.collectTextRuns(segments);
		int segmentCount = segments.size();
		segmentCounts.put(row, segmentCount);
		for (int i = 0; i < segmentCount; i++) {
			cacheSegment(row, i, segments.get(i));
		}
	}

	/**
	 * Paints the selected part of segment index of tv, comparing its row and segment with both
	 * ends. The end offset anchorEnd is clamped to the segment's length. Segments before the start
	 * or after the end paint nothing.
	 */
	public final void drawSegment(Canvas canvas, BoundedContent tv, int index) {
		fillPaint.setColor(Theme.getColor(Theme.selectionHighlight, theme));
		strokePaint.setColor(Theme.getColor(Theme.selectionHighlight, theme));
		int row = getRowIndex(tv);
		if (row < 0) {
			return;
		}
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		tv.collectTextRuns(segments);
		if (index < 0 || index >= segments.size()) {
			return;
		}
		TextRunInfo seg = segments.get(index);
		if (seg == null || seg.getLayout() == null || seg.getLayout().getText() == null) {
			return;
		}
		int end = anchorEnd;
		if (end > seg.getLayout().getText().length()) {
			end = seg.getLayout().getText().length();
		}
		var currentIndex = index;
		var lastIndex = startIndex;
		var finalIndex = endIndex;
		var firstRow = startRow;
		var lastRow = endRow;
		// Single-row selection: the only segment spans anchorStart to end, the start segment runs
		// to its end, the end segment starts at 0, and segments strictly between them are full.
		if (row == firstRow && row == lastRow) {
			var textLength = seg.getLayout().getText().length();
			if (currentIndex == lastIndex && currentIndex == finalIndex) {
				drawSelection(canvas, seg.getLayout(), anchorStart, end, true, true, 0);
			}
			else if(currentIndex == lastIndex)
				drawSelection(canvas, seg.getLayout(), anchorStart, textLength,true, false, 0);
			else if (currentIndex == finalIndex)
				drawSelection(canvas, seg.getLayout(), 0, end, false, true, 0);
			else if(currentIndex > lastIndex && currentIndex < finalIndex)
				drawSelection(canvas, seg.getLayout(),0, textLength,false, false, 0);
		}
		else if (row == firstRow && currentIndex == lastIndex) {
			var textLength = seg.getLayout().getText().length();
			drawSelection(canvas, seg.getLayout(), anchorStart, textLength,true, false, 0);
		}
		else if (row == lastRow && finalIndex == currentIndex) {
			drawSelection(canvas, seg.getLayout(), 0, end,false, true, 0);
		}
		else if ((row > firstRow && row < lastRow) || (row == firstRow && currentIndex > lastIndex) || (row == lastRow && currentIndex < finalIndex)) {
			drawSelection(canvas, seg.getLayout(), 0, seg.getLayout().getText().length(),false, false, 0);
		}
	}

	/**
	 * Widens a single-segment selection to its whole segment. It returns false for multi-segment
	 * selections, empty segments, or when the anchors already cover 0 to the full length.
	 */
	public final boolean selectAllText() {
		if (!isSelectionActive() || current == null || startRow != endRow ||
				startIndex != endIndex) {
			return false;
		}
		int index = startIndex >= 0 ? startIndex : 0;
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		( (BoundedContent) current).collectTextRuns(segments);
		if (segments.isEmpty() || index >= segments.size()) {
			return false;
		}
		int length = segments.get(index).getLayout().getText().length();
		if (length <= 0 || (anchorStart <= 0 && anchorEnd >= length)) {
			return false;
		}
		return selectRange((BoundedContent) current, index, 0, length);
	}

	/**
	 * Moves the live end of the selection to target's row, with x used as the segment index and y
	 * as the character offset. The first call saves the current start as the fixed end, and later
	 * calls keep pivoting on it.
	 */
	public final boolean extendSelection(int x, int y, BoundedContent target) {
		int row = getRowIndex(target);
		if (row < 0) {
			return false;
		}

		if (savedStartRow < 0) {
			savedStartRow = startRow;
			savedStartIndex = startIndex;
			savedStartOffset = anchorStart;
		}

		cacheSegments(target, row);

		// Fix savedStart as the anchor; current row/span/offset becomes the
		// live-moving end. Swap so earlier position is always the start.
		int comparison;
		// Positions are ordered by row, then segment index, then offset. With a saved (row 3,
		// segment 0, offset 5) and a new (3, 0, 2), the comparison is -1, so the range becomes
		// offsets 2 to 5.
		if (row != savedStartRow) {
			comparison = Integer.compare(row, savedStartRow);
		}
		else if (x != savedStartIndex) {
			comparison = Integer.compare(x, savedStartIndex);
		}
		else {
			comparison = Integer.compare(y, savedStartOffset);
		}

		int minRow, minIndex, minOffset, maxRow, maxIndex, maxOffset;
		if (comparison < 0) {
			minRow = row; minIndex = x; minOffset = y;
			maxRow = savedStartRow; maxIndex = savedStartIndex; maxOffset = savedStartOffset;
		}
		else {
			minRow = savedStartRow; minIndex = savedStartIndex; minOffset = savedStartOffset;
			maxRow = row; maxIndex = x; maxOffset = y;
		}

		// If both ends are the same position, nothing is selected, so the selection is cleared;
		// the call still reports that it was handled.
		if (minRow == maxRow && minIndex == maxIndex && minOffset == maxOffset) {
			reset(false);
			return true;
		}

		startRow = minRow; startIndex = minIndex; anchorStart = minOffset;
		endRow = maxRow; endIndex = maxIndex; anchorEnd = maxOffset;
		// Places the handle state at the end; selectingEnd becomes false.
		moveStartHandle();

		invalidateChildren();
		if (overlay != null) {
			overlay.invalidate();
		}
		AndroidUtilities.syncHost(host);
		AndroidUtilities.notifyHost(host);
		return true;
	}

	/**
	 * Selects fromOffset to toOffset inside one segment of target, in either order. It fails when
	 * target has no row or the range is empty. The saved start keeps the unsorted fromOffset, so a
	 * later extendSelection pivots on the point the caller started from.
	 */
	public final boolean selectRange(BoundedContent target, int spanIndex, int fromOffset, int toOffset) {
		int row = getRowIndex(target);
		if (row < 0 || fromOffset == toOffset) {
			return false;
		}

		int start = Math.min(fromOffset, toOffset);
		int end = Math.max(fromOffset, toOffset);

		current = target;
		startRow = endRow = row;
		startIndex = endIndex = spanIndex;
		startOffset = anchorStart = start;
		endOffset = anchorEnd = end;

		savedStartRow = row;
		savedStartOffset = fromOffset;
		savedStartIndex = spanIndex;

		cacheSegments(target, row);

		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		// The buffer still holds target's runs from cacheSegments. The handle goes to the chosen
		// segment's origin, or to the first segment if spanIndex is out of range.
		if (!segments.isEmpty() && spanIndex >= 0 && spanIndex < segments.size()) {
			handleX = segments.get(spanIndex).getX();
			handleY = segments.get(spanIndex).getY();
		} else if (!segments.isEmpty()) {
			handleX = segments.get(0).getX();
			handleY = segments.get(0).getY();
		}

		if (overlay != null) overlay.setVisibility(View.VISIBLE);
		prepareOverlay();
		invalidateChildren();
		updateActions();
		AndroidUtilities.syncHost(host);
		AndroidUtilities.notifyHost(host);

		if (callback != null) callback.onSelectionChanged(true);
		target.invalidate();
		return true;
	}

	@Override
	public final int getOffsetAt(int globalX, int globalY, int viewX, int viewY, SelectionItem item, boolean start) {
		BoundedContent tv = (BoundedContent) item;
		if (tv == null) {
			return -1;
		}

		var rawX = globalX - viewX;
		var rawY = globalY - viewY;
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		tv.collectTextRuns(segments);
		var indexToCheck = start ? initialIndex : selectingEnd ? startIndex : endIndex;
		if (indexToCheck < 0 || indexToCheck >= segments.size()) {
			return -1;
		}
		Layout l = segments.get(indexToCheck).getLayout();
		// Clamps the point into the layout: negative coordinates become 1, x past the width
		// becomes the width, and y below the last line becomes one pixel above its bottom.
		if (rawX < 0) {
			rawX = 1;
		}
		if (rawY < 0) {
			rawY = 1;
		}
		if (rawX > l.getWidth()) {
			rawX = l.getWidth();
		}
		if (rawY > l.getLineBottom(l.getLineCount() - 1)) {
			rawY = l.getLineBottom(l.getLineCount() - 1) - 1;
		}
		int line = -1;
		for (int i = 0; i < l.getLineCount(); i++) {
			// Both line bounds are inclusive, so a y on a shared edge belongs to the upper line.
			if (rawY >= l.getLineTop(i) && rawY <= l.getLineBottom(i)) {
				line = i;
				break;
			}
		}
		return line >= 0 ? l.getOffsetForHorizontal(line, rawX) : -1;
	}

	/**
	 * Records where the press started and which segment it hit. The drag is dropped when no
	 * segment is found. The drag origin is read from the buffer that findSegmentAt just filled.
	 */
	public final void startDrag(View view, int x, int y) {
		if (view instanceof BoundedContent) {
			downX = x;
			downY = y;
			dragTarget = (BoundedContent) view;
			initialIndex = findSegmentAt(x, y, (BoundedContent) dragTarget);
			if (initialIndex < 0) {
				dragTarget = null;
				return;
			}
			ArrayList<TextRunInfo> segments = tempSegmentBuffer;
			dragX = segments.get(initialIndex).getX();
			dragY = segments.get(initialIndex).getY();
		}
	}

	public final void finishDrag() {
		// The finisher runs only while a drag target is set, that is, after a startDrag that hit a
		// segment.
		if (dragTarget != null) {
			dragFinisher.run();
		}
	}

	@Override
	public final int getMinLineHeight() {
		if (current == null) {
			return 0;
		}
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		( (BoundedContent) current).collectTextRuns(segments);
		var indexToCheck = selectingEnd ? startIndex : endIndex;
		if (indexToCheck < 0 || indexToCheck >= segments.size()) {
			return 0;
		}
		Layout l = segments.get(indexToCheck).getLayout();
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < l.getLineCount(); i++) {
			int dif = l.getLineBottom(i) - l.getLineTop(i);
			if (dif < min) {
				min = dif;
			}
		}
		return min;
	}

	@Override
	public final CharSequence getSelectedText() {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

		for (int r = startRow; r <= endRow; r++) {
			var startRow = this.startRow;
			var endRow = this.endRow;
			SparseIntArray segments1 = segmentCounts;
			SparseArray<CharSequence> segmentText = this.segmentText;
			SparseArray<CharSequence> prefix = this.prefixText;

			if (r == startRow) {
				// On the start row, segments run up to endIndex when the range ends in this row,
				// or else to the row's last cached segment. Missing cache entries are skipped.
				int end = startRow == endRow ? endIndex : segments1.get(r) - 1;
				for (int i = startIndex; i <= end; i++) {
					int key = r + (i << 16);
					var text = segmentText.get(key);
					if (text == null) {
						continue;
					}
					if (startRow == endRow && i == endIndex &&
							i == startIndex) {
						int startPos = anchorEnd;
						int endPos = anchorStart;
						// The two anchors may be in either order, so they are swapped into
						// ascending order. A start beyond the text adds nothing, and an end beyond
						// it is clamped.
						if (startPos >= endPos) {
							int swap = startPos;
							startPos = endPos;
							endPos = swap;
						}
						if (startPos >= text.length()) {
							continue;
						}
						if (endPos > text.length()) {
							endPos = text.length();
						}

						stringBuilder.append(
								text.subSequence(startPos, endPos));
						stringBuilder.append('\n');
					}
					else if (startRow == endRow && i == endIndex) {
						CharSequence spoiler = prefix.get(key);
						if (spoiler != null) {
							stringBuilder.append(spoiler).append(' ');
						}
						int offset = anchorEnd;
						if (offset > text.length()) {
							offset = text.length();
						}
						stringBuilder.append(text.subSequence(0, offset));
						stringBuilder.append('\n');
					}
					else if (i == startIndex) {
						int offset = anchorStart;
						if (offset < text.length()) {
							stringBuilder.append(text.subSequence(offset, text.length()));
							stringBuilder.append('\n');
						}
					}
					else {
						CharSequence spoiler = prefix.get(key);
						if (spoiler != null) {
							stringBuilder.append(spoiler).append(' ');
						}
						stringBuilder.append(text);
						stringBuilder.append('\n');
					}
				}
			}
			else if (r == endRow) {
				// On the last row, segments from 0 up to endIndex are copied; the end segment is
				// cut at anchorEnd, clamped to its length.
				for (int i = 0; i <= endIndex; i++) {
					int key = r + (i << 16);
					var text = segmentText.get(key);
					if (text == null) {
						continue;
					}
					if (this.startRow == this.endRow && i == endIndex && i == startIndex) {
						int startPos = anchorStart;
						int endPos = anchorEnd;
						if (startPos < text.length()) {
							if (endPos > text.length()) {
								endPos = text.length();
							}
							stringBuilder.append(text.subSequence(startPos, endPos));
							stringBuilder.append('\n');
						}
					}
					else if (i == endIndex) {
						CharSequence spoiler = prefix.get(key);
						if (spoiler != null) {
							stringBuilder.append(spoiler).append(' ');
						}
						int offset = anchorEnd;
						if (offset > text.length()) {
							offset = text.length();
						}
						stringBuilder.append(text.subSequence(0, offset));
						stringBuilder.append('\n');
					}
					else {
						CharSequence spoiler = prefix.get(key);
						if (spoiler != null) {
							stringBuilder.append(spoiler).append(' ');
						}
						stringBuilder.append(text);
						stringBuilder.append('\n');
					}
				}
			}
			else {
				// Rows strictly inside the range are copied whole, with their prefixes, using the
				// cached segment count.
				int count = segments1.get(r);
				for (int i = 0; i < count; i++) {
					int key = r + (i << 16);
					CharSequence spoiler = prefix.get(key);
					if (spoiler != null) {
						stringBuilder.append(spoiler).append(' ');
					}
					stringBuilder.append(segmentText.get(key));
					stringBuilder.append('\n');
				}
			}
		}

		if (stringBuilder.length() > 0) {
			// The range excludes the trailing newline. Replacement spans, sorted by KeyComparator,
			// have their covered text replaced by their own text, or removed when that text is
			// null.
			SpanReplacement[] spans = stringBuilder.getSpans(0, stringBuilder.length() - 1,
					SpanReplacement.class);
			if (spans != null && spans.length > 0) {
				Arrays.sort(spans, new KeyComparator(stringBuilder, (byte) 13));
				for (SpanReplacement span : spans) {
					int start = stringBuilder.getSpanStart(span);
					int end = stringBuilder.getSpanEnd(span);
					if (start >= 0 && end > start) {
						String replacement = span.text;
						if (replacement == null) {
							replacement = "";
						}
						stringBuilder.replace(start, end, replacement);
					}
				}
			}

			// Deleted ranges are removed after the replacements; then the trailing newline is
			// dropped. An empty builder returns null.
			DeleteSpan[] deleteSpans = stringBuilder.getSpans(0, stringBuilder.length() - 1,
					DeleteSpan.class);
			for (DeleteSpan span : deleteSpans) {
				int end = stringBuilder.getSpanEnd(span);
				stringBuilder.delete(stringBuilder.getSpanStart(span), end);
			}

			return stringBuilder.subSequence(0, stringBuilder.length() - 1);
		}
		return null;
	}

	@Override
	public final CharSequence getTextFor(SelectionItem item, boolean dragging) {
		// While dragging, the text comes from the drag's initial segment; otherwise it comes from
		// the segment being edited.
		return getSegmentText((BoundedContent) item, dragging);
	}

	@Override
	public final void invalidateChildren() {
		// Each direct child of the container is also invalidated so its highlight is drawn again.
		super.invalidateChildren();
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				container.getChildAt(i).invalidate();
			}
		}
	}

	@Override
	public final void onHandleMoved(int index, int displayIndex, boolean end, float x, float y, SelectionItem item) {
		// When end is set, the item is current and the two coordinates are equal, the raw offset
		// goes straight into startOffset when the start is moving, or into endOffset otherwise.
		// All other cases go to the base class.
		if (end && (BoundedContent) item == current && y == x) {
			if (forward) startOffset = index;
			else endOffset = index;
		}
		else super.onHandleMoved(index, displayIndex, end, x, y, (BoundedContent) item);
	}

	@Override
	public final void fillSelectionInfo(int displayIndex, SelectionInfo info, boolean start) {
		ArrayList<TextRunInfo> segments = tempSegmentBuffer;
		segments.clear();
		info.bounds = null;
		BoundedContent tv = start ? (BoundedContent) dragTarget : (BoundedContent) current;
		if (tv == null) {
			info.layout = null;
			return;
		}
		tv.collectTextRuns(segments);
		var indexToCheck = start ? initialIndex : selectingEnd ? startIndex : endIndex;
		if (indexToCheck < 0 || indexToCheck >= segments.size()) {
			info.layout = null;
		}
		else {
			info.layout = segments.get(indexToCheck).getLayout();
			info.bounds = segments.get(indexToCheck).getBounds();
			info.offsetX = info.offsetY = 0;
		}
	}

	/**
	 * Selects whole rows from startRow to endRow. The end offset is the length of the text cached
	 * under key endRow, which is segment 0 as cacheText stores it, and 0 if none is cached.
	 * current becomes the container child for endRow, or null when that row has no child. For
	 * example, rows 2 to 4 with "abc" cached for row 4 select up to offset 3.
	 */
	public final void selectRows(int startRow, int endRow) {
		if (startRow < 0 || endRow < startRow) return;

		CharSequence text = segmentText.get(endRow);
		int endOffset = text == null ? 0 : text.length();

		BoundedContent found = null;
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				View v = container.getChildAt(i);
				if (v instanceof BoundedContent && getRowIndex((BoundedContent) v) == endRow) {
					found = (BoundedContent) v;
					break;
				}
			}
		}
		current = found;

		this.startOffset = 0;
		this.endOffset = endOffset;
		this.startRow = startRow;
		this.endRow = endRow;
		this.startIndex = 0;
		this.endIndex = 0;
		this.anchorStart = 0;
		this.anchorEnd = endOffset;

		// Ensures getSelectedText reads at least segment 0 of the first and last rows; middle rows
		// use whatever counts are already cached.
		segmentCounts.put(startRow, Math.max(1, segmentCounts.get(startRow)));
		segmentCounts.put(endRow, Math.max(1, segmentCounts.get(endRow)));
		savedStartRow = startRow;
		savedStartOffset = 0;
		savedStartIndex = 0;

		if (overlay != null) overlay.setVisibility(View.VISIBLE);
		prepareOverlay();
		invalidateChildren();
		updateActions();
		AndroidUtilities.syncHost(host);
		AndroidUtilities.notifyHost(host);
		if (callback != null) callback.onSelectionChanged(true);
	}
}
