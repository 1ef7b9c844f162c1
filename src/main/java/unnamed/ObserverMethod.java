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

    /** The same call kind and method name: a method and its override are one observer method. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObserverMethod)) {
            return false;
        }
        ObserverMethod other = (ObserverMethod) o;
        return kind == other.kind && method.getName().equals(other.method.getName());
    }

    @Override
    public int hashCode() {
        return 31 * kind + method.getName().hashCode();
    }
}
