/*
 * Declares an interface that adds nothing to ToolbarHost.
 */
package unnamed;

public interface OverlayToolbarHost extends ToolbarHost {}
