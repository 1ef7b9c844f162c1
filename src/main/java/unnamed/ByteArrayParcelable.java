/*
 * Wraps a byte array so it can be written into a Parcel as a safe-parcelable object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ByteArrayParcelable extends AbstractSafeParcelable {

   public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new ParcelCreator4((byte)7);
   public final byte[] data;


   public ByteArrayParcelable(byte[] data) {
      this.data = data;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeByteArray(parcel, 2, this.data);
      ParcelWriter.finishHeader(parcel, header);
   }
}
