package unnamed;

/**
 * A delegate a BaseFilter accepts or rejects.
 */
public interface FilterTarget {
}
