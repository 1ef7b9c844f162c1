/*
 * Three mode constants, DEFAULT, SIGNED and FIXED, with no added state.
 */
package unnamed;

public enum FixedPointMode {
    DEFAULT,
    SIGNED,
    FIXED;

    private FixedPointMode() {
    }
}
