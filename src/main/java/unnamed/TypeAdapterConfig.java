package unnamed;

/**
 * Configuration a ReflectiveTypeAdapter is built with.
 */
public interface TypeAdapterConfig {
}
