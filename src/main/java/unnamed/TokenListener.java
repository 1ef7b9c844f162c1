/*
 * The listener that a TokenProvider is handed to be told of token changes; no file in the build
 * calls a member of it (so it declares none).
 */
package unnamed;

public interface TokenListener {
}
