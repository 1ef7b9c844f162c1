/*
 * Writes a list of items to a parcel as a single field. writeToParcel opens a header, writes the
 * list under field id 1, then closes the header using the start position that beginHeader
 * returned. Reading back goes through the shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableList2 extends ParcelableDefaults {
   public static final Parcelable.Creator<ParcelableList2> CREATOR = new ParcelableCreator((byte)1);
   public final ArrayList items;

   public ParcelableList2(ArrayList items) {
      super();
      this.items = items;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = ParcelWriter.beginHeader(dest, 20293);
      ParcelWriter.writeParcelableList(dest, 1, this.items);
      ParcelWriter.endHeader(dest, start);
   }
}
