package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The lifecycle observers' callback cache: for each observer class, whether it declares methods
 * annotated with {@link OnLifecycleEvent} (annotationCache), and the {@link ObserverRegistry} of
 * its annotated methods, its superclass's and its interfaces' (registries), each built once.
 */
public final class ObserverCallbackRegistry {
    public static final ObserverCallbackRegistry INSTANCE = new ObserverCallbackRegistry();

    public final HashMap registries = new HashMap();
    public final HashMap annotationCache = new HashMap();

    private ObserverRegistry registryFor(Class klass) {
        ObserverRegistry registry = (ObserverRegistry) registries.get(klass);
        return registry != null ? registry : registerMethods(klass, null);
    }

    /** A method inherited under two different events is refused. */
    private static void putMethod(HashMap methods, ObserverMethod method, Lifecycle.Event event, Class klass) {
        Lifecycle.Event previous = (Lifecycle.Event) methods.get(method);
        if (previous != null && previous != event) {
            throw new IllegalArgumentException("Method " + method.method.getName() + " in " + klass.getName()
                    + " already declared with different @OnLifecycleEvent value: previous value " + previous
                    + ", new value " + event);
        }
        if (previous == null) {
            methods.put(method, event);
        }
    }

    /**
     * Builds and keeps klass's registry from its superclass's and interfaces' registries and its
     * own annotated methods (declaredMethods, or klass's declared methods when null), and notes
     * whether klass declares any. An annotated method takes no argument, the lifecycle owner, or
     * (only for ON_ANY) the owner and the event.
     */
    public ObserverRegistry registerMethods(Class klass, Method[] declaredMethods) {
        HashMap methods = new HashMap();
        Class superclass = klass.getSuperclass();
        if (superclass != null) {
            methods.putAll(registryFor(superclass).observerMethods);
        }
        for (Class intrface : klass.getInterfaces()) {
            for (Map.Entry entry : (Set<Map.Entry>) registryFor(intrface).observerMethods.entrySet()) {
                putMethod(methods, (ObserverMethod) entry.getKey(), (Lifecycle.Event) entry.getValue(), klass);
            }
        }
        Method[] own = declaredMethods != null ? declaredMethods : klass.getDeclaredMethods();
        boolean hasLifecycleMethods = false;
        for (Method method : own) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation == null) {
                continue;
            }
            hasLifecycleMethods = true;
            Class<?>[] params = method.getParameterTypes();
            Lifecycle.Event event = annotation.value();
            int kind = 0;
            if (params.length > 0) {
                kind = 1;
                if (!LifecycleOwner.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
                }
            }
            if (params.length > 1) {
                kind = 2;
                if (!Lifecycle.Event.class.isAssignableFrom(params[1])) {
                    throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                }
                if (event != Lifecycle.Event.ON_ANY) {
                    throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                }
            }
            if (params.length > 2) {
                throw new IllegalArgumentException("cannot have more than 2 params");
            }
            putMethod(methods, new ObserverMethod(kind, method), event, klass);
        }
        ObserverRegistry registry = new ObserverRegistry(methods);
        registries.put(klass, registry);
        annotationCache.put(klass, hasLifecycleMethods);
        return registry;
    }
}
