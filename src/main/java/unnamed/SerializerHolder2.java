package unnamed;

public final class SerializerHolder2 {
    /**
     * Every call returns the same shared RecordSerializer instance.
     */
    public final TypeSerializer serializer() {
        return RecordSerializer.INSTANCE;
    }
}
