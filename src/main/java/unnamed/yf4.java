package unnamed;

/**
 * Details of a SortableRecord.
 */
public interface yf4 {
}
