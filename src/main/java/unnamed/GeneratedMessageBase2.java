package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The protocol-buffer lite runtime's base of a generated message (one of the shrunk copies). A message
 * answers the runtime's requests by number in whichever dispatch method its class overrides:
 * 1 its memoized initialized state, 3 its field info, 4 a new mutable instance, 5 a new builder,
 * 6 its default instance, 7 its parser. The field info of these messages is kept in an encoded form
 * that this runtime does not read, so parsing a message from bytes is refused as invalid input.
 */
public abstract class GeneratedMessageBase2 implements SchemaInfo {
    private boolean mutable = true;

    public Object dynamicMethod(int method) {
        return invokeMethod(method);
    }

    public Object invokeMethod(int method) {
        return dispatch(method);
    }

    public Object dispatch(int method) {
        return handleOperation(method);
    }

    public Object handleOperation(int method) {
        throw new UnsupportedOperationException(String.valueOf(method));
    }

    public static void registerDefaultInstance(Class messageClass, GeneratedMessageBase2 defaultInstance) {
        defaultInstance.mutable = false;
    }

    public static void registerDefault(Class messageClass, GeneratedMessageBase2 defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public static void register(Class messageClass, GeneratedMessageBase2 defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void makeImmutable() {
        mutable = false;
    }

    public final BaseWrapper createBuilder() {
        return (BaseWrapper) dynamicMethod(5);
    }

    public final GeneratedMessageBase2 newMutableInstance() {
        return (GeneratedMessageBase2) dynamicMethod(4);
    }

    /**
     * Copies every instance field of the message class of source into target: both are of the same
     * message class. The runtime bases' own fields (the mutable flag) stay the target's; lists are
     * shared frozen.
     */
    static void mergeFields(Object target, Object source) {
        for (Class type = source.getClass(); type != null && type != Object.class
                && type != GeneratedMessageBase2.class && type != GeneratedMessageBase3.class
                && type != GeneratedMessage.class && type != GeneratedMessageLite.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    if (value instanceof ModifiableList) {
                        // Both messages now hold the list: frozen, each copies it on its next write.
                        ((ModifiableList) value).makeImmutable();
                    }
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static GeneratedMessageBase2 refuseParse() throws InvalidProtocolException {
        throw new InvalidProtocolException("Protocol message field info is not readable by this runtime.");
    }

    public static GeneratedMessageBase2 parseFrom(GeneratedMessageBase2 defaultInstance, Object input, Object extensionRegistry) throws InvalidProtocolException {
        return refuseParse();
    }

    public static GeneratedMessageBase2 parseFromInternal(GeneratedMessageBase2 defaultInstance, Object input, Object extensionRegistry) throws InvalidProtocolException {
        return refuseParse();
    }

    public static GeneratedMessageBase2 parseMessage(GeneratedMessageBase2 defaultInstance, Object input, Object extensionRegistry) throws InvalidProtocolException {
        return refuseParse();
    }

    public static GeneratedMessageBase2 parsePartialFrom(GeneratedMessageBase2 defaultInstance, Object input, Object extensionRegistry) throws InvalidProtocolException {
        return refuseParse();
    }
}
