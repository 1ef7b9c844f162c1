package unnamed;

/**
 * Where a SortableRecord comes from.
 */
public interface mg6 {
}
