/*
 * A proxy invocation handler that forwards each call to a boundary object, which may come from a
 * different class loader. It looks up the declaring interface again by name in that object's
 * loader, finds the method with the same name and parameter types, and invokes it on the object.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.FeatureFlagHolderBoundaryInterface;

public final class FeatureFlagHandler implements InvocationHandler {
    public final FeatureFlagHolderBoundaryInterface boundary;

    public FeatureFlagHandler(FeatureFlagHolderBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        FeatureFlagHolderBoundaryInterface obj = this.boundary;
        ClassLoader cl = obj.getClass().getClassLoader();
        try {
            Class<?> intfClass = Class.forName(method.getDeclaringClass().getName(), true, cl);
            return intfClass.getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(obj, args);
        } catch (InvocationTargetException ite) {
            // Unwraps the exception so callers see the target's own exception and not the
            // reflection wrapper.
            throw ite.getTargetException();
        } catch (ReflectiveOperationException ex) {
            // Any other reflection failure is passed to fail, and the call then yields null.
            MultiTaskHandler2.fail("Reflection failed for method ", method, ex);
            return null;
        }
    }
}
