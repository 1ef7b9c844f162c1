/*
 * Static helpers: joining queued byte chunks into one array of a set length, reading the
 * google_app_id string resource, and looking a value up in parallel key and value arrays.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ResourceUtils {
   /**
    * An empty deque gives an empty array and a first chunk of exactly length is returned as is; a
    * longer first chunk is truncated. Example: chunks of 4 and 6 bytes with length 8 copy all 4,
    * then 4 of the 6; the other 2 are dropped with their chunk. Too few bytes makes remove throw
    * NoSuchElementException.
    */
   public static byte[] drainQueue(ArrayDeque deque, int length) {
      if (deque.isEmpty()) {
         return new byte[0];
      } else {
         byte[] result = (byte[])deque.remove();
         if (result.length == length) {
            return result;
         } else {
            int remaining = length - result.length;
            result = Arrays.copyOf(result, length);

            while (remaining > 0) {
               byte[] next = (byte[])deque.remove();
               int count = Math.min(remaining, next.length);
               System.arraycopy(next, 0, result, length - remaining, count);
               remaining -= count;
            }

            return result;
         }
      }
   }

   public static String readGoogleAppId(Context context, String packageName) {
      Preconditions2.checkNotNull(context);
      Resources resources = context.getResources();
      // A null or empty packageName falls back to the app's own package; an id of 0 means the
      // resource is absent.
      int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
      if (identifier == 0) {
         return null;
      } else {
         String value;
         try {
            value = resources.getString(identifier);
         } catch (Resources.NotFoundException e) {
            return null;
         }

         return value;
      }
   }

   /**
    * Compares only up to the shorter array's length, returning the value of the first matching
    * key, with null matching null; no match gives null.
    */
   public static String findMappedValue(String value, String[] keys, String[] values) {
      int count = Math.min(keys.length, values.length);
      for (int i = 0; i < count; i++) {
         String key = keys[i];
         if (value == null ? key == null : value.equals(key)) {
            return values[i];
         }
      }

      return null;
   }
}
