package unnamed;

/** The variant of a rollout that a crash report lists as active. */
public abstract class RolloutVariantBase {
}
