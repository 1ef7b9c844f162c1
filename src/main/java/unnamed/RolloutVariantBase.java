package unnamed;

/** The abstract type of a rollout assignment (rollout id and variant id); the assignment holds the values. */
public abstract class RolloutVariantBase {
}
