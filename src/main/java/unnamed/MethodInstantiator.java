/*
 * Makes instances through one reflective static method and refuses types that MultiTypeHolder
 * reports as non-instantiable.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Instantiator that uses one {@link Method} to allocate instances. */
public final class MethodInstantiator extends UnsafeAllocator {

    public final Method method;

    public MethodInstantiator(Method method) {
        this.method = method;
    }

    @Override
    public final Object newInstance(Class instantiatedClass)
            throws IllegalAccessException, InvocationTargetException {
        String errorMessage = MultiTypeHolder.getInstantiationError(instantiatedClass);
        // For a non-instantiable type this logs a warning and returns null instead of throwing.
        if (errorMessage != null) {
            Logger5.warn("UnsafeAllocator is used for non-instantiable type: " + errorMessage);
            return null;
        }

        // The receiver is null, so the method must be static. It is called with the requested
        // class and Object.class.
        return method.invoke(null, instantiatedClass, Object.class);
    }
}
