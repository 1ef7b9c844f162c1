package unnamed;

import java.lang.reflect.Method;

/**
 * A lifecycle observer's annotated method as ObserverRegistry calls it: kind says which arguments it
 * takes (0 none, 1 the lifecycle owner, 2 the owner and the event).
 */
public final class ObserverMethod {
    public final int kind;
    public final Method method;

    public ObserverMethod(int kind, Method method) {
        this.kind = kind;
        this.method = method;
        method.setAccessible(true);
    }
}
