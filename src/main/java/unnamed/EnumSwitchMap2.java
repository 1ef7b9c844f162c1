/*
 * Builds two int arrays once, at class initialization, sized to the constant counts of
 * UnboxedEnums.values(6) and ItemKind. Slots 1–2 and 1–4 respectively map to themselves, and every
 * other slot stays 0.
 */
package unnamed;

// Ordinal-to-case tables for switches over these enums.
public abstract class EnumSwitchMap2 {
    public static final int[] unboxedKindOrdinals = new int[UnboxedEnums.values(6).length];
    public static final int[] itemKindOrdinals;

    static {
        try {
            unboxedKindOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedKindOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        itemKindOrdinals = new int[ItemKind.values().length];
        try {
            itemKindOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemKindOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemKindOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemKindOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
