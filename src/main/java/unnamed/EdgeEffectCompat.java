/*
 * Calls the stretch-aware EdgeEffect methods and falls back whenever the platform throws, for
 * instance when it lacks them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {

    /**
     * A platform without getDistance reads as no stretch, 0.
     */
    public static float getDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable e) {
            return 0f;
        }
    }

    public static EdgeEffect create(Context context, AttributeSet attrs) {
        try {
            return new EdgeEffect(context, attrs);
        } catch (Throwable ignored2) {
            return new EdgeEffect(context);
        }
    }

    /**
     * The fallback still applies the pull through onPull but reports 0, so callers see no distance
     * consumed.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable ignored) {
            edgeEffect.onPull(deltaDistance, displacement);
            return 0f;
        }
    }
}
