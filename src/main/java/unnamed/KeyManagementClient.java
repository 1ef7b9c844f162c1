/*
 * An interface with no members, only a type name.
 */
package unnamed;

public interface KeyManagementClient {
}
