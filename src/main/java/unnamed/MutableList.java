package unnamed;

/**
 * Marks lists that hold primitive values without boxing them.
 */
public interface MutableList {
}
