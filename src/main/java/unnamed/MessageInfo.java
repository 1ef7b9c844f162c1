/*
 * An empty interface, giving implementers a type and no methods.
 */
package unnamed;

public interface MessageInfo {
}
