/*
 * Animator update listener whose kind byte picks what it drives on the owning footer. Kind 0
 * applies the animated float as the alpha of the footer's alpha view. Any other kind applies the
 * animated integer as the vertical scroll offset of the web container's web view.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final ListFooter owner;

    public AnimatorUpdateHandler(ListFooter owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte b = this.kind;
        ListFooter listFooter = this.owner;
        switch (b) {
            case 0: {
                float val = (Float) animation.getAnimatedValue();
                listFooter.alphaView.setAlpha(val);
            } break;
            default: {
                int scrollY = (Integer) animation.getAnimatedValue();
                PermissionRequester sv = listFooter.webContainer;
                // If there is no web view yet, that animation frame is skipped.
                if (sv.getWebView() != null) {
                    sv.getWebView().setScrollY(scrollY);
                }
            } break;
        }
    }
}
