package unnamed;

// Maps the ordinals of EntryChecks to the case numbers used by switch statements.
public abstract class MappedKindSwitch {
    /**
     * Length follows EntryChecks.allValues(), so every ordinal has a slot. An ordinal not set below stays
     * 0, which matches no case label.
     */
    public static final int[] ordinals = new int[EntryChecks.allValues().length];

    static {
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
