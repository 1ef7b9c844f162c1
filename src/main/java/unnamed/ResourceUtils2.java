/*
 * Stateless static helpers: int-to-name lookups for several enumerations, fixed int lookups by
 * category type id, small float and int clamping formulas, and thin wrappers that set a cell tag,
 * build a Bundle, read a preference or append localized text. For unknown codes, the name lookups
 * either return the four-letter string "null" or throw NullPointerException, depending on the
 * method.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;

public abstract class ResourceUtils2 {

   /**
    * Maps 1 to INBOUND and 2 to OUTBOUND; every other value yields the string "null", not a null
    * reference.
    */
   public static String getDirectionName(int direction){
      if (direction != 1) {
         if (direction != 2) {
            return "null";
         }

         return "OUTBOUND";
      }

      return "INBOUND";
   }

   /**
    * Maps 1 to 4 onto PAID, CANCELLED, PENDING and FAILED; any other value throws
    * NullPointerException through throw null.
    */
   public static String getPaymentStatusName(int status) {
      if (status != 1) {
         if (status != 2) {
            if (status != 3) {
               if (status != 4) {
                  throw null;
               }
               else {
                  return "FAILED";
               }
            }
            else {
               return "PENDING";
            }
         }
         else {
            return "CANCELLED";
         }
      }
      else {
         return "PAID";
      }
   }

   /**
    * 1 gives TLS, 2 gives PLAINTEXT, and any other code gives the string "null".
    */
   public static String getProtocolName(int code) {
      if (code != 1) {
         if (code != 2) {
            return "null";
         } else {
            return "PLAINTEXT";
         }
      } else {
         return "TLS";
      }
   }

    /**
     * Codes 1 to 6 map to network requirement names; 0, negative values and values above 6 give
     * the string "null".
     */
    public static String getNetworkTypeName(int code) {
       switch (code) {
          case 1 -> {
             return "NOT_REQUIRED";
          }
          case 2 -> {
             return "CONNECTED";
          }
          case 3 -> {
             return "UNMETERED";
          }
          case 4 -> {
             return "NOT_ROAMING";
          }
          case 5 -> {
             return "METERED";
          }
          case 6 -> {
             return "TEMPORARILY_UNMETERED";
          }
          default -> {
             return "null";
          }
       }
    }

   /**
    * The 0x80 bit is always set whatever the inputs; for example, (1, 2, 0, 4) gives 0x87, which
    * is 135.
    */
   public static int combineFlags(int requestFlags, int isDesignedForFamilies, int cacheFlag, int maxAdContentRating) {
      return ((requestFlags | isDesignedForFamilies | cacheFlag) | 0x80) | maxAdContentRating;
   }

   /**
    * Returns a fixed int for each id from 1 to 19, where 1 and 4, 12 and 13, and 17 and 18 share a
    * value; any other id throws NullPointerException.
    */
   public static int getIconRes(int categoryTypeId) {
      return switch (categoryTypeId) {
         case 1 -> 2131231240;
         case 2 -> 2131231241;
         case 3 -> 2131231247;
         case 4 -> 2131231240;
         case 5 -> 2131231306;
         case 6 -> 2131230870;
         case 7 -> 2131231237;
         case 8 -> 2131231248;
         case 9 -> 2131231239;
         case 10 -> 2131233071;
         case 11 -> 2131231799;
         case 12, 13 -> 2131231816;
         case 14 -> 2131231246;
         case 15 -> 2131231245;
         case 16 -> 2131231242;
         case 17, 18 -> 2131231238;
         case 19 -> 2131231244;
         default -> throw null;
      };
   }

   /**
    * Uses the same id range and shared pairs as getIconRes, and ids 11 to 13 return the same
    * values there as here; other ids throw.
    */
   public static int getLargeIconRes(int categoryTypeId) {
      return switch (categoryTypeId) {
         case 1 -> 2131232874;
         case 2 -> 2131232875;
         case 3 -> 2131232880;
         case 4 -> 2131232874;
         case 5 -> 2131231681;
         case 6 -> 2131232708;
         case 7 -> 2131232871;
         case 8 -> 2131232881;
         case 9 -> 2131232873;
         case 10 -> 2131232669;
         case 11 -> 2131231799;
         case 12, 13 -> 2131231816;
         case 14 -> 2131232879;
         case 15 -> 2131232878;
         case 16 -> 2131232876;
         case 17, 18 -> 2131232872;
         case 19 -> 2131232877;
         default -> throw null;
      };
   }

   /**
    * Every id from 1 to 19 has its own distinct value here, unlike the paired ids in the icon
    * lookups; other ids throw NullPointerException.
    */
   public static int getTitleRes(int categoryTypeId) {
      switch (categoryTypeId) {
         case 1 -> {
            return 2131745029;
         }
         case 2 -> {
            return 2131744983;
         }
         case 3 -> {
            return 2131744982;
         }
         case 4 -> {
            return 2131745038;
         }
         case 5 -> {
            return 2131745033;
         }
         case 6 -> {
            return 2131745027;
         }
         case 7 -> {
            return 2131745039;
         }
         case 8 -> {
            return 2131745025;
         }
         case 9 -> {
            return 2131745032;
         }
         case 10 -> {
            return 2131745028;
         }
         case 11 -> {
            return 2131745031;
         }
         case 12 -> {
            return 2131745024;
         }
         case 13 -> {
            return 2131745030;
         }
         case 14 -> {
            return 2131745040;
         }
         case 15 -> {
            return 2131745026;
         }
         case 16 -> {
            return 2131745035;
         }
         case 17 -> {
            return 2131745034;
         }
         case 18 -> {
            return 2131745037;
         }
         case 19 -> {
            return 2131743586;
         }
         default -> {
            throw null;
         }
      }
   }

   /**
    * Keeps the low three bits: 4 always counts as end, and 3 counts only when rtl is true; for
    * example, gravity 0x33 with rtl masks to 3 and returns true.
    */
   public static boolean isEndGravity(int gravity, boolean rtl) {
      int logical = gravity & 7;
      return logical == 4 || rtl && logical == 3;
   }

   /**
    * Divides base by offset, caps the result at numerator, then floors it at minimumSize, so
    * minimumSize wins when it exceeds numerator; for example, (10, 2, 4, 1) gives 4.
    */
   public static float clampRatio(float base, float offset, float numerator, float minimumSize) {
      return Math.max(minimumSize, Math.min(numerator, base / offset));
   }

   /**
    * Converts dp to pixels with AndroidUtilities.dp, then adds both paddings unscaled.
    */
   public static int computeOffset(float dp, int basePadding, int extraPadding) {
      return AndroidUtilities.dp(dp) + basePadding + extraPadding;
   }

   /**
    * Multiplies before the integer division, so truncation applies to the product; for example,
    * (7, 3, 2, 1) gives 21 / 2 + 1 = 11, and a zero divisor throws ArithmeticException.
    */
   public static int scaleAndOffset(int value, int scale, int divisor, int offset) {
      return value * scale / divisor + offset;
   }

   /**
    * Reads the key formed by the prefix followed by key, falling back to currentTime when the
    * preference is absent.
    */
   public static int getPrefInt(String ignorePrefix, String key, SharedPreferences prefs, int currentTime) {
      return prefs.getInt(new StringBuilder(ignorePrefix).append(key).toString(), currentTime);
   }

   /**
    * The long is written into args while the fragment is built from wrapper; they are the same
    * bundle only if the caller passes it twice.
    */
   public static ChatFragment3 putLongAndWrap(Bundle args, String key, long dialogId, Bundle wrapper) {
      args.putLong(key, dialogId);
      return new ChatFragment3(wrapper);
   }

   public static Bundle bundleWithInt(int value, String key) {
      Bundle bundle = new Bundle();
      bundle.putInt(key, value);
      return bundle;
   }

   /**
    * Tags the cell, then appends to currentDate the localized string for duration, looked up with
    * a null second argument.
    */
   public static String setTagAndConcat(CheckBoxCell cell, String tag, int duration, String currentDate) {
      cell.setTag(tag);
      return currentDate.concat(LocaleController.getString(duration, null));
   }

   /**
    * Same as setTagAndConcat, but passes prefix as the second lookup argument; the next method
    * does the same for a SettingsValueCell.
    */
   public static String setTagWithPrefix(CheckBoxCell cell, String tag, String prefix, int duration, String currentDate) {
      cell.setTag(tag);
      return currentDate.concat(LocaleController.getString(duration, prefix));
   }

   public static String setTagWithPrefixView(SettingsValueCell cell, String tag, String prefix, int duration, String currentDate) {
      cell.setTag(tag);
      return currentDate.concat(LocaleController.getString(duration, prefix));
   }

   /**
    * Appends one TypedValueEntry; results is a raw list, so nothing checks its element type.
    */
   public static void addTypedEntry(int typeCode, String value, ArrayList results) {
      results.add(new TypedValueEntry(typeCode, value));
   }

   /**
    * Closes an AutoCloseable retriever; otherwise it releases a non-null one or calls
    * MultiTaskHandler2.unsupported. Any Throwable raised is rethrown unchanged through
    * sneakyThrow.
    */
   public static void releaseRetriever(MediaMetadataRetriever retriever) {
      try {
         if (retriever instanceof AutoCloseable) {
            retriever.close();
         }
         else if (retriever instanceof ExecutorService) {
            throw null;
         }
         else {
            if (GeneralUtils.isNotNull(retriever)) {
               retriever.release();
               return;
            }
            MultiTaskHandler2.unsupported();
         }
      } catch(Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Sets the typeface from AndroidUtilities before the size; unit is passed straight to
    * TextView.setTextSize as its size unit.
    */
   public static void applyTextSize(TextView view, int unit, float value) {
      view.setTypeface(AndroidUtilities.getTypeface());
      view.setTextSize(unit, value);
   }

   /**
    * currentDate is used as the Toast duration, and the localized string as the text.
    */
   public static void showToast(String prefix, int duration, Activity parent, int currentDate) {
      Toast.makeText(parent, LocaleController.getString(duration, prefix), currentDate).show();
   }

   /**
    * Sets the header text to currentDate followed by the localized string.
    */
   public static void setFormattedText(String prefix, int duration, String currentDate, HeaderCell headerCell) {
      headerCell.setText(currentDate.concat(LocaleController.getString(duration, prefix)));
   }

   /**
    * Adds multiplier to base / offset and caps the sum at maxValue, with no lower bound; for
    * example, (9, 3, 2, 4) gives min(4, 5) = 4.
    */
   public static float clampMax(float base, float offset, float multiplier, float maxValue) {
      return Math.min(maxValue, base / offset + multiplier);
   }

   /**
    * Raises value to min, caps it at max, then floors it at lowerBound; for example, (5, 10, 20,
    * 0) gives 10. When min exceeds max, the result is max unless lowerBound is larger.
    */
   public static int clampRange(int value, int min, int max, int lowerBound) {
      return Math.max(lowerBound, Math.min(Math.max(value, min), max));
   }

   /**
    * Subtracts slope times the distance from offset from intercept; for example, (5, 2, 3, 10)
    * gives 10 - 9 = 1.
    */
   public static float computeLinearValue(float value, float offset, float slope, float intercept) {
      return intercept - (value - offset) * slope;
   }

   /**
    * Takes the smallest of value, lowerLimit and upperLimit, then floors it at minValue; for
    * example, (15, 10, 12, 0) gives 10.
    */
   public static int clampMinMax(int value, int lowerLimit, int upperLimit, int minValue) {
      return Math.max(minValue, Math.min(Math.min(value, lowerLimit), upperLimit));
   }

   // Rethrows the original throwable without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
