/*
 * Immutable holder of an item list and two flags that writes itself in the safe-parcel field
 * layout, with a CREATOR built from ParcelCreator kind 16.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemListParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ItemListParcel> CREATOR = new ParcelCreator((byte) 16);

    public final ArrayList items;
    public final boolean enabled;
    public final boolean visible;

    public ItemListParcel(ArrayList items, boolean enabled, boolean visible) {
        this.items = items;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The incoming flags argument is overwritten; the position returned by beginObject is kept
        // in i and handed to finishObject to close the object.
        i = ParcelWriter.beginObject(parcel, 20293);
        // Field 1 is the list, wrapped unmodifiable before writing.
        ParcelWriter.writeList(parcel, 1, Collections.unmodifiableList(this.items));
        // Fields 2 and 3 each get a header with size 4, followed by an int of 1 for true or 0 for
        // false.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        ParcelWriter.finishObject(parcel, i);
    }
}
