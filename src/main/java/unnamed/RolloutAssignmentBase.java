package unnamed;

/**
 * A rollout assignment.
 */
public abstract class RolloutAssignmentBase {
}
