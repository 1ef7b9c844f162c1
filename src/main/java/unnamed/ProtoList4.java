package unnamed;

import java.util.List;

public interface ProtoList4 extends List {
    // One method under several names: each name hands on to the next and the last goes round to the
    // first, so a call under any name reaches the name the implementor overrides.
    default List copy() { return getUnmodifiableList(); }
    default List getUnmodifiableList() { if (!declaresOne()) throw new AbstractMethodError(getClass().getName() + ".copy"); return copy(); }

    /** Whether the implementor declares one of the names above, so going round them ends. */
    private boolean declaresOne() {
        for (java.lang.reflect.Method m : getClass().getMethods()) {
            if (!m.getDeclaringClass().isInterface() && java.util.List.of("copy", "getUnmodifiableList").contains(m.getName())
                    && java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[] {})) return true;
        }
        return false;
    }

    default ProtoList4 seal() { return getUnmodifiableView(); }
    default ProtoList4 getUnmodifiableView() { return unmodifiableView(); }
    default ProtoList4 unmodifiableView() { if (!declaresOne2()) throw new AbstractMethodError(getClass().getName() + ".seal"); return seal(); }

    /** Whether the implementor declares one of the names above, so going round them ends. */
    private boolean declaresOne2() {
        for (java.lang.reflect.Method m : getClass().getMethods()) {
            if (!m.getDeclaringClass().isInterface() && java.util.List.of("seal", "getUnmodifiableView", "unmodifiableView").contains(m.getName())
                    && java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[] {})) return true;
        }
        return false;
    }
}
