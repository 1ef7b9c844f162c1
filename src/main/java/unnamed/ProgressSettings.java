package unnamed;

/**
 * Declares no members; all behaviour comes from ListItemAnimator.
 */
public final class ProgressSettings extends ListItemAnimator {
}
