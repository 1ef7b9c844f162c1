/*
 * An empty interface that declares no methods, constants or types.
 */
package unnamed;

public interface ChatOptions {
}
