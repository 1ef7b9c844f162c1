/*
 * Maps a byte mode, fixed at construction, to start and end offsets and to a choice between two
 * values.
 */
package unnamed;

public final class IntModeResolver {
    public final byte mode;

    public IntModeResolver(byte mode) {
        this.mode = mode;
    }

    /**
     * Mode 1 gives 0, mode 2 gives spacing, and any other mode gives Integer.MIN_VALUE; for
     * example, mode 3 with spacing 8 yields MIN_VALUE.
     */
    public final int resolveStart(TableGridCell e, int spacing) {
        switch (mode) {
            case 1: return 0;
            case 2: return spacing;
            default: return Integer.MIN_VALUE;
        }
    }

    /**
     * This differs from resolveStart: mode 0 gives MIN_VALUE, mode 2 gives spacing, and every
     * other mode, including 1 and 3, gives 0.
     */
    public final int resolveEnd(TableGridCell e, int spacing) {
        switch (mode) {
            case 0: return Integer.MIN_VALUE;
            case 2: return spacing;
            default: return 0;
        }
    }

    /**
     * Only mode 4 picks fallback, so selectValue(10, 20) is 20 in mode 4 and 10 in every other
     * mode.
     */
    public final int selectValue(int base, int fallback) {
        return mode == 4 ? fallback : base;
    }
}
