package unnamed;

/**
 * Tags where a sample came from.
 */
public interface SourceTag {
}
