package unnamed;

/**
 * A key/value pair to encode; KeyValueEntry holds the strings.
 */
public abstract class KeyValueWriter {
}
