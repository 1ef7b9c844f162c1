/*
 * Fills a static lookup table once, when the class loads. The index is a kind position and the
 * value is a switch label from 1 to 7. For example, position 3 maps to 1 and position 0 maps to 6.
 * Slots that are never written stay 0.
 */
package unnamed;

// Maps EntryKind ordinals to switch case labels
public abstract class EntryKindSwitchMap {
    /**
     * Indexes 0 to 6 are written below, so this needs at least seven kinds.
     */
    public static final int[] indexMap = new int[EntryKind.all().length];

    static {
        try {
            indexMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
