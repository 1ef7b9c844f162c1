package unnamed;

/**
 * Does nothing; fits where a listener is required but no reaction is wanted.
 */
public final class EmptyTouchCallback implements AnimationEndListener7 {
    @Override
    public final void a(AnimationHandle2 animationHandle, boolean dryRun, float targetPx, float initialVelocityPx) {
    }
}
