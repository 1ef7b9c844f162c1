package unnamed;

/**
 * A marker interface with no members of its own; it extends {@link MarkerBase}.
 */
public interface AsyncMarker extends MarkerBase {
}
