package unnamed;

public abstract class ModeSwitchMap {
   public static final int[] mapping;

   static {
      // switch table over the 16 values
      int[] values = new int[IntEnums.values(16).length];
      // Only index 0 maps to 1, and every other entry stays 0.
      try {
         values[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      mapping = values;
   }
}
