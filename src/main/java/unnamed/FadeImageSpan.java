/*
 * Draws an icon span whose look is driven by a shared AnimationState2: the span can be hidden, or
 * cross-faded against a ShadowDrawable placeholder. While fading, draw records the icon's
 * on-screen bounds at progress 0. It then paints the placeholder at 1 - progress and the real icon
 * at progress, each through the base class draw with the alpha field set first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public final class FadeImageSpan extends IconSpan {
    public final AnimationState2 state;

    public FadeImageSpan(AnimationState2 animationState) {
        super(2131233282, 0);
        this.state = animationState;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        AnimationState2 animationState = this.state;
        FrameLayout.LayoutParams layoutParams = animationState.layoutParams;
        // The hidden state draws nothing at all, neither placeholder nor icon.
        if(animationState.hidden) {
            return;
        }
        alpha = 1.0f;
        if(animationState.fadeEnabled) {
            // Clamped to 0..1, so an out-of-range progress such as 1.4 acts as fully faded in.
            float progress = Math.max(0.0f, Math.min(1.0f, animationState.fadeProgress));
            if(progress == 0.0f) {
                float width = this.drawable.getIntrinsicWidth() * animationState.scale;
                float height = this.drawable.getIntrinsicHeight() * animationState.scale;
                float left = layoutParams.leftMargin + x * animationState.scale;
                // Centres the scaled icon vertically in the container, then shifts it by the top
                // margin; for example, container height 100, scaled height 40 and top margin 5
                // give a top of 35.
                float topEdge = ((float)animationState.container.getHeight()) / 2.0f - height / 2.0f + layoutParams.topMargin;
                animationState.iconBounds.set(left, topEdge, width + left, height + topEdge);
            }
            if(progress < 1.0f) {
                // Built once at the icon's intrinsic size and kept in the shared state for later
                // frames.
                if(animationState.placeholder == null) {
                    animationState.placeholder = new ShadowDrawable(this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
                    animationState.onPlaceholderCreated();
                }
                // Draw the placeholder faded out while the icon fades in.
                Drawable original = this.drawable;
                animationState.placeholder.setBounds(original.getBounds());
                animationState.placeholder.scale = animationState.scaleAnimator.value;
                // The drawable and tint flag are swapped only for this base draw and restored
                // right after, so the icon itself keeps its tint.
                this.drawable = animationState.placeholder;
                this.useTint = false;
                // For example, progress 0.25 paints the placeholder at alpha 0.75, then the icon
                // over it at 0.25.
                alpha = 1.0f - progress;
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                this.drawable = original;
                this.useTint = true;
            }
            alpha = progress;
            // At progress 0 only the placeholder shows; at 1 the placeholder is skipped and the
            // icon draws fully.
            if(progress == 0.0f) {
                return;
            }
        }
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
