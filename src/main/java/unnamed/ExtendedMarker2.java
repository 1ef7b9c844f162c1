/*
 * Marker interface adding no members to FrameRenderObserver.
 */
package unnamed;

public interface ExtendedMarker2 extends FrameRenderObserver {

}
