/*
 * Empty final subclass of CodedOutput that adds no members of its own.
 */
package unnamed;

public final class PlaceholderHolder extends CodedOutput {
}
