/*
 * Receives a float-array state, or its absence, and reports whether it is enabled.
 */
package unnamed;

public interface FloatStateListener {
    void setValues(boolean available, float[] values);
    boolean isEnabled();
}
