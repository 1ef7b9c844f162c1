/*
 * Marker subtype of BaseRenderObserver that adds no members.
 */
package unnamed;

public interface FrameRenderObserver extends BaseRenderObserver {}
