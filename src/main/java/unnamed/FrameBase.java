/*
 * Empty abstract base class; it cannot be instantiated on its own.
 */
package unnamed;

public abstract class FrameBase {
}
