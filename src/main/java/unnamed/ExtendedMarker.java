/*
 * A marker type that adds no members to TailList.
 */
package unnamed;

public interface ExtendedMarker extends TailList {
}
