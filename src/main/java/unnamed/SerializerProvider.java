/*
 * Supplies the shared ModelSerializer singleton as its px6 serializer.
 */
package unnamed;

public final class SerializerProvider {
    public final px6 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
