package unnamed;

/**
 * The base of a vector drawable's parts (PathHolder is the path part); the parts share no member
 * that the files call.
 */
public abstract class VectorElement {
}
