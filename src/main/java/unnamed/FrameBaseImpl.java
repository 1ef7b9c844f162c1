/*
 * Final FrameBase subclass that declares no members of its own.
 */
package unnamed;

public final class FrameBaseImpl extends FrameBase {
}
