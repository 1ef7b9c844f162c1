package unnamed;

/**
 * Client information sent with a log request: the client type and its Android details.
 */
public abstract class ClientInfoSource {
}
