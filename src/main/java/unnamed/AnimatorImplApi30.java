package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * The AnimatorCompat implementation from API 30: it wraps the platform insets animation and
 * takes its type mask, interpolator and duration from it.
 */
public final class AnimatorImplApi30 extends AnimatorImpl {
    public final WindowInsetsAnimation animation;

    public AnimatorImplApi30(WindowInsetsAnimation animation) {
        super(animation.getTypeMask(), animation.getInterpolator(), animation.getDurationMillis());
        this.animation = animation;
    }
}
