/*
 * Draws one reaction item centred over an optional shadowed background overlay, and animates the
 * item when its selected state changes. setChecked records the new state on the item and restarts
 * or completes progressAnimator. onDraw passes that progress to the item. The item must be set
 * before the view is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ToggleThumbView extends View {
    public boolean attached;
    public ActionOverlayInfo backgroundDrawable;
    /**
     * Its value is the draw progress handed to the item in onDraw.
     */
    public final TimedAnimator progressAnimator = new TimedAnimator(this, 0L, 260L, Interpolators2.DEFAULT);
    public ReactionCountAnimator item;
    public boolean checked;
    public final Path clipPath = new Path();
    /**
     * Bounds the clip path was last built for, so the path is rebuilt only when the target bounds
     * change.
     */
    public final RectF clipBounds = new RectF();
    public final ReactionStyle parent;
    public final RectF targetBounds = new RectF();
    private final Rect contentRect = new Rect();
    public VisibleReaction theme;

    public ToggleThumbView(ReactionStyle reactionStyle, Context context) {
        super(context);
        this.parent = reactionStyle;
        ViewDecorator.apply(this);
        ViewStateBuilder viewStateBuilder = reactionStyle.stateBuilder;
        if (viewStateBuilder != null) {
            // Built only when the parent style has a state builder. Without one,
            // backgroundDrawable stays null and onDraw skips the overlay.
            ActionOverlayInfo createStateFull = viewStateBuilder.createStateFull(this, null, false);
            createStateFull.setColorSource(reactionStyle.colorSource);
            createStateFull.setRippleAlpha(AndroidUtilities.dp(5.0f));
            createStateFull.visible = false;
            BlurredShadowLayer blurredShadowLayer = createStateFull.outlineState;
            if (blurredShadowLayer != null) {
                blurredShadowLayer.setClipEnabled(false);
            }
            ActionNames.setShadow(createStateFull, AndroidUtilities.dp(6.0f), 4.0f);
            this.backgroundDrawable = createStateFull;
        }
    }

    public final void setChecked(boolean z, boolean z2) {
        // Only a real change has any effect. Without an item the flag is recorded, but nothing
        // animates or redraws.
        if (this.checked != z) {
            this.checked = z;
            ReactionAnimatorBase reactionAnimatorBase = this.item;
            if (reactionAnimatorBase != null) {
                reactionAnimatorBase.selected = z;
                TimedAnimator timedAnimator = this.progressAnimator;
                if (z2) {
                    // Snapshots the current state, offset and alpha as the animation start and
                    // resets progress to 0, so the item animates from where it is. Without
                    // animation, progress jumps to 1.
                    reactionAnimatorBase.startState = reactionAnimatorBase.currentState;
                    reactionAnimatorBase.startOffset = reactionAnimatorBase.currentOffset;
                    reactionAnimatorBase.startAlpha = reactionAnimatorBase.currentAlpha;
                    timedAnimator.set(true, 0.0f);
                } else {
                    timedAnimator.set(true, 1.0f);
                }
                invalidate();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The attached flag keeps attach and detach calls paired. An item assigned while the view
        // is already attached is not attached here.
        if (!this.attached) {
            ReactionAnimatorBase reactionAnimatorBase = this.item;
            if (reactionAnimatorBase != null) {
                reactionAnimatorBase.attach();
            }
            this.attached = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.attached) {
            ReactionAnimatorBase reactionAnimatorBase = this.item;
            if (reactionAnimatorBase != null) {
                reactionAnimatorBase.detach();
            }
            this.attached = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReactionStyle reactionStyle = this.parent;
        Paint paint = reactionStyle.overlayPaint;
        // Centres the item: a 120-pixel-wide view with 100-pixel content gives a left offset of
        // 10.
        int width = (getWidth() - this.item.contentWidth) / 2;
        int height = (getHeight() - this.item.contentHeight) / 2;
        ActionOverlayInfo actionOverlayInfo = this.backgroundDrawable;
        if (actionOverlayInfo != null) {
            Rect rect = this.contentRect;
            rect.set(width, height, this.item.contentWidth + width, this.item.contentHeight + height);
            RectF rectF = this.targetBounds;
            rectF.set(rect);
            RectF rectF2 = this.clipBounds;
            boolean equals = rectF.equals(rectF2);
            Path path = this.clipPath;
            if (!equals) {
                rectF2.set(rectF);
                TextLayoutBlock.buildClipPath(rectF2, rectF, path);
            }
            // The overlay extends 4dp beyond the content on every side and 1dp more on the right,
            // but it is clipped to the path.
            rect.inset(-AndroidUtilities.dp(4.0f), -AndroidUtilities.dp(4.0f));
            rect.right += AndroidUtilities.dp(1.0f);
            actionOverlayInfo.setBounds(rect);
            canvas.save();
            canvas.clipPath(path);
            actionOverlayInfo.draw(canvas);
            RenderHost renderHost = reactionStyle.renderHost;
            // The render host's dark flag takes priority over the active theme. Dark and light
            // each fill the path with their own fixed colour.
            paint.setColor((renderHost != null ? renderHost.isDark() : Theme.activeTheme.isDark()) ? 687865855 : -1);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
        this.item.draw(canvas, width, height, this.progressAnimator.set(false, 1.0f), 1.0f, false, false, 0.0f);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int i3;
        int padding = AndroidUtilities.dp(8.67f);
        ReactionAnimatorBase reactionAnimatorBase = this.item;
        if (reactionAnimatorBase != null) {
            i3 = reactionAnimatorBase.contentWidth;
        } else {
            i3 = AndroidUtilities.dp(44.33f);
        }
        // Width is exact: 8.67dp plus the item's content width, or 44.33dp in place of the content
        // width when there is no item. Height follows the parent's spec.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(padding + i3, View.MeasureSpec.EXACTLY), i2);
    }
}
