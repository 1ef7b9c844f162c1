package unnamed;

public final class SortOrder implements Comparable {
    public int index;
    public int order;

    /**
     * Orders by order, then by index; for example, equal orders with indexes 1 and 3 give -2.
     */
    final public int compareTo(Object o) {
        return order != ((SortOrder) o).order ?
                order - ((SortOrder) o).order : index - ((SortOrder) o).index;
    }

    public final String toString() {
        return "Order{order=" + order + ", index=" + index + "}";
    }
}
