package unnamed;

/**
 * The type of a network connection.
 */
public interface NetworkType {
}
