/*
 * Builds a static lookup table, sized by the number of EntryChecks values, that maps indices 0
 * through 6 to case numbers 1 through 7 for switching on those values.
 */
package unnamed;

public abstract class FieldSwitchMap {

    public static final int[] switchMap = new int[EntryChecks.allValues().length];

    static {
        // Each store has its own guard, so a NoSuchFieldError only skips that entry; for example
        // index 3 maps to 1 and index 0 to 6, and unset slots stay 0.
        try {
            switchMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
