package unnamed;

/**
 * A cached list of elements.
 */
public interface ElementList {
}
