package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The protocol-buffer lite runtime's base of a generated message (one of the shrunk copies). A message
 * answers the runtime's requests by number in dynamicMethod: 1 its memoized initialized state,
 * 2 set it, 3 its field info, 4 a new mutable instance, 5 a new builder, 6 its default instance,
 * 7 its parser. Registering a default instance freezes it and makes it findable by class. The field
 * info of these messages is kept in an encoded form that this runtime does not read, so parsing a
 * message from bytes is refused as invalid input.
 */
public abstract class GeneratedMessage implements SchemaInfo {
    private static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();

    private boolean mutable = true;

    /** A message overrides one of the two forms; each answers through the other. */
    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public Object dynamicMethod(int method, GeneratedMessage argument) {
        return dynamicMethod(method);
    }

    public static void registerDefaultInstance(Class messageClass, GeneratedMessage defaultInstance) {
        defaultInstance.mutable = false;
        defaultInstances.put(messageClass, defaultInstance);
    }

    public static void register(Class messageClass, GeneratedMessage defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public final AccountRequestBase createBuilder() {
        return (AccountRequestBase) dynamicMethod(5);
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void makeImmutable() {
        mutable = false;
    }

    /**
     * A modifiable copy of a frozen repeated field, with room for twice its elements (10 when it is
     * empty), as the message files grow their lists before a write.
     */
    public static ModifiableList mutableCopy(ModifiableList list) {
        int size = list.size();
        return list.copyWithCapacity(size == 0 ? 10 : size << 1);
    }

    /** The default instance registered for messageClass, loading the class first if needed. */
    public static GeneratedMessage getDefaultInstance(Class messageClass) {
        GeneratedMessage instance = (GeneratedMessage) defaultInstances.get(messageClass);
        if (instance == null) {
            try {
                Class.forName(messageClass.getName(), true, messageClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (GeneratedMessage) defaultInstances.get(messageClass);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance registered for " + messageClass.getName());
        }
        return instance;
    }

    /** Throws when the message reports itself not initialized (request 1 answers 1 for initialized). */
    public static void assertInitialized(GeneratedMessage message) throws InvalidProtocolException {
        if (message != null && !isInitialized(message)) {
            throw new InvalidProtocolException("Message was missing required fields.");
        }
    }

    static boolean isInitialized(GeneratedMessage message) {
        Object memoized = message.dynamicMethod(1);
        return !(memoized instanceof Byte) || (Byte) memoized == 1;
    }
}
