/*
 * Lazily resolves one process-wide registry using double-checked locking on the volatile instance
 * field. The first caller invokes a static getEmptyRegistry method reflectively on the class held
 * by RegistryClassHolder. If that class is null, the call throws, or it returns null, the local
 * EMPTY_REGISTRY is used instead. The result is cached, so later calls return it without locking.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class EmptyRegistryHolder {
    public static volatile EmptyRegistryHolder instance;
    public static final EmptyRegistryHolder EMPTY_REGISTRY;

    static {
        EmptyRegistryHolder emptyRegistry = new EmptyRegistryHolder();
        Map map = Collections.EMPTY_MAP;
        EMPTY_REGISTRY = emptyRegistry;
    }

    public static EmptyRegistryHolder getEmptyRegistry() {
        EmptyRegistryHolder res = instance;
        if (res == null) {
            synchronized (EmptyRegistryHolder.class) {
                // Re-reading under the lock ensures only one thread performs the reflective
                // lookup.
                res = instance;
                if (res == null) {
                    EmptyRegistryHolder emptyRegistry = null;
                    Class clazz = RegistryClassHolder.registryClass;
                    if (clazz != null) {
                        try {
                            Method method = clazz.getDeclaredMethod("getEmptyRegistry");
                            Object obj = method.invoke(null);
                            // A result of another type throws ClassCastException, which is caught
                            // below, so the fallback still applies.
                            emptyRegistry = (EmptyRegistryHolder) obj;
                        } catch (Exception ignored) {
                            // fall back to the local empty registry
                        }
                    }

                    if (emptyRegistry == null) {
                        emptyRegistry = EMPTY_REGISTRY;
                    }

                    instance = res = emptyRegistry;
                }
            }
        }

        return res;
    }
}
