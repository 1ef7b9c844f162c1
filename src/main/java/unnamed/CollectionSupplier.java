/*
 * Supplies a new empty collection on every get(): an ArrayList when kind is 0 and a HashSet for
 * any other kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Supplier;

public final class CollectionSupplier implements Supplier {
    public final byte kind;

    public CollectionSupplier(byte b) {
        this.kind = b;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ArrayList();
            default:
                return new HashSet();
        }
    }
}
