package unnamed;

/**
 * The protocol-buffer lite runtime's base of a generated message (one of the shrunk copies). A message
 * answers the runtime's requests by number in dynamicMethod: 1 its memoized initialized state,
 * 2 set it, 3 its field info, 4 a new mutable instance, 5 a new builder, 6 its default instance,
 * 7 its parser. Registering a default instance freezes it. The field
 * info of these messages is kept in an encoded form that this runtime does not read, so parsing a
 * message from bytes is refused as invalid input.
 */
public abstract class GeneratedMessageBase3 implements SchemaInfo {
    private boolean mutable = true;

    public abstract Object dynamicMethod(int method);

    public static void registerDefaultInstance(Class messageClass, GeneratedMessageBase3 defaultInstance) {
        defaultInstance.mutable = false;
    }

    /** A new builder: the message's answer to request 5. */
    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void makeImmutable() {
        mutable = false;
    }

    /**
     * Whether the message has its required fields: the message's memoized answer to request 1
     * (0 not initialized). These messages answer it themselves, so nothing is stored back.
     */
    public static boolean isInitialized(GeneratedMessageBase3 message, boolean shouldMemoize) {
        return (Byte) message.dynamicMethod(1) != 0;
    }
}
