package unnamed;

/**
 * The protocol-buffer lite runtime's base of a generated message (one of the shrunk copies). A message
 * answers the runtime's requests by number in dynamicMethod: 1 its memoized initialized state,
 * 2 set it, 3 its field info, 4 a new mutable instance, 5 a new builder, 6 its default instance,
 * 7 its parser. Registering a default instance freezes it. The field
 * info of these messages is kept in an encoded form that this runtime does not read, so parsing a
 * message from bytes is refused as invalid input.
 */
public abstract class GeneratedMessageLite implements SchemaInfo {
    private boolean mutable = true;

    public abstract Object dynamicMethod(int method, GeneratedMessageLite argument);

    public final Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public static void registerDefaultInstance(Class messageClass, GeneratedMessageLite defaultInstance) {
        defaultInstance.mutable = false;
    }

    public static void registerDefault(Class messageClass, GeneratedMessageLite defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public final MessageBuilder7 createBuilder() {
        return (MessageBuilder7) dynamicMethod(5);
    }

    /** The message's parser (request 7). */
    public final MessageParser getMessageParser() {
        return (MessageParser) dynamicMethod(7);
    }

    /** The parser of a message that keeps it in a Marker2 field (request 7, as getMessageParser()). */
    public final Marker2 getParserForType() {
        return (Marker2) dynamicMethod(7);
    }

    public final GeneratedMessageLite newMutableInstance() {
        return (GeneratedMessageLite) dynamicMethod(4);
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void makeImmutable() {
        mutable = false;
    }

    public static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, Object input, Object extensionRegistry) throws InvalidProtocolException {
        throw new InvalidProtocolException("Protocol message field info is not readable by this runtime.");
    }

    public static GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance, Object input, Object extensionRegistry) throws InvalidProtocolException {
        return parseFrom(defaultInstance, input, extensionRegistry);
    }

    public static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, byte[] input, int length, Object extensionRegistry) throws InvalidProtocolException {
        return parseFrom(defaultInstance, input, extensionRegistry);
    }

    /** Throws when the message reports itself not initialized (request 1 answers 1 for initialized). */
    public static void checkMessageInitialized(GeneratedMessageLite message) throws InvalidProtocolException {
        Object memoized = message.dynamicMethod(1);
        if (memoized instanceof Byte && (Byte) memoized == 0) {
            throw new InvalidProtocolException("Message was missing required fields.");
        }
    }
}
