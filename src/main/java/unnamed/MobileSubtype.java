package unnamed;

/**
 * The mobile subtype of a network connection.
 */
public interface MobileSubtype {
}
