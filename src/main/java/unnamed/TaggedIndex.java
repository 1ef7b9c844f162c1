package unnamed;

/**
 * An immutable pairing of a LayerContent entry with an int index.
 */
public final class TaggedIndex {
    public final LayerContent entry;
    public final int index;

    public TaggedIndex(LayerContent entry, int index) {
        this.entry = entry;
        this.index = index;
    }
}
