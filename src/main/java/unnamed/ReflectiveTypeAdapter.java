package unnamed;

/**
 * A type adapter built from its config; subclasses create the instances it fills.
 */
public abstract class ReflectiveTypeAdapter {
    public final TypeAdapterConfig config;

    public ReflectiveTypeAdapter(TypeAdapterConfig config) {
        this.config = config;
    }

    public abstract Object createInstance();
}
