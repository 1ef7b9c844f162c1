/*
 * Returns the shared Holder3Serializer instance on every call.
 */
package unnamed;

public final class SerializerHolder3 {
    public final TypeSerializer serializer() {
        return Holder3Serializer.INSTANCE;
    }
}
