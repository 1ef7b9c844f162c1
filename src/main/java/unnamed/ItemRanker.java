package unnamed;

/** Ranks items for ordering: lower ranks sort first (ItemComparator's kind 0). */
public interface ItemRanker {

    int rankOf(Object item);
}
