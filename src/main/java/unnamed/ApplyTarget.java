package unnamed;

/**
 * What an adapter applies its values to.
 */
public interface ApplyTarget {
}
