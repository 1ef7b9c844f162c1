/*
 * Single-method contract mapping a value to a result.
 */
package unnamed;

public interface Transformer {
    // Every implementor and caller uses the one-value form; the two-value form has no implementor.
    Object apply(Object value);

    default Object apply(TransformSource source, ViewDelegate delegate) { throw new AbstractMethodError(getClass().getName() + ".apply"); }
}
