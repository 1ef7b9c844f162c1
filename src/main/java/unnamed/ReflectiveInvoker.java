/*
 * Base class for helpers that always report ready and whose refresh does nothing, plus a static
 * helper that calls static methods by reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveInvoker implements CallableHelper {

    @Override
    public void refresh() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    // Calls a static method; each holder supplies a parameter type and its argument
    public static Object invokeStatic(Class clazz, String name, AdHolderWrapper... bHolders) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException  {

            Class[] types = new Class[bHolders.length];
            Object[] args = new Object[types.length];
            for (int i = 0; i < bHolders.length; i++) {
                types[i] = (Class) bHolders[i].type;
                args[i] = bHolders[i].value;
            }
            // getDeclaredMethod finds only methods declared on clazz itself with exactly these
            // parameter types, not inherited ones. Lookup and invocation failures propagate to the
            // caller.
            Method method = clazz.getDeclaredMethod(name, types);
            return method.invoke(null, args);
    }
}
