/*
 * Parcelable wrapper around one PendingIntent. It writes the intent as a nested parcelable inside
 * a ParcelWriter object header.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcelable extends ParcelableDefaults {
   public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new PendingIntentCreator((byte)5);
   public final PendingIntent pendingIntent;

   public PendingIntentParcelable(PendingIntent pendingIntent) {
      this.pendingIntent = pendingIntent;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned value must be passed to finishObjectHeader once the nested write is done.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      // The caller's flags are passed through unchanged to the nested write.
      ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
