/*
 * Base for immutable sets. construct removes duplicates through an open-addressing hash table with
 * linear probing and returns the empty set, a singleton, or an array-backed set holding that
 * table. It sizes the table with chooseTableSize, caches a list view, and compares sets by cached
 * hash, size and containment.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollectionBase implements Set, java.util.Set {

    public static final int FORMAT_VERSION = 0;
    // cache some `ImmutableList` values to reuse when `asList()` is called multiple times
    public transient ImmutableList asListCache;

    /**
     * The array is rewritten in place: unique elements move to the front and the tail is filled
     * with null.
     */
    public static ImmutableSet construct(int n, final Object... array) {
        if (n != 0) {
            if (n != 1) {
                final int chooseTableSize = chooseTableSize(n);
                final Object[] table = new Object[chooseTableSize];
                final int mask = chooseTableSize - 1;
                int hash = 0;
                int uniques = 0;
                for (int i = 0; i < n; ++i) {
                    final Object o = array[i];
                    // A null element is reported through failNull with its index, and construct
                    // returns null.
                    if (o == null) {
                        TaggedAdapter.failNull(StringUtil.join(i, "at index "));
                        return null;
                    }
                    final int elementHash = o.hashCode();
                    // The element hash is scrambled by a multiply, a rotate and another multiply,
                    // so that similar hashes spread across slots.
                    int index = Integer.rotateLeft(elementHash * -862048943, 15) * 461845907;
                    while (true) {
                        final int slot = index & mask;
                        final Object existing = table[slot];
                        if (existing == null) {
                            array[uniques] = o;
                            table[slot] = o;
                            hash += elementHash;
                            uniques++;
                            break;
                        }
                        if (existing.equals(o)) {
                            break;
                        }
                        // Collisions probe the next slot, and the mask wraps the index around the
                        // table.
                        ++index;
                    }
                }
                Arrays.fill(array, uniques, n, null);
                if (uniques == 1) {
                    final Object only = array[0];
                    Objects.requireNonNull(only);
                    return new SingletonImmutableSet(only);
                }
                final int half = chooseTableSize / 2;
                // The table is rebuilt when duplicates leave it oversized. For example, n=6 gives
                // a table of 16, and if only 2 are unique their table of 4 is below 8.
                if (chooseTableSize(uniques) < half) {
                    return construct(uniques, array);
                }
                final Object[] elements = uniques <= 0 ? Arrays.copyOf(array, uniques) : array;
                return new ImmutableArraySet(hash, mask, uniques, elements, table);
            }
            final Object only = array[0];
            Objects.requireNonNull(only);
            return new SingletonImmutableSet(only);
        }
        return ImmutableArraySet.EMPTY;
    }

    /**
     * The result is the smallest power of two with size times 0.7 at least max(n, 2). For example,
     * n=5 gives 8, and n=3 gives 4, which fails 2.8 < 3, so the result is 8.
     */
    public static int chooseTableSize(final int n) {
        final int max = Math.max(n, 2);
        if (max < 751619276) {
            int n2;
            for (n2 = Integer.highestOneBit(max - 1) << 1; n2 * 0.7 < max; n2 <<= 1) {}
            return n2;
        }
        // Near the int limit the size is capped at 2^30, and larger requests reach Checks.fail.
        if (max < 1073741824) {
            return 1073741824;
        }
        Checks.fail("collection too large");
        return 0;
    }

    /**
     * The list is built on first use and reused afterwards. The field is transient, so a
     * deserialized set builds it again.
     */
    public ImmutableList asList() {
        ImmutableList asListCache = this.asListCache;
        if (asListCache == null) {
            asListCache = this.createAsList();
            this.asListCache = asListCache;
        }
        return asListCache;
    }

    public ImmutableList createAsList() {
        final Object[] array = this.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        return ImmutableList.asImmutableList(array.length, array);
    }

    @Override
    public boolean equals(final Object o) {
        if (o != this) {
            // Two array-backed sets with different cached hashes are unequal without any element
            // scan.
            if (!(o instanceof ImmutableSet) || !(this instanceof ImmutableArraySet) || !(o instanceof ImmutableArraySet)
                    || ((ImmutableArraySet) this).hash == o.hashCode()) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Set) {
                    final Set set = (Set) o;
                    try {
                        if (this.size() == set.size() && this.containsAll(set)) {
                            return true;
                        }
                    } catch (NullPointerException | ClassCastException ex) {
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Impl.hashCodeImpl(this);
    }

    public ImmutableSet(byte tag) {
        super(tag);
    }
}
