/*
 * A ReflectiveTypeAdapter whose instances come from createInstance, which returns whatever
 * source.provide() gives, while config goes to the superclass.
 */
package unnamed;

public final class DelegatingResult extends ReflectiveTypeAdapter {
    public final ValueProvider2 source;

    public DelegatingResult(ValueProvider2 valueProvider2, TypeAdapterConfig config) {
        super(config);
        this.source = valueProvider2;
    }

    @Override
    public final Object createInstance() {
        return this.source.provide();
    }
}
