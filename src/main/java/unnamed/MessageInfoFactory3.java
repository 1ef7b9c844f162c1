/*
 * Contract for checking whether a class is supported and building its MessageInfo.
 */
package unnamed;

public interface MessageInfoFactory3 {
    boolean isSupported(Class<?> clazz);
    MessageInfo createMessageInfo(Class<?> clazz);
}
