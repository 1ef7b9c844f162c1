/*
 * Immutable pair of a ComponentHandle and a MultiRoleHolder2.
 */
package unnamed;

public final class ComponentPair {
    public final ComponentHandle first;
    public final MultiRoleHolder2 second;

    public ComponentPair(ComponentHandle first, MultiRoleHolder2 second) {
        super();
        this.first = first;
        this.second = second;
    }
}
