package unnamed;

/**
 * Network type and mobile subtype of a connection.
 */
public abstract class NetworkInfoBase {
}
