package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The protocol-buffer lite runtime's base of a generated message (one of the shrunk copies). A message
 * answers the runtime's requests by number in dynamicMethod: 1 its memoized initialized state,
 * 2 set it, 3 its field info, 4 a new mutable instance, 5 a new builder, 6 its default instance,
 * 7 its parser. Registering a default instance freezes it. The field
 * info of these messages is kept in an encoded form that this runtime does not read, so parsing a
 * message from bytes is refused as invalid input.
 */
public abstract class GeneratedMessageBase implements SchemaInfo {
    private boolean mutable = true;

    /** A message overrides one of the two forms; each answers through the other. */
    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public Object dynamicMethod(int method, GeneratedMessageBase argument) {
        return dynamicMethod(method);
    }

    public static void registerDefaultInstance(Class messageClass, GeneratedMessageBase defaultInstance) {
        defaultInstance.mutable = false;
    }

    public static void registerDefault(Class messageClass, GeneratedMessageBase defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void makeImmutable() {
        mutable = false;
    }

    /** Calls a message's generated accessor, for the text form of a message. */
    public static Object invokeMethod(Method method, Object message, Object... args) {
        try {
            return method.invoke(message, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public static GeneratedMessageBase parseMessage(GeneratedMessageBase defaultInstance, Object input, Object extensionRegistry) throws InvalidProtocolException {
        throw new InvalidProtocolException("Protocol message field info is not readable by this runtime.");
    }
}
