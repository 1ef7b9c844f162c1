/*
 * Looks up FieldInfo for a message class and reports which classes are supported.
 */
package unnamed;

public interface MessageInfoFactory2 {
    FieldInfo getMessageInfo(Class<?> messageType);

    boolean isSupported(Class<?> messageType);
}
