package unnamed;

/**
 * A code text style; MonospaceSpan only holds the default one, so no file uses a member of it.
 */
public interface StyleConfig {
}
