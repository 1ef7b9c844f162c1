/*
 * Parcelable carrying two int ids, a count and a label. writeToParcel writes them as tagged fields
 * inside an object header, in this order: tag 1 secondaryId, 2 label, 3 count and 1000 primaryId.
 * CREATOR is a ParcelCreator built with 24.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInfo2 extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableInfo2> CREATOR = new ParcelCreator((byte) 24);
    public final int count;
    public final String label;
    public final int primaryId;
    public final int secondaryId;

    public ParcelableInfo2(int primaryId, int secondaryId, int count, String label) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.label = label;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The 4 matches the byte size of the int written right after it.
        ParcelWriter.writeTag(parcel, 1, 4);
        parcel.writeInt(this.secondaryId);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeTag(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeTag(parcel, 1000, 4);
        parcel.writeInt(this.primaryId);
        // Closes the header opened above, using the position beginObjectHeader returned.
        ParcelWriter.finishHeader(parcel, beginObjectHeader);
    }
}
