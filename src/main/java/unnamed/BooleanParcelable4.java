/*
 * Immutable Parcelable holding one boolean. Equality and hash depend only on that value.
 * writeToParcel stores the value as an int, 1 or 0, between the ParcelWriter begin and finish
 * header calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable4 extends ParcelableDefaults {
   public static final Parcelable.Creator<BooleanParcelable4> CREATOR = new BooleanCreator((byte)23);

   public final boolean value;

   public BooleanParcelable4(boolean value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof BooleanParcelable4)) {
         return false;
      } else {
         BooleanParcelable4 that = (BooleanParcelable4)other;
         return this.value == that.value;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes a one-element array, so the result is 31 plus Boolean.hashCode: 1262 for true and
      // 1268 for false.
      return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned here must be handed to finishObjectHeader after the field is written,
      // so these calls must stay in this order.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeHeader(parcel, 1, 4);
      byte flag;
      if(this.value) {
         flag = 1;
      } else {
         flag = 0;
      }

      // writeInt widens the byte flag, so true is stored as the int 1 and false as 0.
      parcel.writeInt(flag);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
