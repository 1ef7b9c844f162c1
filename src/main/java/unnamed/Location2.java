package unnamed;

/**
 * A location to encode; LocationData holds its fields.
 */
public abstract class Location2 {
}
