/*
 * Implements ImageLoader with no members of its own, adding no behavior.
 */
package unnamed;

public final class NullImageLoader implements ImageLoader {
}
