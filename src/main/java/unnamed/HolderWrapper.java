/*
 * Holds one HolderTarget reference, set at construction and never reassigned.
 */
package unnamed;

public final class HolderWrapper extends Object {

    public final HolderTarget target;

    public HolderWrapper(HolderTarget target) {
        super();
        this.target = target;
    }

}
