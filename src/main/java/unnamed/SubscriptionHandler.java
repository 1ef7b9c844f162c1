/*
 * Adds no members of its own to ConnectionListener.
 */
package unnamed;

public interface SubscriptionHandler extends ConnectionListener {
}
