/*
 * When the class initializes, it tries to load Kotlin's full reflection factory by name. It falls
 * back to the base ReflectionFactory when that class is absent, cannot be instantiated or is not a
 * ReflectionFactory. The chosen factory is shared through a static field.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionBridge {

    public static final ReflectionFactory reflectionFactory;

    static {
        ReflectionFactory factory;
        try {
            Object newInstance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            if (newInstance instanceof ReflectionFactory) {
                factory = (ReflectionFactory) newInstance;
            } else {
                factory = null;
            }
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            factory = null;
        }
        // This fallback guarantees that reflectionFactory is never null once initialization
        // finishes.
        if (factory == null) {
            factory = new ReflectionFactory();
        }
        reflectionFactory = factory;
    }

    public static ClassReference createClassReference(Class c) {
        reflectionFactory.getClass();
        return new ClassReference(c);
    }
}
