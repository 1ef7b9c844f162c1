/*
 * Single-method contract mapping a source and a view delegate to a result.
 */
package unnamed;

public interface Transformer {
    Object apply(TransformSource source, ViewDelegate delegate);
}
