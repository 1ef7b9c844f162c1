/*
 * Provides an unmodifiable set that joins the objects from the primary suppliers with the
 * collections from the secondary suppliers. Secondary collections are gathered first so their
 * sizes set the set's capacity.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class UnionSupplier implements Provider {
    public static final int DEFAULT_VALUE;
    public final List primarySuppliers;
    public final List secondarySuppliers;

    public UnionSupplier(final List list, final List secondarySuppliers) {
        this.primarySuppliers = list;
        this.secondarySuppliers = secondarySuppliers;
    }

    /**
     * Builds an Interpreter from two ints.
     */
    public static Interpreter ofIntPair(int n, final int n2) {
        return new Interpreter(n, n2);
    }

    @Override
    public final Set get() {
        final List primarySuppliers = this.primarySuppliers;
        final int size = primarySuppliers.size();
        final List secondarySuppliers = this.secondarySuppliers;
        final ArrayList list = new ArrayList(secondarySuppliers.size());
        int i = 0;
        final int size2 = secondarySuppliers.size();
        int size3 = 0;
        // Each secondary supplier's create() runs exactly once here, and the size of its
        // collection is added to the total.
        for (int j = 0; j < size2; ++j) {
            final Collection collection = (Collection) ((Provider2)secondarySuppliers.get(j)).create();
            size3 += collection.size();
            list.add(collection);
        }
        // The capacity keeps the load under 0.75: a total of 12 items gives 12/0.75+1 = 17. Totals
        // under 3 use total+1, and totals of 2^30 or more use Integer.MAX_VALUE.
        final HashSet set = new HashSet((size3 + size < 3) ? (size3 + size + 1) : ((size3 + size < 1073741824) ? ((int)((size3 + size) / 0.75f + 1.0f)) : Integer.MAX_VALUE));
        final int size4 = primarySuppliers.size();
        int k = 0;
        while (k < size4) {
            final Object create = ((Provider2)primarySuppliers.get(k)).create();
            // A null element throws NullPointerException here before it can reach the set.
            create.getClass();
            set.add(create);
            ++k;
        }
        for (int size5 = list.size(); i < size5; ++i) {
            for (Object create2 : (Collection) list.get(i)) {
                create2.getClass();
                set.add(create2);
            }
        }
        // Duplicates collapse in the set, and the result can't be modified.
        return Collections.unmodifiableSet(set);
    }

    static {
        DEFAULT_VALUE = 0;
        Flags.init(Collections.EMPTY_SET);
    }
}
