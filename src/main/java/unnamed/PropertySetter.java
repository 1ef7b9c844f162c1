package unnamed;

/**
 * Writes a float value into the object it is given. The implementors give this one operation
 * different names; each name forwards to the next, so a call to {@link #set} reaches whichever of
 * them an implementor overrides.
 */
public interface PropertySetter {

    default void set(Object target, float value) {
        setFloat(target, value);
    }

    default void setFloat(Object target, float value) {
        throw new UnsupportedOperationException("No setter for " + (target == null ? null : target.getClass()));
    }
}
