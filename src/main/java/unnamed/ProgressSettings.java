package unnamed;

/**
 * Declares no members; all behaviour comes from SimpleItemAnimator.
 */
public final class ProgressSettings extends SimpleItemAnimator {
}
