package unnamed;

/**
 * The source a node or message is built from.
 */
public interface BuilderSource {
}
