/*
 * Draws a vertical indicator with one rounded dot per item, plus a solid selector over the current
 * item. At most three item slots fit between the 8 dp top and bottom padding. A short move within
 * the same count slides the selector through animateToIndex. A long jump or a count change runs a
 * scroll animation that also blends the item size and list offset from their old values to their
 * new ones. Both animations run a ValueAnimator from 0 to 1 over 220 ms, and onDraw interpolates
 * with progress. With more than three items, the list scrolls to keep the selection in the middle
 * slot and fades both edges.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class TabIndicatorView extends View {
    /**
     * Item counts before and after a count-change animation (see newCount). While scrolling,
     * onDraw and updateLayerType use the larger of the two.
     */
    public int previousCount;
    public int targetIndex;
    public int count = 0;
    public int itemHeight;
    /**
     * -1 means there is no selection yet. setSelection then jumps without animating, and onDraw
     * draws nothing.
     */
    public int position = -1;
    public int newCount;
    public ValueAnimator animator;
    /**
     * Holds an index requested by animateToIndex while a scroll animation runs. setSelection sets
     * it to 0 before cancelling a running animator.
     */
    public int pendingIndex = -1;
    public float previousPosition;
    public float progress;
    public int targetItemHeight;
    public final Paint selectorPaint;
    public final Paint dotPaint;
    public float endOffset;
    public float startOffset;
    /**
     * setSelection sets both scrolling and animating for a count change. animateToIndex sets only
     * animating.
     */
    public boolean scrolling;
    public final RectF rect;
    public final RenderHost colorScheme;
    public final Paint topEdgePaint;
    public final Paint bottomEdgePaint;
    public int dotColor;
    public boolean showEdges;
    public boolean animating;

    public TabIndicatorView(Activity activity, RenderHost resourceProvider) {
        super(activity);
        this.rect = new RectF();
        this.dotPaint = new Paint(1);
        this.selectorPaint = new Paint(1);
        this.colorScheme = resourceProvider;
        Paint.Style style = Paint.Style.FILL;
        this.dotPaint.setStyle(style);
        Paint.Cap cap = Paint.Cap.ROUND;
        this.dotPaint.setStrokeCap(cap);
        this.selectorPaint.setStyle(style);
        this.selectorPaint.setStrokeCap(cap);
        this.topEdgePaint = new Paint();
        float topHeight = (float)AndroidUtilities.dp(6.0f);
        int[] colors = {-1, 0};
        float[] positions = {0.0f, 1.0f};
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        Shader topGradient = new LinearGradient(0.0f, 0.0f, 0.0f, topHeight, colors, positions, tileMode);
        this.topEdgePaint.setShader(topGradient);
        // DST_OUT uses the source alpha to erase what is already drawn. These 6 dp gradients
        // therefore fade the dots out rather than paint a color. The bottom gradient lists the
        // same colors in reverse order.
        PorterDuff.Mode mode = PorterDuff.Mode.DST_OUT;
        this.topEdgePaint.setXfermode(new PorterDuffXfermode(mode));
        this.bottomEdgePaint = new Paint();
        float bottomHeight = (float)AndroidUtilities.dp(6.0f);
        int[] bottomColors = {0, -1};
        Shader bottomGradient = new LinearGradient(0.0f, 0.0f, 0.0f, bottomHeight, bottomColors, new float[]{0.0f, 1.0f}, tileMode);
        this.bottomEdgePaint.setShader(bottomGradient);
        this.bottomEdgePaint.setXfermode(new PorterDuffXfermode(mode));
        this.updateColors();
    }

    public final void updateLayerType() {
        // Example: when shrinking from 5 items to 3, total stays 5 while scrolling, so the edges
        // stay on.
        int total = this.scrolling ? Math.max(this.previousCount, this.newCount) : this.count;
        boolean overflow = total > 3;
        // Layer type 2 (View.LAYER_TYPE_HARDWARE) gives the view its own layer, so the DST_OUT
        // edges erase only its own dots. setLayerType is called only when the type changes.
        int layerType = overflow ? 2 : 0;
        if(this.getLayerType() != layerType) {
            this.setLayerType(layerType, null);
            this.invalidate();
        }
        this.showEdges = overflow;
    }

    public final void animateToIndex(int index) {
        // During a scroll animation the request is kept in pendingIndex instead of starting a
        // second animation.
        if(this.scrolling) {
            this.pendingIndex = index;
            return;
        }
        if(this.animating) {
            if(this.targetIndex == index) {
                return;
            }
            ValueAnimator current = this.animator;
            if(current != null) {
                current.cancel();
            }
            // An interrupted slide restarts from where the selector is drawn now. Example: going
            // from 1 toward 3 at progress 0.5 gives previousPosition 2.0, so the selector does not
            // jump.
            this.previousPosition = (1.0f - this.progress) * this.previousPosition + this.progress * ((float)this.targetIndex);
        }
        else {
            this.previousPosition = (float)this.position;
        }
        if(index == this.position) {
            return;
        }
        this.targetIndex = index;
        this.animating = true;
        this.progress = 0.0f;
        this.invalidate();
        // onDraw starts at progress 0, which is previousPosition. position itself is not changed
        // here.
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.animator.addUpdateListener(new IndicatorUpdateListener(this, (byte) 1));
        this.animator.addListener(new IndicatorAnimatorListener(this, (byte) 0));
        this.animator.setInterpolator(Interpolators2.DEFAULT);
        this.animator.setDuration(220L);
        this.animator.start();
    }

    public final void setSelection(int targetIndex, int targetCount, boolean scrolling) {
        // Jumps without animating when there is no prior selection, either count is 0, or the
        // scrolling parameter (not the field) is false.
        if(this.position < 0 || targetCount == 0 || this.count == 0 || !scrolling) {
            ValueAnimator current = this.animator;
            if(current != null) {
                current.cancel();
            }
            this.position = targetIndex;
            this.count = targetCount;
            this.invalidate();
        }
        else if(this.count == targetCount && (Math.abs(this.position - targetIndex) <= 2 || this.animating || this.scrolling)) {
            this.animateToIndex(targetIndex);
        }
        else {
            ValueAnimator current = this.animator;
            if(current != null) {
                this.pendingIndex = 0;
                current.cancel();
            }
            int padding = AndroidUtilities.dp(8.0f);
            // These are the slot sizes for the old and new counts. Example: a 100 px view with 8
            // px padding gives 84/3 = 28 for five items and 84/2 = 42 for two.
            this.itemHeight = (this.getMeasuredHeight() - (padding << 1)) / Math.min(this.count, 3);
            this.targetItemHeight = (this.getMeasuredHeight() - (padding << 1)) / Math.min(targetCount, 3);
            // An offset of (index-1)*size puts the selected item in the middle slot. It is clamped
            // at 0 for index 0, and above so that the list never scrolls past its last item.
            this.startOffset = (this.position - 1) * this.itemHeight;
            if(this.startOffset < 0.0f) {
                this.startOffset = 0.0f;
            }
            else if(GeneralUtils.mapInt(this.count, 1, this.itemHeight, padding) - this.startOffset < this.getMeasuredHeight() - padding - this.itemHeight) {
                this.startOffset = GeneralUtils.mapInt(this.count, 1, this.itemHeight, padding) - (this.getMeasuredHeight() - padding - this.itemHeight);
            }
            this.endOffset = (targetIndex - 1) * this.targetItemHeight;
            if(this.endOffset < 0.0f) {
                this.endOffset = 0.0f;
            }
            else {
                int count = targetCount - 1;
                // Example: height 100, padding 8, size 28, five items, target 4. (4-1)*28 = 84
                // would put the last item's top at 8+112-84 = 36, below the limit of 64. endOffset
                // therefore becomes 120-64 = 56, and item 4 ends at 92, right at the bottom
                // padding.
                if(((float)(count * this.targetItemHeight + padding)) - this.endOffset < this.getMeasuredHeight() - padding - this.targetItemHeight) {
                    this.endOffset = ((float)(count * this.targetItemHeight + padding)) - (this.getMeasuredHeight() - padding - this.targetItemHeight);
                }
            }
            // position and count take their final values at once. previousPosition, previousCount,
            // itemHeight and startOffset keep the old values for onDraw to blend from.
            this.previousPosition = (float)this.position;
            this.targetIndex = targetIndex;
            this.position = targetIndex;
            this.previousCount = this.count;
            this.newCount = targetCount;
            this.count = targetCount;
            this.scrolling = true;
            this.animating = true;
            this.progress = 0.0f;
            this.invalidate();
            this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            this.animator.addUpdateListener(new IndicatorUpdateListener(this, (byte) 0));
            this.animator.addListener(new IndicatorAnimatorListener(this, (byte) 1));
            this.animator.setInterpolator(Interpolators2.DEFAULT);
            this.animator.setDuration(220L);
            this.animator.start();
        }
        this.updateLayerType();
    }

    public final void updateColors() {
        int color = Theme.getColor(Theme.keyIndicator, this.colorScheme);
        this.dotColor = color;
        // Dots use the indicator color at 112/255 of its own alpha, so alpha 255 becomes 112. The
        // selector uses the color unchanged.
        this.dotPaint.setColor(ColorUtils2.withAlpha(color, (int)(((float)Color.alpha(color)) / 255.0f * 112.0f)));
        this.selectorPaint.setColor(this.dotColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.position < 0 || this.count == 0) {
            return;
        }
        int padding = AndroidUtilities.dp(8.0f);
        float itemSize = 0.0f;
        // While scrolling, the slot size blends from itemHeight to targetItemHeight. Otherwise it
        // is recomputed from the current height and count.
        if(this.scrolling) {
            itemSize = ((float)this.itemHeight) * (1.0f - this.progress) + ((float)this.targetItemHeight) * this.progress;
        }
        else if(this.count != 0) {
            itemSize = ((float)(this.getMeasuredHeight() - (padding << 1))) / ((float)Math.min(this.count, 3));
        }
        if(!(itemSize == 0.0f)) {
            // The 0.7 dp inset at the top and bottom of every rect leaves a gap between
            // neighboring dots.
            float inset = AndroidUtilities.dpFloat(0.7f);
            float offset;
            if(this.scrolling) {
                offset = this.startOffset * (1.0f - this.progress) + this.endOffset * this.progress;
            }
            else {
                offset = this.animating ? ((this.previousPosition - 1.0f) * itemSize * (1.0f - this.progress) + itemSize * ((float)(this.targetIndex - 1)) * this.progress) : itemSize * ((float)(this.position - 1));
                if(offset < 0.0f) {
                    offset = 0.0f;
                }
                else if(((float)(this.count - 1)) * itemSize + padding - offset < this.getMeasuredHeight() - padding - itemSize) {
                    offset = ((float)(this.count - 1)) * itemSize + padding;
                    offset -= (float)(this.getMeasuredHeight() - padding - itemSize);
                }
            }
            // Each rect spans the full width, so a radius of half the width rounds its ends fully.
            float radius = ((float)this.getMeasuredWidth()) / 2.0f;
            // Drawing starts about one slot above the first visible one. Example: offset 56, size
            // 28, padding 8 gives 64/28 - 1, which truncates to 1. At most six items are drawn,
            // and the tests below skip any that lie fully outside the view.
            int index = Math.max(0, ((int)((((float)padding) + offset) / itemSize - 1.0f)));
            int total = this.scrolling ? Math.max(this.previousCount, this.newCount) : this.count;
            for(int end = Math.min(index + 6, total); index < end; ++index) {
                float top = ((float)padding) + itemSize * ((float)index) - offset;
                float bottom = top + itemSize;
                if(!(bottom < 0.0f)) {
                    if(top > ((float)this.getMeasuredHeight())) {
                        continue;
                    }
                    this.rect.set(0.0f, top + inset, ((float)this.getMeasuredWidth()), bottom - inset);
                    if(!this.scrolling) {
                        canvas.drawRoundRect(this.rect, radius, radius, this.dotPaint);
                        continue;
                    }
                    // Dots only in the old list fade out and dots only in the new list fade in,
                    // scaling alpha level 76 by progress. The paint is then reset to the normal 112
                    // level.
                    if(index >= this.newCount) {
                        int color = this.dotColor;
                        this.dotPaint.setColor(ColorUtils2.withAlpha(color, ((int)(((float)Color.alpha(color)) / 255.0f * 76.0f * (1.0f - this.progress)))));
                        canvas.drawRoundRect(this.rect, radius, radius, this.dotPaint);
                        int baseColor = this.dotColor;
                        this.dotPaint.setColor(ColorUtils2.withAlpha(baseColor, ((int)(((float)Color.alpha(baseColor)) / 255.0f * 112.0f))));
                    }
                    else if(index >= this.previousCount) {
                        int color = this.dotColor;
                        this.dotPaint.setColor(ColorUtils2.withAlpha(color, ((int)(((float)Color.alpha(color)) / 255.0f * 76.0f * this.progress))));
                        canvas.drawRoundRect(this.rect, radius, radius, this.dotPaint);
                        int baseColor = this.dotColor;
                        this.dotPaint.setColor(ColorUtils2.withAlpha(baseColor, ((int)(((float)Color.alpha(baseColor)) / 255.0f * 112.0f))));
                    }
                    else {
                        canvas.drawRoundRect(this.rect, radius, radius, this.dotPaint);
                    }
                }
            }
            // The selector is drawn after the dots, so it covers the current dot. While animating,
            // progress places it between previousPosition and targetIndex.
            if(this.animating) {
                float top = padding + (this.previousPosition * (1.0f - this.progress) + this.targetIndex * this.progress) * itemSize - offset;
                this.rect.set(0.0f, top + inset, ((float)this.getMeasuredWidth()), top + itemSize - inset);
                canvas.drawRoundRect(this.rect, radius, radius, this.selectorPaint);
            }
            else {
                float top = ((float)padding) + ((float)this.position) * itemSize - offset;
                this.rect.set(0.0f, top + inset, ((float)this.getMeasuredWidth()), top + itemSize - inset);
                canvas.drawRoundRect(this.rect, radius, radius, this.selectorPaint);
            }
            // The edge fades are drawn last so they erase over both the dots and the selector. The
            // bottom gradient is defined over 0 to 6 dp, so the canvas is translated to place it
            // on the bottom strip.
            if(this.showEdges) {
                canvas.drawRect(0.0f, 0.0f, ((float)this.getMeasuredWidth()), ((float)AndroidUtilities.dp(6.0f)), this.topEdgePaint);
                canvas.drawRect(0.0f, ((float)(this.getMeasuredHeight() - AndroidUtilities.dp(6.0f))), ((float)this.getMeasuredWidth()), ((float)this.getMeasuredHeight()), this.topEdgePaint);
                canvas.translate(0.0f, (float)(this.getMeasuredHeight() - AndroidUtilities.dp(6.0f)));
                canvas.drawRect(0.0f, 0.0f, ((float)this.getMeasuredWidth()), ((float)AndroidUtilities.dp(6.0f)), this.bottomEdgePaint);
            }
        }
    }
}
