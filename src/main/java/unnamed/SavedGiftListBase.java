package unnamed;

/**
 * A paged list of gifts: the total count, the part loaded so far, and loading the next part. Its
 * implementors name some operations differently; for each pair the first name hands on to the
 * second unless an implementor's own method takes it.
 */
public interface SavedGiftListBase {

    int getTotalCount();

    Object get(int index);

    int indexOf(Object gift);

    /** Loads the next part. */
    default void load() {
        loadMore();
    }

    default void loadMore() {
    }

    /** Tells the list's observers that it changed. */
    default void notifyChanged() {
        notifyUpdate();
    }

    default void notifyUpdate() {
    }

    /** How many gifts are loaded. */
    default int size() {
        return getLoadedCount();
    }

    default int getLoadedCount() {
        return 0;
    }

    /** The position of the gift to show from the given position on, or -1 for none. */
    default int findPosition(int position) {
        return findUpgradableIndex(position);
    }

    default int findUpgradableIndex(int position) {
        return -1;
    }
}
