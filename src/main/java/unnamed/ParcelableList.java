/*
 * Parcelable holding two lists, written as numbered fields 1 and 2 inside an object header; its
 * CREATOR is a ParcelCreator built with selector 19.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableList extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelCreator((byte) 19);
    public final ArrayList firstList;
    public final ArrayList secondList;

    public ParcelableList(ArrayList arrayList, ArrayList arrayList2) {
        // Null arguments become empty lists, so neither field is ever null when written.
        this.firstList = arrayList == null ? new ArrayList() : arrayList;
        this.secondList = arrayList2 == null ? new ArrayList() : arrayList2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is handed to finishObjectHeader once both lists are written.
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.firstList);
        ParcelWriter.writeList(parcel, 2, this.secondList);
        ParcelWriter.finishObjectHeader(parcel, s);
    }
}
