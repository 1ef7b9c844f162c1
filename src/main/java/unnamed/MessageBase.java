package unnamed;

/**
 * The protocol-buffer library's base of a generated lite message. The message class answers the
 * runtime's requests in dynamicMethod, by number: 1 its memoized initialized state, 3 its field info,
 * 4 a new mutable instance, 5 a new builder, 6 its default instance, 7 its parser.
 */
public abstract class MessageBase {
    public abstract Object dynamicMethod(int method);

    public final MessageBase newMutableInstance() {
        return (MessageBase) dynamicMethod(4);
    }

    public static void registerDefaultInstance(Class messageClass, MessageBase defaultInstance) {
    }
}
