/*
 * Turns each animated value into an absolute pixel offset (value times scale) and scrolls the
 * owner's list by the change since the previous frame. Example: with scale 400, values 0.25 then
 * 0.5 scroll by 100 and then by another 100.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public int lastOffset;
    public final StickerSetState owner;
    public final int scale;

    public ScrollAnimatorListener(StickerSetState owner, int scale) {
        this.owner = owner;
        this.scale = scale;
        this.lastOffset = 0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        int offset = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * this.scale);
        StickerSetState stickerSetState = this.owner;
        // The flag is set only around scrollBy, so scroll callbacks fired during this call see it
        // set, while scrolls at other times see it clear.
        stickerSetState.ignoreScrollEvents = true;
        stickerSetState.listView.scrollBy(0, offset - this.lastOffset);
        stickerSetState.ignoreScrollEvents = false;
        this.lastOffset = offset;
    }
}
