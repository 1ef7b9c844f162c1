/*
 * Callback taking one untyped value, which each implementer casts itself.
 */
package unnamed;

public interface ResultConsumer {
    // One method under several names: each name hands on to the next and the last goes round to the
    // first, so a call under any name reaches the name the implementor overrides.
    default void consume(Object obj) { accept(obj); }
    default void accept(Object obj) { if (!declaresOne()) throw new AbstractMethodError(getClass().getName() + ".consume"); consume(obj); }

    /** Whether the implementor declares one of the names above, so going round them ends. */
    private boolean declaresOne() {
        for (java.lang.reflect.Method m : getClass().getMethods()) {
            if (!m.getDeclaringClass().isInterface() && java.util.List.of("consume", "accept").contains(m.getName())
                    && java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[] {Object.class})) return true;
        }
        return false;
    }
}
