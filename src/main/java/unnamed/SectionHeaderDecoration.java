/*
 * Paints rounded section boxes behind runs of list items that `isHeaderPredicate` accepts, fills
 * the area around those boxes with the sections background color, and rounds their corners with
 * cached caps drawn on top. RecyclerView calls `onDraw` first, which picks a strategy from
 * `drawMode`, calls `drawSections` to paint the background outside merged vertical segments, and
 * calls `drawAllSections` to paint the boxes. `onDrawOver` then builds a corner bitmap and draws
 * caps, either one bitmap quadrant at a time or batched into one vertex mesh. While the list
 * animates, `drawAllSections` writes `capBounds` and `onDrawOver` reads it, so both must run in
 * the same frame in that order. A change of background color drops the corner cache in either
 * callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;

/**
 * Item decoration plus a clipped-draw entry point (`draw`) that share the same box-drawing code,
 * with reusable growable buffers so a frame allocates nothing unless a buffer must grow.
 */
public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration implements CanvasRectRenderer {
	/**
	 * The list this decoration serves; `onDraw` and `onDrawOver` return at once for any other
	 * parent.
	 */
	public final ChildPanelView recyclerView;
	/**
	 * Applied to attached views; a true result marks the view as part of a section box.
	 */
	public final Function2 isHeaderPredicate;
	/**
	 * Applied to the value adapter.d returns for a position, for items that are not attached or
	 * are just outside a run.
	 */
	public final Function2 sectionPredicate;
	/**
	 * Inset on each side, added to the list padding, for box edges and background strips.
	 */
	public final int horizontalMargin;
	public final float cornerRadius;

	/**
	 * `onDraw` switches on its ordinal: 0, 1 and 3 have their own cases, and every other value
	 * takes the default case.
	 */
	public DrawMode drawMode;
	/**
	 * When false, `onDraw` only draws boxes, and `drawSectionBox` hands them to
	 * `roundRectRenderer`.
	 */
	public boolean customDrawEnabled;

	// Paints.
	public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG); // Corner bitmap rendering.
	/**
	 * Holds a BitmapShader over `cacheBitmap`, so mesh corners take their pixels from texture
	 * coordinates.
	 */
	public final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG); // Corner mesh rendering.
	/**
	 * Its color doubles as the cache key for `cacheBitmap`; a mismatch with the list's background
	 * color rebuilds the corners.
	 */
	public final Paint backgroundPaint = new Paint();
	/**
	 * Reused for every section-colored fill, so its color is set just before each draw.
	 */
	public final Paint overlayPaint = new Paint();
	/**
	 * Set to opaque white in the constructor; the batched background mesh takes its colors from
	 * `vertexColors`.
	 */
	public final Paint vertexPaint = new Paint();

	/**
	 * Shared scratch rect for every box; callers fill it right before each `drawSectionBox` call.
	 */
	public final RectF tempRect = new RectF();
	public final Rect srcRect = new Rect();
	public final RectF dstRect = new RectF();

	// Segment tracking for background drawing.
	public float[] segments = new float[32];
	/**
	 * Number of floats used in `segments`, two per segment (top, bottom).
	 */
	public int segmentCount;

	// Reusable mesh buffers for background segments.
	public int vertexCount;
	/**
	 * Count of logical vertices so far; `addColoredQuad` uses it as the index base of the next
	 * quad.
	 */
	public int colorCount;
	public int indexCount;
	public float[] vertexPositions = new float[128];
	public int[] vertexColors = new int[64];
	public short[] indices = new short[96];
	/**
	 * True only inside the case 3 branch of `onDraw`, where `drawFillRect` and `drawSectionBox`
	 * append quads instead of drawing.
	 */
	public boolean batchingEnabled;

	// Rounded corner cache and mesh buffers.
	public Bitmap cacheBitmap;
	/**
	 * Side in pixels of one corner quadrant; the cache bitmap is twice this on each side.
	 */
	public int cornerSize;
	/**
	 * Radius the cache was built for; -1 forces a rebuild.
	 */
	public float cachedRadius = -1;
	/**
	 * Count of floats in `cornerPositions`; `cornerColors` is filled in step with it and is passed
	 * to `drawVertices` as the texture-coordinate array.
	 */
	public int cornerVertexCount;
	public float[] cornerPositions = new float[128];
	public float[] cornerColors = new float[128];
	public int cornerIndexCount;
	public short[] cornerIndices = new short[96];
	/**
	 * Set only during `onDrawOver` when mesh mode applies; it switches `drawCorner` between
	 * buffering and drawing the bitmap directly.
	 */
	public boolean useMesh;

	// Section bounds collection for drawAllSections().
	public float[] sectionBounds = new float[48];
	/**
	 * Count of floats in `sectionBounds`, three per record (top, bottom, alpha).
	 */
	public int rowCount;

	// Cap animation data (top, bottom, topProgress, bottomProgress).
	public float[] capBounds = new float[32];
	/**
	 * Count of floats in `capBounds`, four per merged group; rebuilt by each animating
	 * `drawAllSections`.
	 */
	public int capCount;

	// Flags for drawing context.
	public boolean drawingBackground;
	/**
	 * True only for the span of `draw`, making `drawSectionBox` draw round rects in the plain
	 * section color.
	 */
	public boolean drawingClipped;

	/** Whether the first item gets the full margin on top instead of 4dp. */
	public final boolean topMarginEnabled;
	/**
	 * Draws the boxes when neither `drawingClipped` nor `customDrawEnabled` applies.
	 */
	public final RoundRectRenderer roundRectRenderer;

	public SectionHeaderDecoration(
		ChildPanelView recyclerView,
		Function2 isHeaderPredicate,
		Function2 sectionPredicate,
		int horizontalMargin,
		float cornerRadius,
		RoundRectRenderer roundRectRenderer,
		boolean topMarginEnabled,
		boolean customDrawEnabled,
		DrawMode drawMode) {
		this.recyclerView = recyclerView;
		this.isHeaderPredicate = isHeaderPredicate;
		this.sectionPredicate = sectionPredicate;
		this.horizontalMargin = horizontalMargin;
		this.cornerRadius = cornerRadius;
		this.roundRectRenderer = roundRectRenderer;
		this.topMarginEnabled = topMarginEnabled;
		this.customDrawEnabled = customDrawEnabled;
		this.drawMode = drawMode;
		vertexPaint.setColor(0xFFFFFFFF);
	}

	/**
	 * Only raises `drawingBackground` on the object passed in; `bounds` is not read.
	 */
	@Override
	public void measure(Stopwatch sw, RectF bounds) {
		sw.drawingBackground = true;
	}

	/**
	 * Adds offset spacing around headers in the recycler view.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view,
	                           RecyclerView parent, RecyclerView.State state) {
		// Items the predicate rejects keep zero offsets.
		if (!isHeaderView(view)) return;

		final int spacing = horizontalMargin;
		outRect.left = spacing;
		outRect.right = spacing;

		// The null checks cover views that have no holder and a list that has no adapter; in
		// either case only the side insets apply.
		final ViewHolder holder = parent.getChildViewHolder(view);
		final Adapter adapter = parent.getAdapter();
		if (holder != null && adapter != null) {
			final int position = holder.d();
			if (position == RecyclerView.NO_POSITION) return;

			// The two checks are independent, so a list with a single item can get both top and
			// bottom spacing.
			if (position == 0)                   outRect.top    = topMarginEnabled ? spacing : AndroidUtilities.dp(4.0F);
			if (position == adapter.b() - 1) outRect.bottom = spacing;
		}
	}

	/**
	 * Draws the section boxes clipped to {@code bounds}, with rounded corners.
	 */
	@Override
	public void draw(Canvas canvas, RectF bounds) {
		// Saving first lets `restore` undo the clip; the finally block clears the flag and
		// restores the canvas even when drawing throws.
		canvas.save();
		try {
			canvas.clipRect(bounds);
			drawingClipped = true;
			drawAllSections(canvas);
		} finally {
			drawingClipped = false;
			canvas.restore();
		}
	}

	/**
	 * Draws section backgrounds as a behind item decoration.
	 */
	@Override
	public void onDraw(Canvas canvas, RecyclerView parent) {
		if (parent != recyclerView) return;

		// The corner cache is filled with the background color, so any color change must rebuild
		// it before the next caps are drawn.
		final int bgColor = recyclerView.getSectionsBackgroundColorForDecoration();
		if (backgroundPaint.getColor() != bgColor) {
			backgroundPaint.setColor(bgColor);
			cacheBitmap = null;
			cachedRadius = -1;
		}

		// With custom drawing off, the background is left to other code and only the boxes are
		// drawn.
		if (!customDrawEnabled) {
			drawAllSections(canvas);
			return;
		}

		switch (drawMode.ordinal()) {
			// Mode 0 floods the whole view with the background, then paints the boxes over it.
			case 0: {
				canvas.drawRect(0, 0, recyclerView.getWidth(), recyclerView.getHeight(), backgroundPaint);
				drawAllSections(canvas);
				break;
			}
			// Mode 1 floods the view with the fully opaque section color, repaints the background
			// outside the segments with tolerance 0, and then draws only boxes that are not
			// opaque, because opaque boxes are already covered.
			case 1: {
				overlayPaint.setColor(getSectionColorWithAlpha(1));
				canvas.drawRect(0, 0, recyclerView.getWidth(), recyclerView.getHeight(), overlayPaint);
				drawSections(canvas, 0);
				drawingBackground = true;
				drawAllSections(canvas);
				drawingBackground = false;
				break;
			}
			// Mode 3 collects every fill and box as colored quads and issues a single
			// `drawVertices` call; the counters must be reset first because the arrays are reused
			// across frames.
			case 3: {
				vertexCount = 0;
				colorCount = 0;
				indexCount = 0;
				batchingEnabled = true;
				drawSections(canvas, 0);
				drawAllSections(canvas);
				batchingEnabled = false;

				if (vertexCount != 0) {
					canvas.drawVertices(Canvas.VertexMode.TRIANGLES, vertexCount, vertexPositions, 0, null, 0, vertexColors, 0, indices, 0, indexCount, vertexPaint);
				}
				break;
			}
			// Default mode paints the background with a 1px tolerance, so fills overlap box edges
			// and hide seams, then draws the boxes.
			default: {
				drawSections(canvas, 1);
				drawAllSections(canvas);
				break;
			}
		}
	}

	/**
	 * Draws rounded corner caps above all sections (on top of everything).
	 */
	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent) {
		if (parent != recyclerView) return;

		final float radius = cornerRadius;
		// With no radius there is nothing to round, so no cache is built and no caps are drawn.
		if (radius <= 0) return;

		// Refresh corner cache if background color or radius changed.
		final int bgColor = recyclerView.getSectionsBackgroundColorForDecoration();
		if (backgroundPaint.getColor() != bgColor) {
			backgroundPaint.setColor(bgColor);
			cacheBitmap = null;
			cachedRadius = -1;
		}

		// Rounds the radius up with a floor of 1; for example, radius 12.5 gives `cornerSize` 13
		// and a 26x26 bitmap.
		final int newCorner = Math.max(1, (int) Math.ceil(radius));
		if (cacheBitmap == null || cornerSize != newCorner || cachedRadius != radius) {
			cornerSize = newCorner;
			cachedRadius = radius;
			int s = cornerSize * 2;
			// The bitmap is background color with a circle of `radius` cleared at its center, so
			// each quadrant is opaque only outside the arc and masks one box corner into a rounded
			// shape.
			cacheBitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
			Canvas cacheCanvas = new Canvas(cacheBitmap);
			cacheCanvas.drawColor(backgroundPaint.getColor());
			Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			cacheCanvas.drawCircle(cornerSize, cornerSize, radius, erasePaint);
			// CLAMP tiling with texture coordinates in bitmap pixels lets the mesh path sample the
			// same quadrants as `drawCorner` does with `srcRect`.
			shaderPaint.setShader(new BitmapShader(cacheBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}

		useMesh = customDrawEnabled && drawMode == DrawMode.DRAW_VERTICES;
		if (useMesh) {
			// Mesh buffers are reused, so the counts restart for each frame.
			cornerVertexCount = 0;
			cornerIndexCount = 0;
		}

		// While animating, caps follow the merged groups `drawAllSections` recorded during this
		// frame's `onDraw`, not individual views.
		if (parent.isAnimating()) {
			// Animating: iterate expanding caps for smooth animation.
			final float startX = recyclerView.getPaddingLeft() + horizontalMargin;
			final float endX = recyclerView.getWidth() - recyclerView.getPaddingRight() - horizontalMargin;
			// Caps fade out when two boxes come within 20% of the radius of each other. For
			// example, radius 20 gives a fade range of 4, and a gap of 2 scales the cap to 0.5 of
			// its size.
			final float fadeRange = radius * 0.2f;
			for (int ci = 0; ci < capCount; ci += 4) {
				float top = capBounds[ci], topP = capBounds[ci + 1];
				float bot = capBounds[ci + 2], botP = capBounds[ci + 3];

				// `capBounds[ci - 3]` is the previous group's bottom, so this shrinks this group's
				// top caps as the gap above narrows.
				if (fadeRange > 0 && ci > 0) {
					float gap = top - capBounds[ci - 3];
					float scale = Math.max(0.0F, Math.min(1.0F, gap / fadeRange));
					bot = Math.min(bot, scale);
				}
				// `capBounds[ci + 4]` is the next group's top, so this shrinks the bottom caps as
				// the gap below narrows.
				if (fadeRange > 0 && ci + 4 < capCount) {
					float gap = capBounds[ci + 4] - topP;
					float scale = Math.max(0.0F, Math.min(1.0F, gap / fadeRange));
					botP = Math.min(botP, scale);
				}

				// Skip top caps where a view with square top corners starts at the same position.
				boolean isTopBoundary = true;
				// A child with square top corners whose top lies within 1px of the box top keeps
				// that edge square.
				for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
					View section = recyclerView.getChildAt(i);
					if (ChildPanelView.hasSquareTopCorners(section) && Math.abs(ChildPanelView.getItemTop(section) - top) < 1) {
						isTopBoundary = false;
						break;
					}
				}
				if (isTopBoundary) {
					drawTopCaps(startX, endX, top, bot, canvas);
				}
				drawEdgeCaps(startX, endX, topP, botP, canvas);
			}
		} else {
			// Not animating: iterate visible headers directly.
			for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; ++i) {
				View view = recyclerView.getChildAt(i);
				ViewHolder holder = recyclerView.getChildViewHolder(view);
				int position = recyclerView.getChildAdapterPosition(view);
				// Applies the same filters as the background pass, and also skips views with no
				// adapter position and holders for which l() is true.
				if (view == recyclerView.getEmptyView()
					|| view.getVisibility() != View.VISIBLE
					|| view.getAlpha() <= 0
					|| position == RecyclerView.NO_POSITION
					|| (holder != null && holder.l())
					|| !isHeaderView(view)
					|| recyclerView.isPositionExcluded(position)) {
					continue;
				}
				float l = view.getX(), r = l + view.getWidth();
				// Top caps go only at the start of a run, where the previous position is not
				// decorated, and never on views that keep square top corners.
				if (!isHeaderPosition(position - 1) && !ChildPanelView.hasSquareTopCorners(view)) {
					drawTopCaps(l, r, ChildPanelView.getItemTop(view), 1, canvas);
				}
				// Bottom caps go only at the end of a run; progress 1 means full-size corners.
				if (!isHeaderPosition(position + 1)) {
					drawEdgeCaps(l, r, ChildPanelView.getItemBottom(view), 1, canvas);
				}
			}
		}
		// Each entry packs a start position in the high 32 bits and an end position in the low 32
		// bits; for example, `(5L << 32) | 9` covers positions 5 to 9. Caps are drawn only for
		// ends whose views are attached.
		for (int i = 0; recyclerView.sectionRanges != null && i < recyclerView.sectionRanges.size(); i++) {
			long group = (Long) recyclerView.sectionRanges.get(i);
			int startIdx = (int) (group >> 32);
			int endIdx   = (int) group;

			View startView = recyclerView.findViewByPosition(startIdx);
			View endView = recyclerView.findViewByPosition(endIdx);

			if (startView != null && !ChildPanelView.hasSquareTopCorners(startView)) {
				float l = startView.getX(), r = l + startView.getWidth();
				drawTopCaps(l, r, ChildPanelView.getItemTop(startView), 1, canvas);
			}
			if (endView != null) {
				float l = endView.getX(), r = l + endView.getWidth();
				drawEdgeCaps(l, r, ChildPanelView.getItemBottom(endView), 1, canvas);
			}
		}

		// Flushes all buffered corners in one call, with `shaderPaint` supplying the bitmap
		// pixels. `useMesh` is cleared so no later `drawCorner` call writes to the buffers.
		if (useMesh) {
			useMesh = false;
			if (cornerVertexCount != 0) {
				canvas.drawVertices(Canvas.VertexMode.TRIANGLES, cornerVertexCount, cornerPositions, 0, cornerColors, 0, null, 0, cornerIndices, 0, cornerIndexCount, shaderPaint);
			}
		}
	}

	/**
	 * Appends a segment and expands buffers if needed.
	 */
	public void addSegment(float top, float bot) {
		// Empty or inverted ranges are dropped, which is how an unattached section range gets
		// discarded.
		if (bot <= top) return;
		// Doubling always makes room here, because at most two floats are added and the array
		// never starts smaller than that.
		if (segmentCount + 2 > segments.length) {
			float[] expanded = new float[segments.length << 1];
			System.arraycopy(segments, 0, expanded, 0, segmentCount);
			segments = expanded;
		}
		segments[segmentCount++] = top;
		segments[segmentCount++] = bot;
	}

	/**
	 * Adds a solid-color quad to the mesh buffers (4 vertices, 6 indices).
	 */
	public void addColoredQuad(float left, float top, float right, float bot, int color) {
		// Degenerate rects add nothing. Vertices are stored top-left, top-right, bottom-left,
		// bottom-right, and two triangles (0,1,2) and (2,1,3) cover the quad.
		if (right <= left || bot <= top) return;
		// One doubling always suffices, because each array grows from a length larger than the 8,
		// 4 or 6 entries added per quad.
		if (vertexCount + 8 > vertexPositions.length) {
			vertexPositions = Arrays.copyOf(vertexPositions, vertexPositions.length << 1);
		}
		if (colorCount + 4 > vertexColors.length) {
			vertexColors = Arrays.copyOf(vertexColors, vertexColors.length << 1);
		}
		if (indexCount + 6 > indices.length) {
			indices = Arrays.copyOf(indices, indices.length << 1);
		}
		int base = colorCount;
		vertexPositions[vertexCount++] = left;
		vertexPositions[vertexCount++] = top;
		vertexPositions[vertexCount++] = right;
		vertexPositions[vertexCount++] = top;
		vertexPositions[vertexCount++] = left;
		vertexPositions[vertexCount++] = bot;
		vertexPositions[vertexCount++] = right;
		vertexPositions[vertexCount++] = bot;
		vertexColors[colorCount++] = color;
		vertexColors[colorCount++] = color;
		vertexColors[colorCount++] = color;
		vertexColors[colorCount++] = color;
		indices[indexCount++] = (short) base;
		indices[indexCount++] = (short) (base + 1);
		indices[indexCount++] = (short) (base + 2);
		indices[indexCount++] = (short) (base + 2);
		indices[indexCount++] = (short) (base + 1);
		indices[indexCount++] = (short) (base + 3);
	}

	/**
	 * Draws a filled rectangle — either adds it to the mesh batch or draws directly.
	 */
	public void drawFillRect(float left, float top, float right, float bot, Canvas canvas) {
		// Skips empty areas, so callers can pass clamped bounds without checking them first.
		if (right <= left || bot <= top) return;
		if (batchingEnabled) {
			addColoredQuad(left, top, right, bot, backgroundPaint.getColor());
		} else {
			canvas.drawRect(left, top, right, bot, backgroundPaint);
		}
	}

	// Segment-based background drawing
	/**
	 * Fills the background around the visible section segments.
	 */
	public void drawSections(Canvas canvas, float mergeTolerance) {
		final float w = recyclerView.getWidth(), h = recyclerView.getHeight();

		final int paddingLeft = recyclerView.getPaddingLeft();
		final int paddingRight = recyclerView.getPaddingRight();
		final int horizontal = this.horizontalMargin;
		// Both edges are clamped into the view, and `endX` is never left of `startX`. For example,
		// width 100, no padding and margin 16 give a column from 16 to 84.
		final float startX = Math.max(0.0F, Math.min(w, paddingLeft + horizontal));
		final float endX = Math.max(startX, Math.min(w, w - paddingRight - horizontal));

		// No room between the horizontal margins: fill everything.
		if (startX >= endX) {
			drawFillRect(0, 0, w, h, canvas);
			return;
		}

		// Step 1: Collect visible section segments from recycler.
		segmentCount = 0;
		for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
			View view = recyclerView.getChildAt(i);
			int position = recyclerView.getChildAdapterPosition(view);
			ViewHolder holder = recyclerView.getChildViewHolder(view);
			// Besides hidden, transparent, undecorated and excluded views, this skips views fading
			// out during an animation (holder l() true and alpha below 1), so they do not hold
			// background open.
			if (view == recyclerView.getEmptyView()
				|| view.getVisibility() != View.VISIBLE
				|| view.getAlpha() <= 0
				|| (recyclerView.isAnimating() && (holder != null && holder.l()) && view.getAlpha() < 1)
				|| !isHeaderView(view)
				|| recyclerView.isPositionExcluded(position)) {
				continue;
			}
			float top = ChildPanelView.getItemTop(view);
			float bot = ChildPanelView.getItemBottom(view);
			// The bottom info margin is left outside the segment, so it gets background paint.
			if (view instanceof BottomInfoView) {
				bot -= ((BottomInfoView) view).getBottomInfoMargin();
			}
			addSegment(top, bot);
		}
		// A section range with no attached children keeps top = h and bottom = 0, which
		// `addSegment` rejects.
		for (int i = 0; recyclerView.sectionRanges != null && i < recyclerView.sectionRanges.size(); i++) {
			long group = (Long) recyclerView.sectionRanges.get(i);
			int startIdx = (int) (group >> 32);
			int endIdx   = (int) group;

			float groupTop = h;
			float groupBot = 0;
			for (int i2 = 0, childCount = recyclerView.getChildCount(); i2 < childCount; i2++) {
				View child = recyclerView.getChildAt(i2);
				int pos = recyclerView.getChildAdapterPosition(child);
				if (pos < startIdx || pos > endIdx) continue;
				groupTop = Math.min(groupTop, ChildPanelView.getItemTop(child));
				groupBot = Math.max(groupBot, ChildPanelView.getItemBottom(child));
			}
			addSegment(groupTop, groupBot);
		}

		// Step 2: Sort segments by top position (insertion sort).
		for (int i = 2; i < segmentCount; i += 2) {
			float top = segments[i], bot = segments[i + 1];
			int j = i - 2;
			while (j >= 0 && segments[j] > top) {
				segments[j + 2] = segments[j];
				segments[j + 3] = segments[j + 1];
				j -= 2;
			}
			segments[j + 2] = top;
			segments[j + 3] = bot;
		}

		// Step 3: Merge segments that overlap or are within tolerance.
		int mergedCount = 0;
		// Merging writes in place, which is safe because `mergedCount` never passes `i`. For
		// example, (10,50) and (50.5,80) merge to (10,80) with tolerance 1 but stay apart with
		// tolerance 0.
		for (int i = 0; i < segmentCount; i += 2) {
			float top = Math.max(0.0F, segments[i]);
			float bot = Math.min(h, segments[i + 1]);
			if (bot <= top) continue;
			if (mergedCount > 0 && top <= segments[mergedCount - 1] + mergeTolerance) {
				segments[mergedCount - 1] = Math.max(segments[mergedCount - 1], bot);
			} else {
				segments[mergedCount++] = top;
				segments[mergedCount++] = bot;
			}
		}
		segmentCount = mergedCount;

		// Step 4: Draw filled regions outside section bounds.
		if (segmentCount == 0) {
			drawFillRect(0, 0, w, h, canvas);
			return;
		}
		float firstTop = segments[0], lastBot = segments[segmentCount - 1];

		// The fills above the first segment and below the last one reach `mergeTolerance` into the
		// segment, overlapping the box edge.
		if (firstTop > 0) {
			drawFillRect(0, 0, w, Math.min(h, firstTop + mergeTolerance), canvas);
		}
		if (lastBot < h) {
			drawFillRect(0, Math.max(0, lastBot - mergeTolerance), w, h, canvas);
		}

		// The side strips span from the first top to the last bottom; the area above and below is
		// already filled.
		float bgTop = firstTop > 0 ? firstTop : 0;
		float bgBot = lastBot < h ? lastBot : h;
		if (bgBot > bgTop) {
			drawFillRect(0, bgTop, Math.min(w, startX + mergeTolerance), bgBot, canvas);
			drawFillRect(Math.max(0, endX - mergeTolerance), bgTop, w, bgBot, canvas);
		}
		// Gaps between merged segments are filled only between `startX` and `endX`, since the side
		// strips already cover the rest; each fill reaches the tolerance into both neighbours.
		for (int i = 2; i < segmentCount; i += 2) {
			float gapTop = segments[i - 1], gapBot = segments[i];
			if (gapBot > gapTop) {
				drawFillRect(startX, Math.max(0, gapTop - mergeTolerance), endX, Math.min(h, gapBot + mergeTolerance), canvas);
			}
		}
	}

	/**
	 * Draws a filled section box with the section color.
	 */
	public void drawSectionBox(Canvas canvas, RectF rect, float alpha) {
		// Scales the color's own alpha; for example, base alpha 200 and alpha 0.5 give 100. The
		// result is not blended with the background.
		if (drawingClipped) {
			int color = recyclerView.getSectionColorForDecoration();
			float baseAlpha = Color.alpha(color);
			overlayPaint.setColor(ColorUtils2.setAlphaComponent(color, Math.round(Math.max(0.0F, Math.min(1.0F, alpha)) * baseAlpha)));
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, overlayPaint);
		} else if (customDrawEnabled) {
			overlayPaint.setColor(getSectionColorWithAlpha(alpha));
			// Fully opaque sections are already covered by the section-colored background fill.
			if (drawingBackground && alpha >= 1) {
				return;
			} else if (batchingEnabled) {
				addColoredQuad(rect.left, rect.top, rect.right, rect.bottom, overlayPaint.getColor());
			} else {
				canvas.drawRect(rect, overlayPaint);
			}
		} else {
			roundRectRenderer.draw(canvas, rect, 0.0F, 0.0F, alpha);
		}
	}

	/**
	 * Draws the section boxes behind the visible items.
	 */
	public void drawAllSections(Canvas canvas) {
		// While animating, views may overlap or fade, so records are collected, sorted and merged
		// before drawing. Otherwise the children are walked in order and consecutive decorated
		// views form runs.
		if (recyclerView.isAnimating()) {

			// Collect section data for the animation stage.
			rowCount = 0;
			capCount = 0;

			for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
				View section = recyclerView.getChildAt(i);
				if (section == recyclerView.getEmptyView()
					|| section.getVisibility() != View.VISIBLE
					|| section.getAlpha() <= 0.0f
					|| !isHeaderView(section)) {
					continue;
				}

				float top = ChildPanelView.getItemTop(section);
				float bot = ChildPanelView.getItemBottom(section);

				ViewHolder holder = recyclerView.getChildViewHolder(section);
				// Opaque or settled views just go through the exclusion check. A view that is
				// fading, with l() true and `holder.r` ≥ 0, is checked against the view at
				// position ceil(r / 1000) + 1; for example, r = 2500 checks position 4.
				if (holder == null || !holder.l() || !(section.getAlpha() < 1)) {
					if (recyclerView.isPositionExcluded(recyclerView.getChildAdapterPosition(section))) {
						continue;
					}
				} else if (holder.r >= 0) {
					int opposingPosition = (int) Math.ceil(holder.r / 1000.0);
					View opposingView = recyclerView.findViewByPosition(opposingPosition + 1);
					// When that view is decorated, settled, and starts above this view's bottom,
					// this record is cut to end at that view's top. The top is nudged up 1px, and
					// the record is dropped if the range inverts.
					if (opposingView != null && bot > opposingView.getY() && isHeaderView(opposingView)) {
						ViewHolder opposingHolder = recyclerView.getChildViewHolder(opposingView);
						if (opposingHolder != null && !opposingHolder.l()) {
							top -= 1;
							bot = opposingView.getY();
							if (bot < top) {
								continue;
							}
						}
					}
				}

				float alpha = section.getAlpha();

				// Checking for three free floats before each record keeps every record whole; the
				// initial length of 48 is a multiple of 3.
				if (rowCount + 3 > sectionBounds.length) {
					sectionBounds = Arrays.copyOf(sectionBounds, sectionBounds.length << 1);
				}
				sectionBounds[rowCount++] = top;
				sectionBounds[rowCount++] = bot;
				sectionBounds[rowCount++] = alpha;
			}

			// Sort sections by top position (insertion sort, 3 floats per record).
			for (int i = 3; i < rowCount; i += 3) {
				float top = sectionBounds[i], bot = sectionBounds[i + 1], alpha = sectionBounds[i + 2];
				int j = i - 3;
				while (j >= 0 && sectionBounds[j] > top) {
					sectionBounds[j + 3] = sectionBounds[j];
					sectionBounds[j + 4] = sectionBounds[j + 1];
					sectionBounds[j + 5] = sectionBounds[j + 2];
					j -= 3;
				}
				sectionBounds[j + 3] = top;
				sectionBounds[j + 4] = bot;
				sectionBounds[j + 5] = alpha;
			}

			// Merge overlapping or adjacent sections and draw one box per group.
			for (int groupStart = 0; groupStart < rowCount; ) {
				float groupBot = sectionBounds[groupStart + 1];
				int i2 = groupStart + 3;
				while (i2 < rowCount && sectionBounds[i2] <= groupBot + 1.5f) {
					groupBot = Math.max(groupBot, sectionBounds[i2 + 1]);
					i2 += 3;
				}

				// Both edges start at Float.MAX_VALUE extremes, so the first record sets them. The
				// hidden range is the union of the records that are effectively opaque (alpha ≥
				// 0.99).
				float visTop = 3.4028235E38f, visBot = -3.4028235E38f;
				float hiddenTop = Float.MAX_VALUE, hiddenBot = -3.4028235E38f;
				float maxAlpha = 0;

				for (int i = groupStart; i < i2; i += 3) {
					float top = sectionBounds[i];
					float bot = sectionBounds[i + 1];
					float alpha = sectionBounds[i + 2];

					visTop = Math.min(visTop, top);
					visBot = Math.max(visBot, bot);
					maxAlpha = Math.max(maxAlpha, alpha);

					if (alpha >= 0.99f) {
						hiddenTop = Math.min(hiddenTop, top);
						hiddenBot = Math.max(hiddenBot, bot);
					}
				}

				// A group whose records are all close to transparent draws nothing and records no
				// caps.
				if (maxAlpha < 0.001f) {
					groupStart = i2;
					continue;
				}

				float drawAlpha = maxAlpha;
				// When the group has an opaque core, it is drawn at full alpha, and fading records
				// stretch it by their overhang times their alpha. For example, core 100..300 plus
				// a record at 50..300 with alpha 0.4 gives a top of 100 - 50 × 0.4 = 80.
				if (hiddenTop != Float.MAX_VALUE) {
					float maxTopExt = 0;
					float maxBotExt = 0;

					for (int i = groupStart; i < i2; i += 3) {
						float top = sectionBounds[i];
						float bot = sectionBounds[i + 1];
						float alpha = sectionBounds[i + 2];
						if (alpha >= 0.99f) continue;
						if (top < hiddenTop) maxTopExt = Math.max(maxTopExt, (hiddenTop - top) * alpha);
						if (bot > hiddenBot) maxBotExt = Math.max(maxBotExt, (bot - hiddenBot) * alpha);
					}

					visTop = hiddenTop - maxTopExt;
					visBot = hiddenBot + maxBotExt;
					drawAlpha = 1;
				}

				if (visBot <= visTop) {
					groupStart = i2;
					continue;
				}

				tempRect.set(recyclerView.getPaddingLeft() + horizontalMargin, visTop, recyclerView.getWidth() - recyclerView.getPaddingRight() - horizontalMargin, visBot);
				drawSectionBox(canvas, tempRect, drawAlpha);

				// Both progress slots get `drawAlpha`, so in `onDrawOver` caps shrink with a
				// fading group unless the gap check shrinks them further.
				if (capCount + 4 > capBounds.length) {
					capBounds = Arrays.copyOf(capBounds, capBounds.length << 1);
				}
				capBounds[capCount++] = visTop;
				capBounds[capCount++] = visBot;
				capBounds[capCount++] = drawAlpha;
				capBounds[capCount++] = drawAlpha;

				groupStart = i2;
			}

		} else {

			View contiguousTopView = null;
			View contiguousBottomView = null;
			int topIndex = -1;
			int bottomIndex = -1;

			for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; ++i) {
				View currentView = recyclerView.getChildAt(i);
				if (currentView == recyclerView.getEmptyView()
					|| currentView.getVisibility() != View.VISIBLE
					|| currentView.getAlpha() <= 0
					|| !isHeaderView(currentView)
					|| recyclerView.isPositionExcluded(recyclerView.getChildAdapterPosition(currentView))) {
					// Any non-decorated child ends the current run; when no run is open,
					// `drawSectionBetween` returns at once on the null views.
					drawSectionBetween(canvas, contiguousTopView, contiguousBottomView, isSectionBefore(topIndex, contiguousTopView), isSectionAfter(bottomIndex, contiguousBottomView));
					contiguousTopView = null;
					contiguousBottomView = null;
					topIndex = -1;
					bottomIndex = -1;
					continue;
				}
				if (contiguousTopView != null) {
					final float aAlpha = contiguousBottomView.getAlpha();
					final float currentAlpha = currentView.getAlpha();
					// A jump of more than 0.1 in alpha between neighbours splits the run, because
					// `drawSectionBetween` uses a single alpha taken from the run's top view.
					final boolean alphaChangeExceeded = Math.abs(currentAlpha - aAlpha) > 0.1f;
					if (alphaChangeExceeded) {
						drawSectionBetween(canvas, contiguousTopView, contiguousBottomView, isSectionBefore(topIndex, contiguousTopView), isSectionAfter(bottomIndex, contiguousBottomView));
						contiguousTopView = null;
						topIndex = -1;
					}
				}
				if (contiguousTopView == null) {
					contiguousTopView = currentView;
					topIndex = i;
				}
				contiguousBottomView = currentView;
				bottomIndex = i;
			}
			// Flushes the run still open after the last child.
			drawSectionBetween(canvas, contiguousTopView, contiguousBottomView, isSectionBefore(topIndex, contiguousTopView), isSectionAfter(bottomIndex, contiguousBottomView));
		}

		// Each section range gets an opaque box over its attached children. The start values lie
		// outside the view, so a range with none attached fails `visTop < visBot` and draws
		// nothing.
		for (int i3 = 0; recyclerView.sectionRanges != null && i3 < recyclerView.sectionRanges.size(); i3++) {
			long group2 = (Long) recyclerView.sectionRanges.get(i3);
			int startIdx2 = (int) (group2 >> 32);
			int endIdx2 = (int) group2;

			float visTop = recyclerView.getHeight() + cornerRadius, visBot = -cornerRadius;
			for (int i = 0, childCount3 = recyclerView.getChildCount(); i < childCount3; i++) {
				View child = recyclerView.getChildAt(i);
				int pos = recyclerView.getChildAdapterPosition(child);
				if (pos < startIdx2 || pos > endIdx2) continue;
				visTop = Math.min(visTop, ChildPanelView.getItemTop(child));
				visBot = Math.max(visBot, ChildPanelView.getItemBottom(child));
			}
			if (visTop < visBot) {
				tempRect.set(recyclerView.getPaddingLeft() + horizontalMargin, visTop, recyclerView.getWidth() - recyclerView.getPaddingRight() - horizontalMargin, visBot);
				drawSectionBox(canvas, tempRect, 1);
			}
		}
	}

	/**
	 * Draws a section box for a contiguous block of headers.
	 */
	public void drawSectionBetween(Canvas canvas, View upper, View lower, boolean hasAbove, boolean hasBelow) {
		// `lower` is null whenever `upper` is, since the two are set together.
		if (upper == null || lower == null) return;

		final float lBot = lower instanceof BottomInfoView ? ((BottomInfoView) lower).getBottomInfoMargin() : 0;

		// The horizontal extent comes from the top view itself, not from the margins used in the
		// animating branch.
		final float left = upper.getLeft();
		final float right = upper.getRight();

		final float cornerSize = cornerRadius;

		// Extend past the edge by the corner radius when the neighbouring item also belongs to a section.
		final float maxZ = -cornerSize -  recyclerView.getSectionsOverscanTop();
		final float t1 = ChildPanelView.getItemTop(upper) - (hasAbove ? cornerSize : 0);
		final float t2 = ChildPanelView.getItemBottom(lower) + (hasBelow ? cornerSize : 0) - lBot;
		final float top = Math.max(maxZ, t1);
		final float bot = Math.min(recyclerView.getHeight() + cornerSize, t2);

		tempRect.set(left, top, right, bot);
		// Zero-height boxes are still passed on; only inverted ones are skipped.
		if (tempRect.bottom >= tempRect.top) {
			drawSectionBox(canvas, tempRect, upper.getAlpha());
		}
	}

	/**
	 * Draws the top corner caps (left and right).
	 */
	public void drawTopCaps(float left, float right, float top, float progress, Canvas canvas) {
		if (progress <= 0) return;
		// Progress above 1 is capped at full size; for example, `cornerSize` 13 at progress 0.5
		// gives 6.5px caps in the top-left (0) and top-right (1) slots.
		float sz = cornerSize * Math.min(1.0F, progress);
		drawCorner(canvas, 0, left, top, left + sz, top + sz);
		drawCorner(canvas, 1, right - sz, top, right, top + sz);
	}

	/**
	 * Draws the bottom corner caps (left and right).
	 */
	public void drawEdgeCaps(float left, float right, float bottom, float progress, Canvas canvas) {
		if (progress <= 0) return;
		// The bottom slots 2 and 3 use squares that end at `bottom`.
		float sz = cornerSize * Math.min(1.0F, progress);
		float tTop = bottom - sz, tBot = bottom;
		drawCorner(canvas, 2, left, tTop, left + sz, tBot);
		drawCorner(canvas, 3, right - sz, tTop, right, tBot);
	}

	public void drawCorner(Canvas canvas, int corner, float left, float top, float right, float bot) {
		// Bit 0 selects the right half of the cache bitmap and values 2 and up select the bottom
		// half, so slots 0 to 3 map to its four quadrants. The whole quadrant is scaled into the
		// destination, so smaller caps shrink the arc.
		final int srcX = (corner & 1) == 0 ? 0 : cornerSize;
		final int srcY = corner < 2 ? 0 : cornerSize;

		if (useMesh) {
			float u0 = srcX, u1 = srcX + cornerSize;
			float v0 = srcY, v1 = srcY + cornerSize;

			// Positions and texture coordinates grow together and have the same length, so a
			// single count covers both copies.
			if (cornerVertexCount + 8 > cornerPositions.length) {
				int newBufferSize = cornerPositions.length << 1;
				float[] newPos = new float[newBufferSize];
				float[] newUv = new float[newBufferSize];
				System.arraycopy(cornerPositions, 0, newPos, 0, cornerVertexCount);
				System.arraycopy(cornerColors, 0, newUv, 0, cornerVertexCount);
				cornerPositions = newPos;
				cornerColors = newUv;
			}
			if (cornerIndexCount + 6 > cornerIndices.length) {
				cornerIndices = Arrays.copyOf(cornerIndices, cornerIndices.length << 1);
			}

			// Two floats per vertex, so half the float count is the index of the first new vertex.
			int baseIdx = cornerVertexCount >> 1;
			cornerPositions[cornerVertexCount] = left;      cornerColors[cornerVertexCount++] = u0;
			cornerPositions[cornerVertexCount] = top;       cornerColors[cornerVertexCount++] = v0;
			cornerPositions[cornerVertexCount] = right;     cornerColors[cornerVertexCount++] = u1;
			cornerPositions[cornerVertexCount] = top;       cornerColors[cornerVertexCount++] = v0;
			cornerPositions[cornerVertexCount] = left;      cornerColors[cornerVertexCount++] = u0;
			cornerPositions[cornerVertexCount] = bot;       cornerColors[cornerVertexCount++] = v1;
			cornerPositions[cornerVertexCount] = right;     cornerColors[cornerVertexCount++] = u1;
			cornerPositions[cornerVertexCount] = bot;       cornerColors[cornerVertexCount++] = v1;

			cornerIndices[cornerIndexCount++] = (short) baseIdx;
			cornerIndices[cornerIndexCount++] = (short) (baseIdx + 1);
			cornerIndices[cornerIndexCount++] = (short) (baseIdx + 2);
			cornerIndices[cornerIndexCount++] = (short) (baseIdx + 2);
			cornerIndices[cornerIndexCount++] = (short) (baseIdx + 1);
			cornerIndices[cornerIndexCount++] = (short) (baseIdx + 3);
		} else {
			// `cacheBitmap` is always built at the start of `onDrawOver` before any cap reaches
			// this point.
			srcRect.set(srcX, srcY, srcX + cornerSize, srcY + cornerSize);
			dstRect.set(left, top, right, bot);
			canvas.drawBitmap(cacheBitmap, srcRect, dstRect, bitmapPaint);
		}
	}

	/**
	 * Returns section color with alpha applied and blended toward background color.
	 */
	public int getSectionColorWithAlpha(float alpha) {
		int sectionColor = recyclerView.getSectionColorForDecoration();
		float baseAlpha = Color.alpha(sectionColor);
		// Scales the section color's alpha, then composites it over the background to get a
		// solid-looking fill; for example, base alpha 128 at 0.5 gives 64 before compositing.
		int colored = ColorUtils2.setAlphaComponent(sectionColor, Math.round(Math.max(0.0F, Math.min(1.0F, alpha)) * baseAlpha));
		return ColorUtils2.compositeColors(colored, backgroundPaint.getColor());
	}

	/**
	 * returns {@code true} if there is a contiguous section before {@code contiguousTopView}.
	 */
	public boolean isSectionBefore(int index, View contiguousTopView) {
		// A run can continue above only when it starts at the first attached child; the
		// neighbour's type is then tested with `sectionPredicate`.
		if (contiguousTopView != null && index <= 0) {
			RecyclerView recyclerView = this.recyclerView;
			Adapter adapter = recyclerView.getAdapter();
			int position = recyclerView.getChildAdapterPosition(contiguousTopView);
			if (adapter != null && position > 0) {
				Integer viewType = adapter.d(position - 1);
				return (Boolean) sectionPredicate.transform(viewType);
			}
		}

		return false;
	}

	/**
	 * returns {@code true} if there is a contiguous section after {@code contiguousBottomView}.
	 */
	public boolean isSectionAfter(int index, View contiguousBottomView) {
		// Only a run ending at the last attached child can continue below; the position must also
		// be below the adapter's b() value minus one.
		if (contiguousBottomView != null && index >= recyclerView.getChildCount() - 1) {
			RecyclerView recyclerView = this.recyclerView;
			Adapter adapter = recyclerView.getAdapter();
			int position = recyclerView.getChildAdapterPosition(contiguousBottomView);
			if (adapter != null && position >= 0 && position < adapter.b() - 1) {
				Integer viewType = adapter.d(position + 1);
				return (Boolean) sectionPredicate.transform(viewType);
			}
		}
		return false;
	}

	/**
	 * Determines whether {@code view} should display background decoration.
	 */
	public boolean isHeaderView(View view) {
		// Unboxes the predicate's result, so the predicate must return a Boolean.
		return (Boolean) isHeaderPredicate.transform(view);
	}

	/**
	 * Determines whether the item at {@code position} should render background decoration.
	 */
	public boolean isHeaderPosition(int position) {
		ChildPanelView recyclerView = this.recyclerView;
		Adapter adapter = recyclerView.getAdapter();
		// Out-of-range positions and a missing adapter count as not decorated.
		if (position < 0 || adapter == null || position >= adapter.b()) return false;
		View view = recyclerView.findViewByPosition(position);
		// Attached views are judged by the view predicate, and others by `sectionPredicate` on the
		// adapter's value; exclusion applies in both cases.
		if (view != null) {
			if (!isHeaderView(view) || recyclerView.isPositionExcluded(position)) return false;
		} else {
			Integer viewType = adapter.d(position);
			if (!(Boolean) sectionPredicate.transform(viewType) || recyclerView.isPositionExcluded(position)) {
				return false;
			}
		}
		return true;
	}
}
