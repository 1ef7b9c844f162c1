/*
 * Concrete IndexedResourceBase bound to an owner and an index, adding nothing.
 */
package unnamed;

public final class IndexedResource extends IndexedResourceBase {

    public IndexedResource(final ResourceOwner owner, final int index) {
        super(owner, index);
    }
}
