/*
 * An interface with no methods, used only as a common type.
 */
package unnamed;

public interface BaseRenderObserver {
}
