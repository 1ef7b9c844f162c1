/*
 * Shows up to three avatar slots in a fixed-height strip, each slid vertically by a load progress
 * and hidden when its peer is null. When drawing, it fades the strip's top and bottom 8dp.
 * updateItems sets each slot's item, visibility and offset, and the middle slot can also start a
 * one-off 180 ms animation guarded by the animated flag.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class StackedAvatarsLayout extends FrameLayout {

    public final StarGiftActionHandler theme;
    /**
     * Paints the fades over the already drawn children, inside dispatchDraw's layer.
     */
    public final EdgeFadePainter edgeFade = new EdgeFadePainter((byte) 15);
    public final RectF rect = new RectF();

    public final AvatarSlotView leftAvatar, middleAvatar, rightAvatar;

    public StackedAvatarsLayout(Context context, RenderHost resourcesProvider, StarGiftActionHandler theme) {
        super(context);

        this.theme = theme;

        leftAvatar = new AvatarSlotView(context, resourcesProvider);
        middleAvatar = new AvatarSlotView(context, resourcesProvider);
        rightAvatar = new AvatarSlotView(context, resourcesProvider);

        // All three slots share top-left gravity and the same margins; updateItems changes only
        // their translationY.
        addView(leftAvatar, LayoutHelper.createFrame(-2, -2, Gravity.TOP | Gravity.LEFT, 12.66f, 5.33f, 12.66f, 5.33f));
        addView(middleAvatar, LayoutHelper.createFrame(-2, -2, Gravity.TOP | Gravity.LEFT, 12.66f, 5.33f, 12.66f, 5.33f));
        addView(rightAvatar, LayoutHelper.createFrame(-2, -2, Gravity.TOP | Gravity.LEFT, 12.66f, 5.33f, 12.66f, 5.33f));
    }

    public final void updateItems(Choice peer1, float loadT1, boolean animated1, Choice peer2, float loadT2, boolean animated2, Choice peer3, float loadT3, boolean animated3) {
        if (peer1 != null) {
            // Progress is shifted and scaled so 0.5 maps to 0 and 1 maps to 1/3. The slot moves
            // dp(36) × t, so 1 gives 12dp down and 0 gives 12dp up. When animated, values under
            // 0.5 are raised to 0.5, keeping the slot at rest.
            final float avatar1T = ((animated1 ? Math.max(.5f, loadT1) : loadT1) - .5f) / (1f + .5f);
            leftAvatar.setVisibility(View.VISIBLE);
            leftAvatar.setItem(peer1.primary, peer1.secondary, theme);
            leftAvatar.setTranslationY(AndroidUtilities.dp(36) * avatar1T);
        } else {
            leftAvatar.setVisibility(View.INVISIBLE);
        }
        if (peer2 != null) {
            final float avatar2T = ((animated2 ? Math.max(.5f, loadT2) : loadT2) - .5f) / (1f + .5f);
            middleAvatar.setVisibility(View.VISIBLE);
            middleAvatar.setItem(peer2.primary, peer2.secondary, theme);
            middleAvatar.setTranslationY(AndroidUtilities.dp(36) * avatar2T);
            // The middle slot's animation starts only when it is animated, at or above its rest
            // position, and animated is still false; once set, the flag stops later calls from
            // starting another.
            if (animated2 && avatar2T <= 0 && !animated) {
                animated = true;
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.addUpdateListener(new AnimatorUpdateListenerImpl(middleAvatar, (byte) 1));
                animator.setDuration(180);
                animator.start();
            }
        } else {
            middleAvatar.setVisibility(View.INVISIBLE);
        }
        if (peer3 != null) {
            final float avatar3T = ((animated3 ? Math.max(.5f, loadT3) : loadT3) - .5f) / (1f + .5f);
            rightAvatar.setVisibility(View.VISIBLE);
            rightAvatar.setItem(peer3.primary, peer3.secondary, theme);
            rightAvatar.setTranslationY(AndroidUtilities.dp(36) * avatar3T);
        } else {
            rightAvatar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set when the middle avatar's animation starts; nothing in this class resets it.
     */
    public boolean animated;

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The offscreen layer lets the edge fades act on the children's pixels rather than on
        // whatever lies behind the view.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xFF, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        canvas.save();
        rect.set(0, 0, getWidth(), AndroidUtilities.dp(8));
        edgeFade.drawEdge(canvas, rect, 1, 1);
        rect.set(0, getHeight() - AndroidUtilities.dp(8), getWidth(), getHeight());
        edgeFade.drawEdge(canvas, rect, 3, 1);
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's size exactly, and height is fixed at 37.66dp whatever the
        // parent's height spec.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(37.66f), MeasureSpec.EXACTLY)
        );
    }
}
