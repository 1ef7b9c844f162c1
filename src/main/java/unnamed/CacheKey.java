/*
 * Immutable key made from a non-empty title, two non-null KeyedItems, a kind byte and an extra
 * int. The constructor checks its arguments. Equality and hashing cover all five fields, so the
 * key can be used in hash-based maps.
 */
package unnamed;

import android.text.TextUtils;

public final class CacheKey {

   public final KeyedItem primaryKey;
   public final KeyedItem secondaryKey;
   public final byte kind;
   public final String title;
   public final int extra;

   public CacheKey(String title, KeyedItem primaryKey, KeyedItem secondaryKey, int kind, int extra) {
      boolean condition = true;
      // At most one of kind and extra may be nonzero. For example, kind 0 with extra 5 passes, but
      // kind 2 with extra 5 fails the check.
      if (kind != 0 && extra != 0) {
         condition = false;
      }
      Preconditions4.checkArgument(condition);
      Preconditions4.checkArgument(!TextUtils.isEmpty(title));
      this.title=title;
      // Calling getClass on each key throws NullPointerException if it is null.
      primaryKey.getClass();
      this.primaryKey=(KeyedItem)primaryKey;
      secondaryKey.getClass();
      this.secondaryKey=(KeyedItem)secondaryKey;
      // kind is narrowed to a byte, so values outside -128..127 wrap around. Equality compares the
      // stored byte.
      this.kind=(byte)kind;
      this.extra=extra;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this!=obj) {
         if (obj!=null) {
            Class class_ = obj.getClass();
            // The classes must match exactly, so an object of any other class is never equal.
            if (CacheKey.class==class_) {
               CacheKey bk = (CacheKey)obj;
               if ((this.kind==bk.kind) && (this.extra==bk.extra) && this.title.equals(bk.title) && this.primaryKey.equals(bk.primaryKey) && this.secondaryKey.equals(bk.secondaryKey)) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.kind;
      int extraValue = this.extra;
      String titleValue = this.title;
      KeyedItem primary = this.primaryKey;
      KeyedItem secondary = this.secondaryKey;
      // The prefix is 527 plus kind, then a multiply-by-31 step for each field. For kind 1 and
      // extra 0: (528*31+0)*31 = 507408, and the title and both keys are then mixed in.
      hash = ((527+hash)*31+extraValue)*31;
      return ((Interpolation2.hashKey(hash, 31, titleValue)+primary.hashCode())*31+secondary.hashCode());
   }
}
