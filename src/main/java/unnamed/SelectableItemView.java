/*
 * Draws one tab of a tab strip whose paints, colors and selection indices live in a shared
 * TabView. During a switch, the two tabs involved blend their label colors by style.mixFraction
 * while other tabs keep a fixed color. An optional reorder icon is drawn first, and a small action
 * pill can follow the label. The label is rebuilt as a TextLabel with emoji replaced only when
 * item.label changes, and its width plus padding sets the measured width. item must be set before
 * measure, draw or getId, which read it without a null check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.ui.ActionBar.Theme;

public final class SelectableItemView extends View {

    public final RectF bounds = new RectF();
    public final TimedAnimator animator = new TimedAnimator(360, this, Interpolators2.DECELERATE);
    public final TabView style;
    public ReorderIcon reorderIcon;
    public TextLabel textLayer;
    public boolean reordering;

    public ItemModel item;
    public int width;
    /**
     * Text the current textLayer was built from; onDraw compares item.label against it to decide
     * whether to rebuild.
     */
    public CharSequence lastText;

    public SelectableItemView(TabView style, Context context) {
        super(context);
        this.style = style;
    }

    @Override
    public int getId() {
        return item.id;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TabView style = this.style;
        Paint textPaint = style.textPaint;
        Paint strokePaint = style.strokePaint;
        Paint fillPaint = style.fillPaint;
        RenderHost renderHost = style.renderHost;
        Paint labelPaint = style.labelPaint;
        canvas.save();
        // Drawn at the view center while the reorder transition is not fully off. The icon is
        // created on first need and then kept.
        float reorderT = animator.update(reordering);
        if (reorderT > 0F) {
            if (reorderIcon == null) {
                reorderIcon = new ReorderIcon(this);
            }
            canvas.translate(getWidth() / 2.0F, getHeight() / 2.0F);
            reorderIcon.draw(canvas, reorderT);
            canvas.translate(-getWidth() / 2.0F, -getHeight() / 2.0F);
        }
        int id = item.id;

        int colorA, colorB, indicatorKey, otherIndicatorKey, variantColor;

        int activeIndex = style.activeIndex;
        int pendingIndex = style.pendingIndex;

        // The two tabs whose colors are blended while switching
        int interpIndex1 = (activeIndex != -1 ? activeIndex : pendingIndex);
        // Example: activeIndex 2 and pendingIndex 3 pair tabs 2 and 3; with activeIndex -1,
        // pendingIndex 3 and lastIndex 1, the pair is tabs 3 and 1.
        int interpIndex2 = (activeIndex != -1 ? pendingIndex : style.lastIndex);
        // The first tab of the pair takes the colors as stored and every other tab takes them
        // swapped, so the two blends run in opposite directions. At mixFraction 0 the first tab
        // shows colorB and the second shows colorA, and at 1 they trade. Without blending, the
        // first tab shows colorA and all others show colorB.
        if (id == interpIndex1) {
            colorA = style.colorA;
            colorB = style.colorB;
            indicatorKey = Theme.KEY_PRIMARY;
            otherIndicatorKey = Theme.KEY_SECONDARY;
            variantColor = colorB;
        } else {
            colorA = style.colorB;
            colorB = style.colorA;
            indicatorKey = Theme.KEY_SECONDARY;
            otherIndicatorKey = Theme.KEY_PRIMARY;
            variantColor = colorA;
        }
        // Variant 9 skips blending and paints the label with the counterpart color chosen above.
        if (style.variant == 9) {
            int color = Theme.getColor(variantColor, renderHost);
            labelPaint.setColor(color);
        } else if (style.interactive || activeIndex != -1) {
            if ((id == interpIndex1) || (id == interpIndex2)) {
                int color1 = Theme.getColor(colorB, renderHost);
                int color2 = Theme.getColor(colorA, renderHost);
                labelPaint.setColor(ColorUtils2.interpolateColor(style.mixFraction, color1, color2));
            } else {
                int color = Theme.getColor(colorA, renderHost);
                labelPaint.setColor(color);
            }
        } else {
            int color = Theme.getColor(colorA, renderHost);
            labelPaint.setColor(color);
        }
        item.getClass();
        int actionExtra;
        // An item id of Integer.MAX_VALUE marks an item with no action pill.
        boolean hasAction = item.id != Integer.MAX_VALUE;
        if (hasAction && style.showAction) {
            actionExtra = (int) (AndroidUtilities.dp(20) * 0.0F + 0.0F);
        } else {
            actionExtra = 0;
        }
        width = this.item.contentWidth;
        if (actionExtra != 0) {
            width += actionExtra + AndroidUtilities.dp(0);
        }
        // Centers the content: a 200 px wide view with 120 px of content starts drawing at x = 40.
        int x = (getMeasuredWidth() - width) / 2;

        CharSequence text = this.item.label;

        // The emoji-replaced text is written back to both item.label and lastText, so the next
        // draw finds them equal and skips the rebuild.
        if (text == null && lastText != null || !TextUtils.equals(text, lastText)) {
            CharSequence label = this.item.label =
                    this.lastText = Emoji.replaceEmoji(
                            this.item.label, labelPaint.getFontMetricsInt(), false, null, 0);
            // Releases the animated emoji held by the outgoing label before it is dropped.
            TextLabel old = this.textLayer;
            if (old != null) {
                AnimatedEmojiDrawer.release(old.spans, old.cacheKey);
            }
            // The paint size is in pixels, so dividing by density passes it as dp.
            TextLabel newLabel = new TextLabel(label,
                    labelPaint.getTextSize() / AndroidUtilities.density, labelPaint.getTypeface());
            newLabel.attach(this);
            this.textLayer = newLabel;
        }
        TextLabel label = this.textLayer;
        if (label != null) {
            label.maxWidth = AndroidUtilities.dp(400);
            label.draw(x, getMeasuredHeight() / 2, 1.0F, labelPaint.getColor(), canvas);
        }
        if (hasAction && style.showAction) {
            int paintColor = Theme.getColor(style.accentColor, renderHost);
            textPaint.setColor(paintColor);
            // When both indicator keys are valid colors, the pill uses the theme indicator,
            // blended by mixFraction for the switching pair only while interactive or dragging.
            // Otherwise it copies the label color.
            if (Theme.isValidColor(indicatorKey) && Theme.isValidColor(otherIndicatorKey)) {
                paintColor = Theme.getColor(indicatorKey, renderHost);
                if (!style.interactive && style.dragIndex == -1) {
                    fillPaint.setColor(paintColor);
                } else if ((this.item.id == interpIndex1) || (this.item.id == interpIndex2)) {
                    int color = Theme.getColor(otherIndicatorKey, renderHost);
                    fillPaint.setColor(ColorUtils2.interpolateColor(style.mixFraction, color, paintColor));
                } else {
                    fillPaint.setColor(paintColor);
                }
            } else {
                fillPaint.setColor(labelPaint.getColor());
            }
            int actionX = x + this.item.contentWidth + AndroidUtilities.dp(6);
            int top = ViewUtils2.computeSlot(20.0F, getMeasuredHeight(), 2);
            hasAction = (this.item.id != Integer.MAX_VALUE) &&
                    style.showAction;
            fillPaint.setAlpha(hasAction ? 0 : 255);
            RectF bounds = this.bounds;
            bounds.set(actionX, top, actionX + actionExtra, AndroidUtilities.dp(20) + top);
            canvas.drawRoundRect(bounds, 11.5F * AndroidUtilities.density,
                    11.5F * AndroidUtilities.density, fillPaint);
            boolean useColor = hasAction &&
                    style.showAction;
            if (useColor) {
                strokePaint.setColor(textPaint.getColor());
                strokePaint.setAlpha(0);
                float inset = AndroidUtilities.dp(3);
                float centerX = bounds.centerX();
                canvas.drawLine(centerX - inset, bounds.centerY() - inset,
                        bounds.centerX() + inset, bounds.centerY() + inset, strokePaint);
                canvas.drawLine(bounds.centerX() - inset, bounds.centerY() + inset,
                        bounds.centerX() + inset, bounds.centerY() - inset, strokePaint);
            }
        }
        int currentId = this.item.id;

        canvas.restore();
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        boolean selected;
        if (item != null) {
            selected = style.pendingIndex != -1 && item.id == style.pendingIndex;
        } else {
            selected = false;
        }
        info.setSelected(selected);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is twice style.padding in dp plus the label's measured width and extraSpace; for
        // example, padding 8 and a 100 px label give dp(16) + 100 + extraSpace. The height is
        // whatever size the parent allows.
        int contentWidth = item.measure(style.labelPaint);
        TabView style = this.style;
        setMeasuredDimension(
                AndroidUtilities.dp(style.padding << 1) + contentWidth + style.extraSpace,
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    public void setReordering(boolean reordering) {
        // Skipping unchanged values avoids needless redraws; onDraw feeds the new flag to the
        // animator, which runs the transition.
        if (this.reordering == reordering) return;
        this.reordering = reordering;
        invalidate();
    }
}
