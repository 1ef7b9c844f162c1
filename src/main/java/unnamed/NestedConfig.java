package unnamed;

/**
 * The nested message that ConfigMessage6 holds in its nested_ field. No file reads a member of it.
 */
public interface NestedConfig {
}
