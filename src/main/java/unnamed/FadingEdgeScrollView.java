/*
 * Draws rounded panels behind the rows of a vertical scrolling list. On each frame it walks the
 * visible children of the content layout and groups runs of neighbouring rows into rectangles in
 * scroll coordinates. It fills those rectangles with the section color, then rounds their corners
 * by stamping a corner mask bitmap over them after the children are drawn. collectEdgeViews fills
 * rects through collectVisibleViews and addSegment, and both dispatchDraw and draw(Canvas, RectF)
 * read rects, so collection must come first in every pass. When drawBackground is on, the window
 * color is painted around the panels. An overscroll flag is mirrored into shared counters and
 * cleared on detach.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ShadowSectionCell;

public class FadingEdgeScrollView extends ScrollView implements CanvasRectRenderer {

    /**
     * Root of the rows. Segment positions are measured from it and then shifted by its x and y,
     * which puts rects in this view's scrolled content space.
     */
    public final ContentLinearLayout contentLayout;
    public final RenderHost theme;

    /**
     * 16dp in pixels. It also sets the corner bitmap size, rounded up to at least 1, and the
     * radius of the rounded rectangles in draw(Canvas, RectF).
     */
    public final float cornerRadius;

    /**
     * Each entry is cast to Runnable and run on every scroll change.
     */
    public final ArrayList scrollListeners;

    // Segments stored as groups of five floats: left, top, right, bottom, alpha
    public float[] rects;
    /**
     * Floats in use in rects. The value is always a multiple of five and is reset to zero at the
     * start of each collect pass.
     */
    public int rectFloatCount;
    /**
     * Side of one corner quadrant in pixels. The bitmap is twice this in each direction and holds
     * all four corners.
     */
    public int cornerSize;
    /**
     * Holds the window color outside a circle and transparency inside it. Setting it to null
     * forces a rebuild on the next drawCorners.
     */
    public Bitmap cornerBitmap;
    /**
     * Last opaque window color seen. A change drops cornerBitmap, because the bitmap bakes that
     * color in.
     */
    public int lastColor;

    public final Paint bgPaint;
    public final Paint shadowPaint;
    public final Paint bitmapPaint;

    public final Rect cornerRect;

    public final RectF shapeRect;
    public final RectF viewportRect;

    public final Matrix invertMatrix;

    /**
     * When true, dispatchDraw paints the window color around the segments and blends segment
     * colors over it. draw(Canvas, RectF) does not read this flag.
     */
    public boolean drawBackground;

    /**
     * Vertical spans of segments clipped to the viewport, stored as top/bottom pairs and sorted
     * and merged in place during dispatchDraw. mergedFloatCount is always even.
     */
    public float[] mergedRanges;
    public int mergedFloatCount;

    /**
     * Posted 500 ms after each overscroll step and removed on detach.
     */
    public final ButtonClickListener overscrollResetTask;
    /**
     * True while overscrolling. During that time draw(Canvas, RectF) renders the view as a whole
     * instead of per segment.
     */
    public boolean overscrolling;

    /**
     * Scratch list refilled by each collect pass. It holds the leaf rows in layout order.
     */
    public final ArrayList collectedViews;
    /**
     * Entries whose counters follow this view's overscroll state. The list may be null.
     */
    public ArrayList overscrollItems;


    /**
     * Only a real change invalidates the view and touches the entries. Each entry is adjusted only
     * when its own flag differs, so overscrollingCount moves by one per entry per transition and
     * returns to balance when the flag flips back. changeCount counts every transition.
     */
    private void setOverscrolling(boolean value) {
        if (overscrolling != value) {
            overscrolling = value;
            invalidate();
            if (overscrollItems != null) {
                for (int i = overscrollItems.size() - 1; i >= 0; i--) {
                    OverscrollEntry item = (OverscrollEntry) overscrollItems.get(i);
                    if (item.overscrolling != value) {
                        item.overscrolling = value;
                        OverscrollCounter counter = item.counter;
                        counter.changeCount += 1L;
                        counter.overscrollingCount += value ? 1 : -1;
                    }
                }
            }
        }
    }

    /**
     * Records one segment from the top of topView to the bottom of bottomView, in scrolled content
     * coordinates, using topView's width and alpha. Null arguments, passed when no group was
     * started, add nothing.
     */
    public final void addSegment(View topView, View bottomView) {
        if (topView == null || bottomView == null) {
            return;
        }
        ViewGroup.LayoutParams topLP = topView.getLayoutParams();
        ViewGroup.LayoutParams bottomLP = bottomView.getLayoutParams();
        float topMargin = 0.0f;
        float bottomMargin = 0.0f;
        // Margins count only for views nested below the content layout; direct children contribute
        // their bounds alone. The top margin moves the segment's top up, and the bottom margin
        // moves its bottom down.
        if (topView.getParent() != this.contentLayout && (topLP instanceof ViewGroup.MarginLayoutParams)) {
            topMargin = ((ViewGroup.MarginLayoutParams) topLP).topMargin;
        }
        if (bottomView.getParent() !=this.contentLayout && (bottomLP instanceof MarginLayoutParams)) {
            bottomMargin = ((MarginLayoutParams) bottomLP).bottomMargin;
        }
        View bottomChild = bottomView;
        // include the bottom padding of nested groups whose last visible child is the bottom view
        while (bottomChild.getParent() instanceof ViewGroup && (bottomChild.getParent() != this.contentLayout)) {
            ViewGroup bottomParentView = (ViewGroup) bottomChild.getParent();
            // Skips trailing GONE children to find the last laid-out one. If every child is GONE,
            // index ends at -1 and the walk still climbs.
            int index = bottomParentView.getChildCount() - 1;
            while (index >= 0 && bottomParentView.getChildAt(index).getVisibility() == View.GONE) {
                index--;
            }
            // Example: bottomView is the last child of a group with paddingBottom 8, and that
            // group is the last child of one with paddingBottom 4 sitting directly under
            // contentLayout. bottomMargin grows by 8 and then by 4, and the loop stops at
            // contentLayout.
            if (index < 0 || bottomParentView.getChildAt(index) == bottomChild){
                bottomChild = bottomParentView;
                bottomMargin +=  bottomParentView.getPaddingBottom();
            } else {
                break;
            }
        }

        // getViewX and getViewY are relative to contentLayout. Adding its own x and y moves the
        // values into the space of getScrollX and getScrollY. The right edge uses topView's width
        // only.
        float left = this.getViewX(topView) + contentLayout.getX();
        float top = this.getViewY(topView) + contentLayout.getY() - topMargin;
        float right = left + topView.getWidth();
        float bottom = getViewY(bottomView) + contentLayout.getY()+ bottomView.getHeight() + bottomMargin;

        // Zero-size or inverted spans, such as a zero-height row, are dropped.
        if (right <= left || bottom <= top) {
            return;
        }

        // Capacity starts at 80 floats (16 segments) and doubles when full. Every doubled size
        // stays a multiple of five, so fullness is detected exactly: the 17th segment grows the
        // array to 160.
        if (rectFloatCount + 5 > rects.length) {
            float[] newArr = new float[rects.length << 1];
            System.arraycopy(rects, 0, newArr, 0, rectFloatCount);
            rects = newArr;
        }
        rects[rectFloatCount++] = left;
        rects[rectFloatCount++] = top;
        rects[rectFloatCount++] = right;
        rects[rectFloatCount++] = bottom;
        // Only topView's alpha is stored. collectEdgeViews keeps rows within 0.1 alpha of each
        // other in one group.
        rects[rectFloatCount++] = topView.getAlpha();
    }

    /**
     * Allocates the paints, rects and buffers once, so drawing allocates nothing per frame apart
     * from the corner bitmap. It also pads the content layout by 12dp on the left, right and
     * bottom, and by 12dp or 4dp at the top depending on usePaddingTopCorrection.
     */
    public FadingEdgeScrollView(Context context, ContentLinearLayout layout, RenderHost resourcesProvider, boolean usePaddingTopCorrection) {
        super(context);
        this.cornerRadius = AndroidUtilities.dp(16.0f);
        this.rects = new float[80];
        this.bgPaint = new Paint();
        this.shadowPaint = new Paint();
        // Flag value 3 is anti-aliasing plus bitmap filtering, which smooths the scaled corner
        // bitmap.
        this.bitmapPaint = new Paint(3);
        this.cornerRect = new Rect();
        this.shapeRect = new RectF();
        this.viewportRect = new RectF();
        this.invertMatrix = new Matrix();
        this.mergedRanges = new float[32];
        this.overscrollResetTask = new ButtonClickListener(this, (byte) 24);
        this.scrollListeners = new ArrayList();
        this.collectedViews = new ArrayList();
        this.theme = resourcesProvider;
        this.contentLayout = layout;
        // ViewGroups start with will-not-draw set. Clearing it keeps the framework from skipping
        // this view's own draw step.
        this.setWillNotDraw(false);
        layout.setPadding(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(usePaddingTopCorrection ? 12.0f : 4.0f), AndroidUtilities.dp(12.0f), AndroidUtilities.dp(12.0f));
    }

    @Override
    public final void configureRender(RenderOptions options, RectF bounds) {
        options.selfDrawing = true;
    }

    /**
     * Rebuilds rects from scratch. It flattens the visible rows with collectVisibleViews, then
     * walks them in order, keeping a current group from groupStart to groupEnd. A separator closes
     * the group and is left out; separators are rows tagged -33024, PlaceholderView,
     * ShadowSectionCell or FixedWidthFrameLayout. An alpha step above 0.1 from the previous row
     * closes the group and starts a new one with that row.
     */
    public final void collectEdgeViews() {
        this.rectFloatCount = 0;
        ArrayList collectedViews = this.collectedViews;
        collectedViews.clear();
        this.collectVisibleViews(this.contentLayout, 0.0f, 0.0f);
        int viewIndex = 0;
        int viewCount = collectedViews.size();
        View groupStart = null;
        View groupEnd = null;
        while (viewIndex < viewCount) {
            View view = (View) collectedViews.get(viewIndex++);
            if (!Objects.equals(view.getTag(), -33024) && !(view instanceof PlaceholderView) && !(view instanceof ShadowSectionCell) && !(view instanceof FixedWidthFrameLayout)) {
                // Example: rows A and B at alpha 1, a ShadowSectionCell, then C at 1 and D at 0.5
                // give three segments, A..B, C and D, since the step |1 - 0.5| exceeds 0.1.
                // Consecutive separators add nothing, because addSegment ignores nulls.
                if (groupStart != null && Math.abs(groupEnd.getAlpha() - view.getAlpha()) > 0.1f) {
                    this.addSegment(groupStart, groupEnd);
                    groupStart = null;
                }

                if (groupStart == null) {
                    groupStart = view;
                }

                groupEnd = view;

            } else {
                this.addSegment(groupStart, groupEnd);
                groupStart = null;
                groupEnd = null;
            }
        }
        // Closes the last open group. With no rows, or only separators, this passes nulls and adds
        // nothing.
        this.addSegment(groupStart, groupEnd);
        return;
    }

    /**
     * Copies one quadrant of cornerBitmap onto the given square. Bit 0 of cornerIndex picks the
     * right half and values 2 and 3 pick the bottom half, so 0 to 3 are top-left, top-right,
     * bottom-left and bottom-right. Squares outside clipRect are skipped.
     */
    public final void drawCorner(Canvas canvas, int cornerIndex, float pileLeft, float pileTop, float pileRight, float pileBottom, RectF clipRect) {
        if (!clipRect.intersects(pileLeft, pileTop, pileRight, pileBottom)) {
            return;
        }
        int sbLeft = (cornerIndex & 1) != 0 ? this.cornerSize : 0;
        int sbTop = cornerIndex >= 2 ? this.cornerSize : 0;
        Rect m = this.cornerRect;
        m.set(sbLeft, sbTop, sbLeft + this.cornerSize, sbTop + this.cornerSize);
        this.shapeRect.set(pileLeft, pileTop, pileRight, pileBottom);
        canvas.drawBitmap(cornerBitmap, this.cornerRect, this.shapeRect, this.bitmapPaint);
    }

    /**
     * Drawing runs in this order: the optional window background around segments, the segment
     * fills, the children, then the corner masks on top. Because the masks come last, both the
     * fills and the child content end up with rounded corners.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        // Alpha is forced to 255, so the background and the corner bitmap built from it are
        // opaque.
        int bgColor = ColorUtils2.withAlpha(Theme.getColor(Theme.keyWindowBackground, this.theme), 255);
        Paint bgPaint = this.bgPaint;
        bgPaint.setColor(bgColor);
        if (this.lastColor != bgColor) {
            this.lastColor = bgColor;
            this.cornerBitmap = null;
        }

        // Must run before the drawing below, which reads rects.
        this.collectEdgeViews();
        if (this.drawBackground) {
            // Viewport in scrolled content coordinates, the same space as rects.
            float scrollLeft = this.getScrollX();
            float scrollTop = this.getScrollY();
            float scrollRight = scrollLeft + this.getWidth();
            float scrollBottom = scrollTop + this.getHeight();
            ContentLinearLayout contentPile = this.contentLayout;
            // Inner horizontal edges of the padded content, limited to the viewport. contentRight
            // is never below contentLeft, so an empty width shows up as equality below.
            float contentLeft = RangeMath.clampOffset(contentPile.getX(), contentPile.getPaddingLeft(), scrollRight, scrollLeft);
            float contentRight = Math.max(contentLeft, Math.min(scrollRight, contentPile.getX() + (float) contentPile.getWidth() - (float) contentPile.getPaddingRight()));
            this.mergedFloatCount = 0;
            // The first pass keeps only each segment's vertical span, clipped to the viewport.
            // Spans that end up empty are skipped.
            for (int pairIndex = 0; pairIndex < this.rectFloatCount; pairIndex += 5) {
                float top = Math.max(scrollTop, this.rects[pairIndex + 1]);
                float bottom = Math.min(scrollBottom, this.rects[pairIndex + 3]);
                if (bottom <= top) {
                    continue;
                }
                // Starts at 32 floats (16 spans) and doubles when full.
                if (this.mergedFloatCount + 2 > this.mergedRanges.length) {
                    float[] expanded = new float[this.mergedRanges.length << 1];
                    System.arraycopy(this.mergedRanges, 0, expanded, 0, this.mergedFloatCount);
                    this.mergedRanges = expanded;
                }
                this.mergedRanges[this.mergedFloatCount++] = top;
                this.mergedRanges[this.mergedFloatCount++] = bottom;
            }
            // Insertion sort of the pairs by top. It shifts only while the previous top is
            // strictly greater, so equal tops keep their order.
            for (int pairIndex = 2; pairIndex < this.mergedFloatCount; pairIndex += 2) {
                int insertIndex = pairIndex;
                float top = this.mergedRanges[insertIndex];
                float val = this.mergedRanges[insertIndex + 1];
                while (insertIndex >= 2) {
                    int prev = insertIndex - 2;
                    float prevTop = this.mergedRanges[prev];
                    if (!(prevTop > top)) {
                        break;
                    }
                    this.mergedRanges[insertIndex] = prevTop;
                    this.mergedRanges[insertIndex + 1] = this.mergedRanges[insertIndex - 1];
                    insertIndex = prev;
                }

                this.mergedRanges[insertIndex] = top;
                this.mergedRanges[insertIndex + 1] = val;
            }

            int writeIndex = 0;
            // Merges in place. A span starting within 1 px of the last kept bottom extends that
            // bottom instead of starting a new span. Example: [100,200], [200.5,300] and [350,400]
            // become [100,300] and [350,400]. writeIndex never overtakes pairIndex, so no unread
            // pair is overwritten.
            for (int pairIndex = 0; pairIndex < this.mergedFloatCount; pairIndex += 2) {
                float top = this.mergedRanges[pairIndex];
                float bottom = this.mergedRanges[pairIndex + 1];
                if (writeIndex > 0) {
                    int lastBottomIdx = writeIndex - 1;
                    float lastBottom = this.mergedRanges[lastBottomIdx];
                    if (top <= 1.0f + lastBottom) {
                        this.mergedRanges[lastBottomIdx] = Math.max(lastBottom, bottom);
                        continue;
                    }
                }
                this.mergedRanges[writeIndex++] = top;
                this.mergedRanges[writeIndex++] = bottom;
            }
            this.mergedFloatCount = writeIndex;
            if (this.mergedFloatCount != 0 && !(contentLeft >= contentRight)) {
                float topBound = this.mergedRanges[0];
                float bottomBound = this.mergedRanges[writeIndex - 1];
                // Background fills reach 1 px into the adjacent segment so no hairline gap shows
                // at a segment edge.
                if (topBound > scrollTop) {
                    float fromY = scrollTop;
                    float toY = Math.min(scrollBottom, topBound + 1.0f);
                    canvas.drawRect(scrollLeft, fromY, scrollRight, toY, bgPaint);
                }
                if (bottomBound < scrollBottom) {
                    float fromY2 = Math.max(scrollTop, bottomBound - 1.0f);
                    float toY2 = scrollBottom;
                    canvas.drawRect(scrollLeft, fromY2, scrollRight, toY2, bgPaint);
                }
                float mergedTop = Math.max(scrollTop, topBound);
                float mergedBottom = Math.min(scrollBottom, bottomBound);
                if (mergedBottom > mergedTop) {

                    // Side strips beside the content, covering everything from the first merged
                    // top to the last merged bottom.
                    canvas.drawRect(scrollLeft, mergedTop, Math.min(scrollRight, contentLeft + 1.0f), mergedBottom, bgPaint);
                    canvas.drawRect(Math.max(scrollLeft, contentRight - 1.0f), mergedTop, scrollRight, mergedBottom, bgPaint);
                }
                // Gaps between merged spans are filled only across the content width, since the
                // side strips already cover the rest. Example: spans [100,300] and [350,400] fill
                // from 299 to 351.
                for (int pairIndex = 2; pairIndex < this.mergedFloatCount; pairIndex += 2) {
                    float gapTop = this.mergedRanges[pairIndex - 1];
                    float gapBottom = this.mergedRanges[pairIndex];
                    if (gapBottom > gapTop) {
                        canvas.drawRect(contentLeft, Math.max(scrollTop, gapTop - 1.0f), contentRight, Math.min(scrollBottom, gapBottom + 1.0f), bgPaint);
                    }
                }
            } else {
                // With no visible segment or no content width, the whole viewport gets the window
                // color.
                canvas.drawRect(scrollLeft, scrollTop, scrollRight, scrollBottom, bgPaint);
            }
            this.drawSegments(canvas);
        } else {
            this.drawSegments(canvas);
        }
        // Children draw after the fills, so they sit on top of them.
        super.dispatchDraw(canvas);
        float vpLeft = this.getScrollX();
        float vpTop = this.getScrollY();
        float vpRight = vpLeft + this.getWidth();
        float vpBottom = vpTop + this.getHeight();
        this.viewportRect.set(vpLeft, vpTop, vpRight, vpBottom);
        this.drawCorners(canvas, this.viewportRect);
    }

    /**
     * Does nothing when there are no segments or the radius is not positive.
     */
    public final void drawCorners(Canvas canvas, RectF clipRect) {
        if (this.rectFloatCount != 0 && !(this.cornerRadius <= 0.0f)) {
            // Example: at 2 px per dp, dp(16) is 32, so cornerSize is 32 and the bitmap is 64 by
            // 64.
            int cornerSize = Math.max(1, (int) Math.ceil(this.cornerRadius));
            if (this.cornerBitmap == null || this.cornerSize != cornerSize) {
                this.cornerSize = cornerSize;
                // The bitmap is filled with the window color, then a circle of cornerRadius at its
                // centre is cleared, leaving color only outside the circle. Each quadrant then
                // masks one outer corner. This relies on bgPaint having been set earlier in the
                // same pass.
                this.cornerBitmap = Bitmap.createBitmap(this.cornerSize << 1, this.cornerSize << 1, Bitmap.Config.ARGB_8888);
                Canvas bmpCanvas = new Canvas(this.cornerBitmap);
                bmpCanvas.drawColor(this.bgPaint.getColor());
                Paint clearPaint = new Paint(1);
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                bmpCanvas.drawCircle(this.cornerSize, this.cornerSize, this.cornerRadius, clearPaint);
            }

            // Each segment gets four masks, each a cornerSize square placed inside one of its
            // corners.
            for (int pairIndex = 0; pairIndex < this.rectFloatCount; pairIndex += 5) {
                float left = this.rects[pairIndex];
                float top = this.rects[pairIndex + 1];
                float right = this.rects[pairIndex + 2];
                float bottom = this.rects[pairIndex + 3];
                this.drawCorner(canvas, 0, left, top, left + (float) this.cornerSize, top + (float) this.cornerSize, clipRect);
                this.drawCorner(canvas, 1, right - (float) this.cornerSize, top, right, top + (float) this.cornerSize, clipRect);
                this.drawCorner(canvas, 2, left, bottom - (float) this.cornerSize, left + (float) this.cornerSize, bottom, clipRect);
                this.drawCorner(canvas, 3, right - (float) this.cornerSize, bottom - (float) this.cornerSize, right, bottom, clipRect);
            }
        }
    }

    /**
     * Fills each segment that meets the viewport with the section color. Its alpha is scaled by
     * the segment's stored alpha, clamped to 0..1: for example, section alpha 255 and stored 0.5
     * give 127.5, rounded to 128. With drawBackground on, the color is composited over the window
     * color first. The rectangles are square here; the rounding comes later from drawCorners.
     */
    public final void drawSegments(Canvas canvas) {
        float vpLeft = this.getScrollX();
        float vpTop = this.getScrollY();
        float vpRight = vpLeft + this.getWidth();
        float vpBottom = vpTop + this.getHeight();
        this.viewportRect.set(vpLeft, vpTop, vpRight, vpBottom);

        int i = 0;
        for (int dataIndex = 0; dataIndex < this.rectFloatCount; dataIndex += 5) {
            RectF viewport = this.viewportRect;
            if (viewport.intersects(this.rects[dataIndex], this.rects[dataIndex + 1], this.rects[dataIndex + 2], this.rects[dataIndex + 3])) {
                float innerAlphaRatio = this.rects[dataIndex + 4];
                int dividerColor = Theme.getColor(Theme.keySectionBackground, this.theme);
                float maxAlpha = Color.alpha(dividerColor);
                float actualAlpha = Math.max(0.0f, Math.min(1.0f, innerAlphaRatio)) * maxAlpha;
                int alphaValue = Math.round(actualAlpha);
                int finalColor;
                if (!this.drawBackground) {
                    finalColor = ColorUtils2.withAlpha(dividerColor, alphaValue);
                } else {
                    int alphaColor = ColorUtils2.withAlpha(dividerColor, alphaValue);
                    int blendResult = ColorUtils2.compositeColors(alphaColor, this.bgPaint.getColor());
                    finalColor = blendResult;
                }
                i = finalColor;
                Paint segmentPaint = this.shadowPaint;
                segmentPaint.setColor(i);
                canvas.drawRect(this.rects[dataIndex], this.rects[dataIndex + 1], this.rects[dataIndex + 2], this.rects[dataIndex + 3], segmentPaint);
            }
        }
    }

    /**
     * Flattens the tree into collectedViews in layout order, skipping children that are not
     * VISIBLE. A vertical LinearLayout that starts at or left of the content's left padding and
     * reaches its right padding is opened recursively; any other child is added whole. offsetX
     * accumulates parent x positions for that width test.
     */
    public final void collectVisibleViews(LinearLayout container, float offsetX, float offsetY) {
        int i = 0;
        int count = container.getChildCount();
        while (i < count) {
            View child = container.getChildAt(i++);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof LinearLayout && ((LinearLayout) child).getOrientation() == LinearLayout.VERTICAL && child.getX() + offsetX <= (float) this.contentLayout.getPaddingLeft() && child.getX() + offsetX + child.getWidth() >= this.contentLayout.getWidth() - this.contentLayout.getPaddingRight()) {
                collectVisibleViews((LinearLayout) child, child.getX() + offsetX, child.getY() + offsetY);
            } else {
                this.collectedViews.add(child);
            }
        }
    }

    /**
     * Renders the region rect, given in this view's own coordinates, into another canvas. While
     * overscrolling, unless overscroll mode is OVER_SCROLL_NEVER (2), it draws the whole view
     * through drawChild and logs any failure. Otherwise it draws segments as rounded rectangles,
     * then the content's direct children that meet the region, then the corner masks.
     */
    @Override
    public final void draw(Canvas canvas, RectF rect) {
        Paint shadow = this.shadowPaint;
        Matrix inverted = this.invertMatrix;
        ContentLinearLayout content = this.contentLayout;

        long tickNow = SystemClock.uptimeMillis();
        int color;
        long m = tickNow;
        if (this.overscrolling && this.getOverScrollMode() != 2) {
            canvas.save();
            try {
                canvas.clipRect(rect);
                // The inverted view matrix and the negative x and y offset the position and
                // transform that drawing the view as a child applies.
                if (this.getMatrix().invert(inverted)) {
                    canvas.concat(inverted);
                }
                canvas.translate(-this.getX(), -this.getY());
                try {
                    super.drawChild(canvas, this, m);
                } catch (Throwable e) {
                    // Only logged; the outer finally still restores the canvas.
                    FileLog.logException(e);
                }
            } finally {
                canvas.restore();
            }
            return;
        }
        // Refreshes bgPaint and drops a stale corner bitmap, as dispatchDraw does, before
        // drawCorners below uses them.
        color = ColorUtils2.withAlpha(Theme.getColor(Theme.keyWindowBackground, this.theme), 255);
        this.bgPaint.setColor(color);
        if (this.lastColor != color) {
            this.lastColor = color;
            this.cornerBitmap = null;
        }
        float scrollX = this.getScrollX();
        float scrollY = this.getScrollY();

        RectF vpRect = this.viewportRect;
        vpRect.set(rect);
        // The region shifted by the scroll offset, in the space of rects, serves for the
        // visibility tests.
        vpRect.offset(scrollX, scrollY);
        this.collectEdgeViews();
        int borderColor = Theme.getColor(Theme.keySectionBackground, this.theme);
        int k = 0;
        canvas.save();
        try {
            canvas.clipRect(rect);
            // After clipping to the region, translating by minus the scroll offset lets segments
            // be drawn at their content coordinates.
            canvas.translate(-scrollX, -scrollY);
            while (k < this.rectFloatCount) {
                RectF rf3 = vpRect;
                RectF target = rf3;
                float rectLeft = this.rects[k];
                float rectTop = this.rects[k + 1];
                float rectRight = this.rects[k + 2];
                float rectBottom = this.rects[k + 3];
                if (target.intersects(rectLeft, rectTop, rectRight, rectBottom)) {
                    float alpha = this.rects[k + 4];
                    // Unlike drawSegments, the color is not blended over the window color here.
                    float clampedAlpha = Math.max(0.0f, Math.min(1.0f, alpha));
                    float maxAlpha = Color.alpha(borderColor);
                    float resolvedAlpha = maxAlpha * clampedAlpha;
                    int resolvedColor = Math.round(resolvedAlpha);
                    Paint shadow2 = shadow;
                    shadow2.setColor(
                            ColorUtils2.withAlpha(borderColor, resolvedColor)
                    );
                    this.shapeRect.set(
                            this.rects[k],
                            this.rects[k + 1],
                            this.rects[k + 2],
                            this.rects[k + 3]
                    );
                    canvas.drawRoundRect(this.shapeRect, this.cornerRadius, this.cornerRadius, shadow2);
                }
                k += 5;
            }
            canvas.save();
            try {
                // Children are drawn in content layout coordinates. The visibility test adds the
                // layout's position so it can compare against vpRect.
                canvas.translate(content.getX(), content.getY());
                float curX = content.getX();
                float curY = content.getY();
                for (int k2 = 0; k2 < content.getChildCount(); k2++) {
                    View child = content.getChildAt(k2);
                    if (child.getVisibility() == View.VISIBLE) {
                        float childLeft = child.getX() + curX;
                        float childTop = child.getY() + curY;
                        float childRight = childLeft + child.getWidth();
                        float childBottom = childTop + child.getHeight();
                        if (vpRect.intersects(childLeft, childTop, childRight, childBottom)) {
                            content.drawChild(canvas, child, m);
                        }
                    }
                }
            } finally {
                canvas.restore();
            }
            // Corner masks go last, over both the fills and the children.
            this.drawCorners(canvas, vpRect);
        } finally {
            canvas.restore();
        }
    }

    /**
     * Sums getX up the parent chain and stops at contentLayout, which counts as zero, so the
     * result is relative to contentLayout. A view outside it is summed up to the root instead.
     */
    public final float getViewX(View view) {
        if (view == this.contentLayout) {
            return 0.0f;
        } else if (!(view.getParent() instanceof View)) {
            return view.getX();
        } else {
            return view.getX() + this.getViewX((View)view.getParent());
        }
    }

    /**
     * Same as getViewX, on the vertical axis.
     */
    public final float getViewY(View view) {
        if (view == this.contentLayout) {
            return 0.0f;
        } else if (!(view.getParent() instanceof View)) {
            return view.getY();
        } else {
            return view.getY() + this.getViewY((View)view.getParent());
        }
    }

    public final void resetOverscroll() {
        this.setOverscrolling(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removes the pending task and clears the flag, so no entry's counter still counts this
        // view after detach.
        this.removeCallbacks(this.overscrollResetTask);
        this.setOverscrolling(false);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs every listener in list order, with the size read once before the loop. It then
        // invalidates both this view and the content layout so segments are recollected at the new
        // scroll position.
        ArrayList scrollListeners = this.scrollListeners;
        int idx = 0;
        for (int size = scrollListeners.size(); idx < size; ++idx) {
            Object listener = scrollListeners.get(idx);
            ((Runnable) listener).run();
        }
        this.invalidate();
        this.contentLayout.invalidate();
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only vertical overscroll is checked: the mode must not be OVER_SCROLL_NEVER (2), and
        // scrollY plus deltaY must fall below 0 or past scrollRangeY. The sum is taken in long so
        // it cannot overflow int. Each step reposts the task 500 ms ahead, so only the latest post
        // stays pending.
        if (this.getOverScrollMode() != 2 && ((long) scrollY + (long) deltaY < 0L || (long) scrollY + (long) deltaY > (long) scrollRangeY)) {
            this.setOverscrolling(true);
            ButtonClickListener listener = this.overscrollResetTask;
            this.removeCallbacks(listener);
            this.postDelayed(listener, 500L);
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setDrawBackground(boolean drawBackground) {
        // The same value returns without invalidating.
        if (this.drawBackground == drawBackground) {
            return;
        }
        this.drawBackground = drawBackground;
        this.invalidate();
    }
}
