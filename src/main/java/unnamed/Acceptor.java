package unnamed;

public interface Acceptor {
    // One method under several names: each name hands on to the next and the last goes round to the
    // first, so a call under any name reaches the name the implementor overrides.
    default void accept(Object value) { onResult(value); }
    default void onResult(Object value) { onMessageSelected(value); }
    default void onMessageSelected(Object value) { onResponse(value); }
    default void onResponse(Object value) { onConfirm(value); }
    default void onConfirm(Object value) { onValue(value); }
    default void onValue(Object value) { onToneChanged(value); }
    default void onToneChanged(Object value) { onUpdate(value); }
    default void onUpdate(Object value) { onOfferResponse(value); }
    default void onOfferResponse(Object value) { bind(value); }
    default void bind(Object value) { if (!declaresOne()) throw new AbstractMethodError(getClass().getName() + ".accept"); accept(value); }

    // The two-value form, under the names its implementors use.
    default void accept(Object first, Object second) { apply(first, second); }
    default void apply(Object first, Object second) { checkCast(first, second); }
    default void checkCast(Object first, Object second) { merge(first, second); }
    default void merge(Object first, Object second) { throw new AbstractMethodError(getClass().getName() + ".accept"); }

    /** Whether the implementor declares one of the names above, so going round them ends. */
    private boolean declaresOne() {
        for (java.lang.reflect.Method m : getClass().getMethods()) {
            if (!m.getDeclaringClass().isInterface() && java.util.List.of("accept", "onResult", "onMessageSelected", "onResponse", "onConfirm", "onValue", "onToneChanged", "onUpdate", "onOfferResponse", "bind").contains(m.getName())
                    && java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[] {Object.class})) return true;
        }
        return false;
    }
}
