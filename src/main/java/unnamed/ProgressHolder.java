/*
 * Mutable holder for one public float progress fraction, zero until set.
 */
package unnamed;

public final class ProgressHolder {
    public float progressFraction;
}
