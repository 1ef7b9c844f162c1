/*
 * Builds two ordinal lookup tables once at class load for use by switch statements.
 */
package unnamed;

public abstract class ModeSwitchMap {
   public static final int[] mapping;
    public static final int[] $SwitchMap$unnamed$Mode;

   static {
      // switch table over the 16 values
      int[] values = new int[IntEnums.values(16).length];
      try {
         values[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      mapping = values;
   }

    // Maps Mode ordinals to switch case labels.
    static {
        // For example, Mode ordinal 2 gives 1 and ordinal 0 gives 3; any index not set stays 0.
        int[] mapping = new int[Mode.values().length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Mode = mapping;
    }
}
