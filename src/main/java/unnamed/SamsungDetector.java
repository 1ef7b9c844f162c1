/*
 * Finds out once whether the device exposes SEM_PLATFORM_INT on Build.VERSION, reading it by
 * reflection and caching the answer. The derived number is kept in semPlatformInt.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Field;

public abstract class SamsungDetector {
   public static int semPlatformInt = 0;
   public static Boolean cachedIsSamsung = null;

   public static boolean isSamsungDevice() {
      if (cachedIsSamsung != null) {
         return cachedIsSamsung.booleanValue();
      } else {
         boolean result;
         try {
            Field field = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT");
            field.setAccessible(true);
            int platformInt = (Integer) field.get(null);
            if (platformInt < 100000) {
               // Values below 100000 return false without setting cachedIsSamsung, so the
               // reflection runs again on the next call.
               return false;
            }
            // For example, 110500 is stored as 20500.
            semPlatformInt = platformInt - 90000;
            result = true;
         } catch (Exception ignored) {
            // A missing field or failed read counts as not detected, and that answer is cached.
            result = false;
         }

         cachedIsSamsung = result;
         return result;
      }
   }
}
