/*
 * Marker interface adding no members of its own to Function3.
 */
package unnamed;

public interface StatefulListener extends Function3 {
}
