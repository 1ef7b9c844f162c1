package unnamed;

public abstract class EnvironmentDetector {
   public static final Class MEMORY_CLASS;
   public static final boolean IS_ROBOLECTRIC;

   // True when libcore is available and the code is not running under Robolectric.
   public static boolean isRealAndroid() {
      return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
   }

   static {
      Class found;
      try {
         found = Class.forName("libcore.io.Memory");
      } catch (Throwable ignored) {
         found = null;
      }

      MEMORY_CLASS = found;

      try {
         found = Class.forName("org.robolectric.Robolectric");
      } catch (Throwable ignored) {
         found = null;
      }

      IS_ROBOLECTRIC = found != null;
   }
}
