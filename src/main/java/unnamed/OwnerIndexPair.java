/*
 * Holds a BaseItem owner with an int index in two final fields.
 */
package unnamed;

public final class OwnerIndexPair {
    public final BaseItem owner;
    public final int index;

    public OwnerIndexPair(BaseItem owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }
}
