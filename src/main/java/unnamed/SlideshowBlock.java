/*
 * Shows the photo and video items of a slideshow page block as horizontally swipeable pages of one
 * shared size, with page dots along the bottom. draw clips to the block's corner shape, renders
 * the current page and its neighbours shifted by dragOffset, then draws the dots. onTouch locks
 * each gesture to horizontal or vertical once it passes the touch slop and forwards taps to the
 * current item. A horizontal drag ends in settle, which animates dragOffset to a whole page before
 * committing currentIndex.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

public final class SlideshowBlock extends BaseBlock {
    /**
     * Created lazily by the first draw that needs them, then shared by every instance.
     */
    public static Paint fadePaint, shadowPaint;
    public final Path clipPath = new Path();
    public final ArrayList<SlideshowItem> items = new ArrayList<>();
    /**
     * Fixed at construction for all pages; both are zero when no item qualifies.
     */
    public final int itemWidth, itemHeight;
    /**
     * Index of the page at rest; only the end of a settle animation changes it.
     */
    public int currentIndex;
    /**
     * Fraction of a page width the strip is pulled; a positive value moves toward the next item. A
     * settle drives it to -1, 0 or 1, then it resets to 0 as currentIndex moves.
     */
    public float dragOffset;
    /**
     * Direction locks for the current gesture, cleared on each ACTION_DOWN; at most one is set per
     * gesture, because moves are ignored once vertical is set.
     */
    public boolean isHorizontalDrag;
    public boolean isVerticalDrag;
    /**
     * Read from ViewConfiguration on the first ACTION_DOWN that has a parent view. Until then the
     * slop is zero, so any movement locks a direction.
     */
    public int touchSlop, minFlingVelocity, maxFlingVelocity;
    public float downX, downY;
    /**
     * Obtained on ACTION_DOWN and recycled on up, on cancel or in recycle.
     */
    public VelocityTracker velocityTracker;
    /**
     * Non-null while a settle animation is pending; cleared when it ends or is cancelled.
     */
    public ValueAnimator settleAnimator;

    public final boolean useRoundedCorners;

    public SlideshowBlock(InstantPageLayout layout, Rect padding, int width, TL_iv.pageBlockSlideshow slideshow, boolean roundCorners) {
        super(layout, padding, width);

        this.useRoundedCorners = roundCorners;

        // Only photo and video blocks become pages; every other block type is dropped.
        for (int i = 0; i < slideshow.items.size(); i++) {
            TL_iv.PageBlock pb = slideshow.items.get(i);
            SlideshowItem item = null;

            if (pb instanceof TL_iv.pageBlockPhoto) {
                item = new SlideshowItem(layout, (TL_iv.pageBlockPhoto) pb);
            } else if (pb instanceof TL_iv.pageBlockVideo) {
                item = new SlideshowItem(layout, (TL_iv.pageBlockVideo) pb);
            }

            if (item != null) {
                items.add(item);
            }
        }

        // With no pages the size stays zero and nothing is measured. The accessibility, click and
        // draw paths return early on an empty list.
        if (items.isEmpty()) {
            itemWidth = itemHeight = 0;
            return;
        }

        itemWidth = contentWidth;

        // A missing or non-positive aspect ratio counts as 1, a square page.
        float avgAspect = 0f;
        for (SlideshowItem item : items) {
            avgAspect += item.aspectRatio > 0 ? item.aspectRatio : 1f;
        }
        avgAspect /= items.size();

        // The 0.5 floor keeps the height at most twice the width. Example: a width of 1000 with an
        // average of 1.5 gives 666. An average of 0.3 is raised to 0.5 and gives 2000, which on a
        // 2400-pixel-tall screen is then cut to 1320.
        float clampedRatio = Math.max(0.5f, avgAspect);
        int calculatedHeight = (int) (itemWidth / clampedRatio);

        // Height is capped at 55% of the larger screen dimension.
        Point screenSize = AndroidUtilities.displaySize;
        int maxHeight = (int) (Math.max(screenSize.x, screenSize.y) * 0.55f);
        itemHeight = (calculatedHeight > maxHeight) ? maxHeight : calculatedHeight;

        // Every item gets the same box, so pages line up edge to edge while swiping.
        for (SlideshowItem item : items) {
            item.measure(0, 0, itemWidth, itemHeight);
        }
    }

    @Override
    public final void getItemBounds(int i, Rect rect) {
        // The index is ignored: the whole strip is reported as one child at the block's padded
        // origin.
        rect.set(padding.left, (int) offsetY + padding.top, itemWidth + padding.left, (int) offsetY + itemHeight + padding.top);
    }

    @Override
    public final int getChildCount() {
        // Exposes the strip as a single child, or as none when it is empty.
        return items.isEmpty() ? 0 : 1;
    }

    @Override
    public final CharSequence getContentDescription(int i) {
        if (items.isEmpty()) return null;
        // The index is clamped into range. The appended string is formatted with the 1-based
        // position and the count, so the first of three passes 1 and 3.
        int idx = Math.max(0, Math.min(currentIndex, items.size() - 1));
        return TextUtils.concat(items.get(idx).getContentDescription(), ", ", LocaleController.formatString(2131746316, null, null, idx + 1, items.size()));
    }

    @Override
    public final int getHeight() {
        return itemHeight;
    }

    @Override
    public final int getMinWidth() {
        return getWidth();
    }

    @Override
    public final int getWidth() {
        return contentWidth + padding.left + padding.right;
    }

    @Override
    public final boolean isAnimating() {
        // True during a horizontal drag or while the settle animation runs.
        return isHorizontalDrag || (settleAnimator != null && settleAnimator.isRunning());
    }

    @Override
    public final void attachImages() {
        // Both image receivers of each item get the parent view and are attached before the item
        // binds to it.
        for (SlideshowItem item : items) {
            item.parentView = this.parentView;
            item.imageReceiver.setParentView(this.parentView);
            item.imageReceiver.onAttachedToWindow();

            item.secondaryReceiver.setParentView(this.parentView);
            item.secondaryReceiver.onAttachedToWindow();

            item.attach(this.parentView);
            item.bindView(this.parentView, false);
        }
    }

    @Override
    public final boolean onClick(int i, View view) {
        if (items.isEmpty()) return false;
        // Clicks go only to the current page, with the index clamped into range.
        int idx = Math.max(0, Math.min(currentIndex, items.size() - 1));
        return items.get(idx).onClick(view);
    }

    @Override
    public final void recycle() {
        // Ends any touch state and releases the tracker. For each item it detaches both receivers,
        // drops the pending request and unregisters the item from its account's download
        // listeners.
        setTouchActive(false);
        isHorizontalDrag = isVerticalDrag = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        for (SlideshowItem item : items) {
            item.imageReceiver.onDetachedFromWindow();
            item.secondaryReceiver.onDetachedFromWindow();
            item.pendingRequest = null;
            DownloadController.getInstance(item.layout.currentAccount).removeListener(item);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (items.isEmpty()) return;

        // A translucent fill that is drawn behind pages.
        if (fadePaint == null) {
            fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fadePaint.setColor(0x0F000000);
        }
        boolean fullRounding = isFullyRounded();

        // Bleed: the slideshow extends into the side paddings, less 2dp, unless it is fully rounded or a self message.
        final int bleed = AndroidUtilities.dp(2);
        // Example: a side padding of 16dp gives a 14dp bleed, so with both paddings at 16dp the
        // surface is itemWidth plus 28dp.
        int bleedL = (fullRounding || layout.isSelfMessage()) ? 0 : (layout.paddingLeft - bleed);
        int bleedR = (fullRounding || layout.isSelfMessage()) ? 0 : (layout.paddingRight - bleed);
        int surfaceW = itemWidth + bleedL + bleedR;
        int surfaceH = itemHeight;

        canvas.save();

        // Corner radii in top-left, top-right, bottom-right, bottom-left order, matching the
        // addRoundRect array. They are also applied to the images of the first and last pages.
        int l0 = 0, l1 = 0, l2 = 0, l3 = 0;
        // Fully rounded: 8dp on every corner, clipped to the item box without bleed.
        if (fullRounding) {
            int radius = AndroidUtilities.dp(8);
            l0 = l1 = l2 = l3 = radius;
            clipPath.rewind();
            clipPath.addRoundRect(0, 0, itemWidth, itemHeight, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        } else if (!layout.isSelfMessage()) {
            if (useRoundedCorners) {
                // Example: a bubble radius of 17 gives 15dp for the large corners and min(3dp,
                // 15dp) = 3dp for the small ones.
                int baseRadius = SharedConfig.bubbleRadius > 2 ? AndroidUtilities.dp(SharedConfig.bubbleRadius - 2) : AndroidUtilities.dp(SharedConfig.bubbleRadius);
                int sideRadius = Math.min(AndroidUtilities.dp(3), baseRadius);

                // && binds tighter than ||, so each flag is true whenever hasMediaSpace() is.
                boolean isFrameRounded = !layout.isChannelPost() && layout.hasDocumentMedia() || layout.hasMediaSpace();
                boolean nextFrameRounded = layout.isChannelPost() && layout.hasDocumentMedia() || layout.hasMediaSpace();

                // Each top corner takes the small radius when its flag is set and the bubble-based
                // radius otherwise; the bottom corners always take the small one.
                if (isFrameRounded) l0 = sideRadius; else l0 = baseRadius;
                if (nextFrameRounded) l1 = sideRadius; else l1 = baseRadius;
                l2 = l3 = sideRadius;

                clipPath.rewind();
                clipPath.addRoundRect(-bleedL, 0, itemWidth + bleedR, itemHeight,
                        new float[]{l0, l0, l1, l1, l2, l2, l3, l3}, Path.Direction.CW);
                canvas.clipPath(clipPath);
            } else {
                // Rectangular clip with bleed.
                canvas.clipRect(-bleedL, 0, layout.contentWidth + bleedR, surfaceH);
            }
        } else {
            // Self messages get 12dp corners and no bleed.
            int radius = AndroidUtilities.dp(12);
            l0 = l1 = l2 = l3 = radius;
            clipPath.rewind();
            clipPath.addRoundRect(0, 0, itemWidth, itemHeight, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }

        // Tints the whole clip with the background color at 20% alpha while the user pulls past
        // the first or last page.
        if ((currentIndex == 0 && dragOffset < 0f) || (currentIndex == items.size() - 1 && dragOffset > 0f)) {
            int eg = Theme.getColor(layout.isChannelPost() ? Theme.keyAltBackground : Theme.keyBackground, layout.resourcesProvider);
            canvas.drawColor(Theme.multAlpha(0.2f, eg));
        }

        // Pixel shift of the strip. Example: a dragOffset of 0.3 on a 1000-pixel surface moves
        // every page 300 pixels left.
        float dragPx = -dragOffset * surfaceW;

        // Only the previous, current and next pages can be on screen, so only those are drawn,
        // each one surface width apart.
        for (int i = currentIndex - 1; i <= currentIndex + 1; i++) {
            if (i < 0 || i >= items.size()) continue;

            SlideshowItem item = items.get(i);

            canvas.save();
            canvas.translate((i - currentIndex) * surfaceW + dragPx, 0);

            // Only the first page gets the left corners and only the last gets the right ones, so
            // inner edges stay square while swiping.
            item.imageReceiver.setRoundRadius(i == 0 ? l0 : 0, i == items.size() - 1 ? l1 : 0, i == items.size() - 1 ? l2 : 0, i == 0 ? l3 : 0);
            item.secondaryReceiver.setRoundRadius(i == 0 ? l0 : 0, i == items.size() - 1 ? l1 : 0, i == items.size() - 1 ? l2 : 0, i == 0 ? l3 : 0);

            // Draw the full surface width including the bleed area.
            item.imageReceiver.setImageCoords(-bleedL, 0, surfaceW, surfaceH);
            // The fade fill goes under the item whenever its image has no bitmap yet or is not
            // fully opaque.
            if (!item.imageReceiver.hasBitmapImage() || item.imageReceiver.currentAlpha != 1f) {
                canvas.drawRect(-bleedL, 0, itemWidth + bleedR, surfaceH, fadePaint);
            }
            item.draw(canvas);

            canvas.restore();
        }

        // Restored before the dots, so the page shape does not clip them.
        canvas.restore();

        // Page indicator dots
        int N = items.size();
        if (N > 1) {
            if (shadowPaint == null) {
                shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shadowPaint.setColor(0xffffffff);
                shadowPaint.setShadowLayer(AndroidUtilities.dpf(3), 0, AndroidUtilities.dpf(1), 0x80000000);
            }

            int baseSpacing = 13;
            // If the dot row needs less than the surface width it is centred; otherwise it scrolls
            // with the current position.
            int totalNeeded = AndroidUtilities.dp(4) + StringFormat.addScaled(6.0F, N - 1, AndroidUtilities.dp(7) * N);

            float baseX;
            if (totalNeeded < surfaceW) {
                baseX = (surfaceW - totalNeeded) / 2f;
            } else {
                baseX = AndroidUtilities.dp(4);
                int elementHalfWidth = AndroidUtilities.dp(8);
                // shift is how many 13dp dot slots fit in half the width. The first visible slot
                // is clamped between 0 and max(0, N - 2*shift - 1), which keeps the current dot
                // near the middle. Example with 1dp = 1px: a width of 300 gives shift 11; with 40
                // dots at index 20, baseIndex is 9 and baseX becomes 4 - 117 = -113.
                int shift = (surfaceW - elementHalfWidth) / 2 / AndroidUtilities.dp(baseSpacing);
                float baseIndex = Utilities.clamp(currentIndex + dragOffset - shift, Math.max(0, N - shift * 2 - 1), 0);
                baseX -= baseIndex * AndroidUtilities.dp(baseSpacing);
            }

            canvas.save();
            // Dots are confined to a 23dp strip at the bottom, so dots scrolled out of it are cut
            // off.
            canvas.clipRect(0, surfaceH - AndroidUtilities.dp(23), surfaceW, surfaceH);

            for (int k = 0; k < N; k++) {
                // offset is 1 at the current fractional position and 0 or below one slot away. It
                // grows the radius from 2dp to 3dp and the alpha from 160 to 255. Example: index 2
                // with a dragOffset of 0.5 gives dots 2 and 3 an offset of 0.5, a radius of 2.5dp
                // and an alpha of 207.
                float offset = 1f - Math.abs(k - (currentIndex + dragOffset));
                float radius = AndroidUtilities.dp(2) + Math.max(0f, offset) * AndroidUtilities.dp(1);

                shadowPaint.setAlpha((int) (160 + 95 * Math.max(0, offset)));
                float cx = baseX + AndroidUtilities.dp(4) + AndroidUtilities.dp(baseSpacing) * k;
                // Dot centres sit 18dp above the bottom edge.
                float cy = surfaceH - AndroidUtilities.dp(23) + AndroidUtilities.dp(5);
                canvas.drawCircle(cx, cy, radius, shadowPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public final boolean onTouch(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Shifts the event into block coordinates. The finally block undoes this on every return,
        // so the caller's event keeps its original coordinates.
        ev.offsetLocation(-padding.left, -padding.top);

        try {
            if (action == MotionEvent.ACTION_DOWN) {
                if (touchSlop == 0 && parentView != null) {
                    ViewConfiguration vc = ViewConfiguration.get(parentView.getContext());
                    touchSlop = vc.getScaledTouchSlop();
                    minFlingVelocity = vc.getScaledMinimumFlingVelocity();
                    maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
                }
                downX = ev.getX();
                downY = ev.getY();
                isHorizontalDrag = isVerticalDrag = false;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                setTouchActive(true);
                // Android's cancel also calls onAnimationEnd, so a settle interrupted by a new
                // touch jumps straight to its target page before the drag starts.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                    settleAnimator = null;
                }
                // The down goes to the current page, so a plain tap still reaches it if no drag is
                // recognised.
                if (currentIndex >= 0 && currentIndex < items.size()) {
                    items.get(currentIndex).onTouch(parentView, ev);
                }
                return true;
            }

            if (action == MotionEvent.ACTION_MOVE) {
                // Once vertical, the rest of the gesture is consumed without moving the pages.
                if (isVerticalDrag) return true;
                if (velocityTracker != null) velocityTracker.addMovement(ev);

                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;

                // Vertical wins when the vertical distance passes the slop and exceeds the
                // horizontal one. The current page then receives a copy of the event as
                // ACTION_CANCEL, and the touch is released.
                if (!isHorizontalDrag && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    isVerticalDrag = true;
                    if (currentIndex >= 0 && currentIndex < items.size()) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        items.get(currentIndex).onTouch(parentView, cancel);
                        cancel.recycle();
                    }
                    setTouchActive(false);
                    return true;
                }

                // Locking horizontal also sends the page a cancel, because from here on moves
                // drive dragOffset instead of reaching the page.
                if (!isHorizontalDrag && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isHorizontalDrag = true;
                    if (currentIndex >= 0 && currentIndex < items.size()) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        items.get(currentIndex).onTouch(parentView, cancel);
                        cancel.recycle();
                    }
                }

                if (isHorizontalDrag) {
                    // Example: dragging 150 pixels left on a 300-pixel page gives 0.5. The same
                    // pull to the right on the first page gives -0.5, which the 0.3 edge
                    // resistance cuts to -0.15.
                    float ratio = -dx / itemWidth;
                    if (currentIndex == 0 && ratio < 0) ratio *= 0.3f;
                    if (currentIndex == items.size() - 1 && ratio > 0) ratio *= 0.3f;
                    dragOffset = ratio;
                    if (parentView != null) parentView.invalidate();
                    return true;
                }

                // Before any direction is locked, moves still go to the current page.
                if (currentIndex >= 0 && currentIndex < items.size()) {
                    return items.get(currentIndex).onTouch(parentView, ev);
                }
                return false;
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                boolean wasVertical = isVerticalDrag;
                isVerticalDrag = false;

                float vx = 0;
                // Velocity is in pixels per second, capped at the maximum fling speed, and is
                // taken only on the ACTION_UP of a gesture that was not vertical. It is zeroed if
                // it is slower than the minimum fling speed or not mostly horizontal.
                if (!wasVertical && action == MotionEvent.ACTION_UP && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    if (Math.abs(vx) < minFlingVelocity || Math.abs(vx) <= Math.abs(vy)) vx = 0;
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                setTouchActive(false);

                if (wasVertical) return true;

                // A horizontal drag ends by animating to the nearest page or to the page it was
                // flung to.
                if (isHorizontalDrag) {
                    isHorizontalDrag = false;
                    settle(vx);
                    return true;
                }

                // Without a drag, the up or cancel goes to the current page, which completes a
                // tap.
                if (currentIndex >= 0 && currentIndex < items.size()) {
                    return items.get(currentIndex).onTouch(parentView, ev);
                }
                return false;
            }

        } finally {
            ev.offsetLocation(padding.left, padding.top);
        }

        // Other actions, such as extra pointers, are not handled.
        return false;
    }

    public final void settle(float velocityX) {
        // Velocity decides first: a leftward fling (negative vx) moves to the next page and a
        // rightward one to the previous, if that page exists. Otherwise the page changes only when
        // dragged past half. Example: a dragOffset of 0.6 with no fling moves on; 0.4 springs
        // back.
        int target = 0;
        if (velocityX < 0 && currentIndex < items.size() - 1) target = 1;
        else if (velocityX > 0 && currentIndex > 0) target = -1;
        else if (dragOffset > 0.5f && currentIndex < items.size() - 1) target = 1;
        else if (dragOffset < -0.5f && currentIndex > 0) target = -1;

        int finalIndex = currentIndex + target;
        final float startOffset = dragOffset;
        // endOffset is -1, 0 or 1. When the animation ends at 1 on index i, the block switches to
        // index i + 1 with offset 0, which draws the same picture, so the handoff shows no jump.
        final float endOffset = finalIndex - currentIndex;

        settleAnimator = ValueAnimator.ofFloat(startOffset, endOffset);
        settleAnimator.setDuration(420);
        settleAnimator.setInterpolator(Interpolators2.defaultEasing);
        settleAnimator.addUpdateListener(anim -> {
            dragOffset = (float) anim.getAnimatedValue();
            if (parentView != null) parentView.invalidate();
        });
        settleAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(@NonNull Animator animation) {}
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                currentIndex = finalIndex;
                dragOffset = 0;
                settleAnimator = null;
                if (parentView != null) parentView.invalidate();
            }
            @Override public void onAnimationCancel(@NonNull Animator animation) { settleAnimator = null; }
            @Override public void onAnimationRepeat(@NonNull Animator animation) {}
        });
        settleAnimator.start();
    }
}
