package unnamed;

/**
 * Options an adapter applies with.
 */
public interface ApplyOptions {
}
