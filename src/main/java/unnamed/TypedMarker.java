/*
 * Interface that adds no members to RenderHost.
 */
package unnamed;

public interface TypedMarker extends RenderHost {
}
