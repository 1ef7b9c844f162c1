/*
 * Implements SourceContract by holding a TypedDelegate2 source in a final field.
 */
package unnamed;

public final class SourceWrapper2 implements SourceContract {

    public final TypedDelegate2 source;

    public SourceWrapper2(TypedDelegate2 source) {
        this.source = source;
    }
}
