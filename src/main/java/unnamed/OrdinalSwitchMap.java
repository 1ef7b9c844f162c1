/*
 * Lookup table from value ordinals to small case numbers for a switch. Entries that are not set
 * stay 0, and each assignment is wrapped in a NoSuchFieldError catch so one failing entry does not
 * stop the others.
 */
package unnamed;

public abstract class OrdinalSwitchMap {
    /**
     * Sized to the number of values returned by ActionNames.getValues(5).
     */
    public static final int[] ordinalMap = new int[ActionNames.getValues(5).length];
    
    static {
        try {
            OrdinalSwitchMap.ordinalMap[1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            OrdinalSwitchMap.ordinalMap[3] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            OrdinalSwitchMap.ordinalMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}
