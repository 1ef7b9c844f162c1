/*
 * Feeds each animation frame's Float value into a ChatListItemView, chosen by the type byte: type
 * 0 moves the item's top and redraws both the item and its fragment, and any other type sets a
 * vertical offset.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class TopAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final ChatListItemView owner;

    public TopAnimatorListener(ChatListItemView chatListItemView, byte b) {
        this.type = b;
        this.owner = chatListItemView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                ChatListItemView owner = this.owner;
                // The float is truncated to an int, and needsRefresh is set before the fragment is
                // invalidated.
                owner.setAnimatedTop((int) ((Float) valueAnimator.getAnimatedValue()).floatValue());
                owner.fragment.needsRefresh = true;
                owner.fragment.invalidate();
                owner.invalidate();
                return;
            default:
                this.owner.offsetHelper.setOffsetY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
