/*
 * Public class with no members, open to subclassing and holding no state.
 */
package unnamed;

public class FutureBase {
}
