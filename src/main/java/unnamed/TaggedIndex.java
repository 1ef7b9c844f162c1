package unnamed;

/**
 * An immutable pairing of a recorded layer (RecordingArea) with an int index.
 */
public final class TaggedIndex {
    public final RecordingArea entry;
    public final int index;

    public TaggedIndex(RecordingArea entry, int index) {
        this.entry = entry;
        this.index = index;
    }
}
