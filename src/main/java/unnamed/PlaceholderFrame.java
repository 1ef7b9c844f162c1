/*
 * Final subclass of FrameBase that declares no members.
 */
package unnamed;

public final class PlaceholderFrame extends FrameBase {

}
