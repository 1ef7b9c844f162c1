/*
 * Holds a float and a boolean flag behind the instance's monitor, with synchronized getters and
 * setters. A negative value means no value, and getValueOrOne reads it as 1.
 */
package unnamed;

/**
 * A class that holds a float value in a thread-safe manner.
 * <p>
 * It utilizes synchronized methods to modify and retrieve the stored value,
 * ensuring safe access from multiple threads.
 * </p>
 */
public final class FloatState {

    /**
     * The stored float value.
     * <p>
     * If {@link #hasValue} returns false, the value is considered invalid.
     * </p>
     */
    public float value;
    public boolean flag;

    public final synchronized boolean isFlag() {
        return flag;
    }

    public final synchronized void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Checks whether this {@code FloatState} instance holds a valid value.
     *
     * @return {@code true} if the stored value is valid (not negative), otherwise {@code false}.
     */
    public final boolean hasValue() {
        synchronized (this) {
            // The default value of 0 counts as valid; only a negative value does not.
            return value >= 0;
        }
    }

    /**
     * Returns the stored value if valid, otherwise returns {@code 1f}.
     *
     * @return The stored value if {@link #hasValue()} is {@code true}, otherwise {@code 1f}.
     */
    public final float getValueOrOne() {
        synchronized (this) {
            // Calling hasValue while already holding the monitor is fine because Java locks are
            // reentrant. For example, a stored -2 returns 1f and a stored 0.5 returns 0.5.
            return hasValue() ? value : 1f;
        }
    }

    /**
     * Sets a new float value.
     * <p>
     * This method is synchronized to ensure thread safety.
     * </p>
     *
     * @param value The new float value to store.
     */
    public final synchronized void setValue(float value) {
        this.value = value;
    }
}
