/*
 * Immutable collection backed by a CountBuilder whose size is the sum of the builder's per-entry
 * values. The sum is computed once in the constructor and narrowed to int through
 * IntUtils.saturatedCast. The entry view is built on the first createEntrySet call and returned
 * from the cache afterwards.
 */
package unnamed;

public final class CountedImmutableSet extends ImmutableCollection5 {


    public static final CountedImmutableSet EMPTY;

    public transient EntryView cachedView;

    public final transient CountBuilder counts;

    public final transient int total;

    @Override
    public final boolean isPartialView() {
        throw null;
    }

    @Override
    public final int size() {
        return this.total;
    }

    @Override
    public final EntryCollection createEntrySet() {
        // The lazily built view is stored in a transient, non-final field, so each instance builds
        // at most one view per lifetime of the field.
        EntryView collectionEntrySet = this.cachedView;
        if (collectionEntrySet == null) {
            EntryView populatingEntrySet = new EntryView(this, (byte) 1);
            this.cachedView = populatingEntrySet;
            return populatingEntrySet;
        }
        return collectionEntrySet;
    }


    static {
        CountBuilder builder = new CountBuilder();
        builder.add(3);

        EMPTY = new CountedImmutableSet(builder);

    }

    public CountedImmutableSet(CountBuilder countBuilder) {
        this.counts = countBuilder;
        long total = 0;

        // The loop adds into a long so the sum cannot wrap around int before it is narrowed. With
        // counts of 2,000,000,000 and 500,000,000, the long holds 2,500,000,000 before the cast.
        for (int i = 0; i < countBuilder.size; i++) {
            Preconditions4.checkIndex(i, countBuilder.size);
            total += (long) countBuilder.values[i];
        }
        this.total = IntUtils.saturatedCast(total);
    }


}
