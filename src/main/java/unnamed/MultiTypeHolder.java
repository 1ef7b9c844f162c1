/*
 * The check that an allocator (MethodInstantiator) makes before it makes an instance without a
 * constructor: interfaces and abstract classes can't be instantiated.
 */
package unnamed;

import java.lang.reflect.Modifier;

public class MultiTypeHolder {

    /**
     * Why the class can't be instantiated, or null when it can.
     */
    public static String getInstantiationError(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Interface name: " + type.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Class name: " + type.getName();
        }
        return null;
    }
}
