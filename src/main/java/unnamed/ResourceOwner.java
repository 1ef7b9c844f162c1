package unnamed;

/**
 * Holds the resources IndexedResourceBase points at.
 */
public interface ResourceOwner {
}
