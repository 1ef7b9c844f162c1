package unnamed;

/**
 * The rollout variant of an assignment.
 */
public abstract class bg0 {
}
