/*
 * Runnable that copies a value animator's current Float value into one of two fields of an overlay
 * config, then asks the config's fragment, if one is attached, to refresh. The kind byte picks the
 * field: 0 writes primary, and any other value writes secondary.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateRunnable implements Runnable {
    public final byte kind;
    public final OverlayConfig target;
    public final ValueAnimator animator;

    public AnimatorUpdateRunnable(OverlayConfig target, ValueAnimator animator, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.animator = animator;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OverlayConfig bannerConfig = target;
                // The animated value is cast to Float, so the animator must produce float values
                // or this cast throws.
                bannerConfig.primary = (Float) animator.getAnimatedValue();
                OverlayFragment bannerFragment = bannerConfig.fragment;
                if (bannerFragment != null) {
                    bannerFragment.onUpdate();
                }
                return;
            }
            default: {
                OverlayConfig bannerConfig = target;
                bannerConfig.secondary = (Float) animator.getAnimatedValue();
                OverlayFragment bannerFragment = bannerConfig.fragment;
                if (bannerFragment != null) {
                    bannerFragment.onUpdate();
                }
                return;
            }
        }

    }

}
