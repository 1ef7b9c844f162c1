/*
 * Static lookup table from the ordinal positions of the preset values to case numbers 1 to 7. Its
 * length matches EntryChecks.presetValuesCopy(), and indices not assigned below stay 0.
 */
package unnamed;

public abstract class FahOrdinalMap {
   public static final int[] ordinalMap;

   static {
      ordinalMap = new int[EntryChecks.presetValuesCopy().length];

      // Each assignment sits in its own try, so a NoSuchFieldError skips only that entry; e.g.
      // index 3 maps to 1 and index 0 maps to 6.
      try {
         ordinalMap[3] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[4] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[5] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[6] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[0] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[1] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}
