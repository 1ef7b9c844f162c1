/*
 * Final subclass of LayerBase that declares no members of its own.
 */
package unnamed;

public final class EmptyLayer extends LayerBase {
}
