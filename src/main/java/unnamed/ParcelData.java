/*
 * Holds a record of an id, a timestamp, account data, an extras bundle and four text fields, and
 * writes them to a Parcel as numbered fields inside one object header. CREATOR is the entry point
 * Android uses to rebuild instances from a Parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelData extends ParcelableDefaults {

   /**
    * Android requires every Parcelable class to have a static CREATOR field.
    */
   public static final Parcelable.Creator<ParcelData> CREATOR = new TaggedParcelCreator((byte) 7);
   /**
    * Only the timestamp and the account can change after construction; the other fields are fixed.
    */
   public long timestampMillis;
   public ResponseInfoParcel account;
   public final String id;
   public final String title;
   public final String subtitle;
   public final String description;
   public final String url;
   public final Bundle extras;


   public ParcelData(String id, long timestampMillis, ResponseInfoParcel account, Bundle extras, String title, String subtitle, String description, String url) {
      this.id = id;
      this.timestampMillis = timestampMillis;
      this.account = account;
      this.extras = extras;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.url = url;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned here must be passed back to finishObjectHeader after the last field, so
      // every field write has to sit between these two calls.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      String text = this.id;
      ParcelWriter.writeString(parcel, 1, text);
      long timestamp = this.timestampMillis;
      // The long is written by hand: first a header for field 2 that declares 8 bytes, then the
      // raw value, so the size in the header must match the type written.
      ParcelWriter.writeHeader(parcel, 2, 8);
      parcel.writeLong(timestamp);
      // Each field carries its own id from 1 to 8; changing an id or its type changes the written
      // format.
      ParcelWriter.writeParcelable(parcel, 3, this.account, flags);
      ParcelWriter.writeBundle(parcel, 4, this.extras);
      ParcelWriter.writeString(parcel, 5, this.title);
      text = this.subtitle;
      ParcelWriter.writeString(parcel, 6, text);
      text = this.description;
      ParcelWriter.writeString(parcel, 7, text);
      text = this.url;
      ParcelWriter.writeString(parcel, 8, text);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
