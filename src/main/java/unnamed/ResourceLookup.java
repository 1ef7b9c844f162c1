/*
 * Looks up a resource ID by name through a reflective call to a static method, giving 0 when it
 * can't be found.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.internal.ResourceProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public abstract class ResourceLookup {
    public static int getResourceId(String resourceName) {
        try {
            if (false) {
                throw new ClassNotFoundException();
            }
            // Invoked as a static method (null receiver) with the name as its only argument.
            Integer num = (Integer) ResourceProvider.class.getMethod("findResourceByName", String.class).invoke(null, resourceName);
            if (num != null) {
                return num;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
        }
        // A null result and every caught reflection failure both give 0.
        return 0;
    }
}
