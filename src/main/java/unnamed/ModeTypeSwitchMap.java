/*
 * Table from ModeType ordinal to a 1-based case number: positions 0, 1 and 2 map to 1, 2 and 3.
 * Any slot left unset stays 0.
 */
package unnamed;

public abstract class ModeTypeSwitchMap {
   public static final int[] $SwitchMap$unnamed$ModeType = new int[ModeType.values().length];

   static {
      try {
         $SwitchMap$unnamed$ModeType[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ModeType[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ModeType[2] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
