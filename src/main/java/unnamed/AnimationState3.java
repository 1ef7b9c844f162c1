/*
 * Holds the mutable animation state of one view, pairing an animator with offset progress, two
 * status flags and a listener list.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Animation state for a specific view.
 */
public final class AnimationState3 {
    public ValueAnimator animator;
    public float currentOffset;
    public float targetOffset;
    public boolean animating;
    public boolean expanded;
    public final ArrayList listeners = new ArrayList<>();
}
