/*
 * Plays two roles through the untyped first and second fields. As a value consumer it unwraps
 * first and writes it with the hasher in second through an EntryWriter. As a track-entry factory
 * it builds one TrackEntry per track in a group from the options in first and the language in
 * second. Which constructor was used decides which role's casts succeed.
 */
package unnamed;

import java.util.Arrays;

public final class IndexedEntryBuilder implements ValueConsumer2, TrackEntryFactory{
    public Object first;
    public final Object second;

    public IndexedEntryBuilder(EntrySource source){
        second = source;
    }

    public IndexedEntryBuilder(Object first, Object second){
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept2(Object writer){
        WriteTarget target = (WriteTarget)((WrappedValue)first).value;
        StreamingHasher hasher = (StreamingHasher)second;
        ((EntryWriter)writer).write(0, target, hasher);
    }

    @Override
    public final ImmutableList buildEntries(int rendererIndex, TrackGroupArray trackGroup, int[] supports){
        ChaCha20Poly1305Keys.checkNonNegative(4, "initialCapacity");
        // Starts at capacity 4 and grows through CapacityMath.expandedCapacity, copying only when
        // the returned capacity is larger than the current length.
        Object[] entries = new Object[4];
        int trackIndex = 0;
        int size = 0;

        while(trackIndex < trackGroup.length){
            String language = (String)second;
            RenderOptions options = (RenderOptions)first;
            TrackEntry entry = new TrackEntry(rendererIndex, trackGroup, trackIndex, options, supports[trackIndex], language);
            int length = entries.length;
            int newSize = size + 1;
            int capacity = CapacityMath.expandedCapacity(length, newSize);
            if(capacity > length){
                entries = Arrays.copyOf(entries, capacity);
            }
            entries[size] = entry;
            trackIndex++;
            size = newSize;
        }

        // Only the first size slots are filled, and an empty track group gives size 0.
        return MuteReasons.fromArray(size, entries);
    }
}
