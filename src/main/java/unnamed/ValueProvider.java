package unnamed;

public interface ValueProvider {
    // One method under several names: each name hands on to the next and the last goes round to the
    // first, so a call under any name reaches the name the implementor overrides.
    default Object getValue() { return get(); }
    default Object get() { return invoke(); }
    default Object invoke() { if (!declaresOne()) throw new AbstractMethodError(getClass().getName() + ".getValue"); return getValue(); }

    /** Whether the implementor declares one of the names above, so going round them ends. */
    private boolean declaresOne() {
        for (java.lang.reflect.Method m : getClass().getMethods()) {
            if (!m.getDeclaringClass().isInterface() && java.util.List.of("getValue", "get", "invoke").contains(m.getName())
                    && java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[] {})) return true;
        }
        return false;
    }
}
