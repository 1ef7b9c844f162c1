package unnamed;

/**
 * A resource of an owner, found by its index.
 */
public abstract class IndexedResourceBase {
    public final ResourceOwner owner;
    public final int index;

    public IndexedResourceBase(ResourceOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
