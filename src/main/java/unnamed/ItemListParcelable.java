/*
 * Wraps a non-null item list as a Parcelable whose equality ignores order and duplicates. It
 * writes the list to a Parcel as field 1 inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ItemListParcelable extends ParcelableDefaults {
   public static final Parcelable.Creator<ItemListParcelable> CREATOR = new ParcelCreator((byte)22);
   public final ArrayList items;

   public ItemListParcelable(ArrayList items) {
      Checks.checkNotNull(items);
      this.items = items;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ItemListParcelable) {
         List otherItems = ((ItemListParcelable)other).items;
         // Checking containsAll both ways makes equality set-like, so [a, a, b] equals [b, a].
         return this.items.containsAll(otherItems) && otherItems.containsAll(this.items);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Hashing a HashSet copy ignores order and duplicates in the same way equals does, so equal
      // objects get equal hash codes.
      return Arrays.hashCode(new Object[]{new HashSet(this.items)});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeList(parcel, 1, this.items);
      // endHeader takes the value that beginHeader returned, so every field write must sit between
      // this pair of calls.
      ParcelWriter.endHeader(parcel, header);
   }
}
