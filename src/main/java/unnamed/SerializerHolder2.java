package unnamed;

/**
 * Returns the shared RecordSerializer instance as this type's Encoder.
 */
public final class SerializerHolder2 {
    public final Encoder serializer() {
        return RecordSerializer.INSTANCE;
    }
}
