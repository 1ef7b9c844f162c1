/*
 * The host type that OverlayToolbarHost extends and DelegatingHost implements, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface ToolbarHost {
}
