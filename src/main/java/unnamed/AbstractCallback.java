package unnamed;

/**
 * Empty base that adds no members to LifecycleOwner2.
 */
public abstract class AbstractCallback implements LifecycleOwner2 {
}
