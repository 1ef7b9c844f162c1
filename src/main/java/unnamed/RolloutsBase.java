package unnamed;

/** The rollout assignments active when a report was taken. */
public abstract class RolloutsBase {
}
