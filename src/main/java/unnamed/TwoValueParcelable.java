/*
 * Parcelable pair of two IndexedCollection values, each stored in the parcel as its byte array.
 * Equality and hashCode both rest on the two fields, so equal objects hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TwoValueParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<TwoValueParcelable> CREATOR = new ParcelCreator3((byte) 9);
    public final IndexedCollection first;
    public final IndexedCollection second;

    public TwoValueParcelable(IndexedCollection first, IndexedCollection second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TwoValueParcelable)) {
            return false;
        }
        TwoValueParcelable twoValueParcelable = (TwoValueParcelable) obj;
        if (!ObjectsUtil.equal(this.first, twoValueParcelable.first) || !ObjectsUtil.equal(this.second, twoValueParcelable.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode counts a null element as 0, so a pair with a null field still hashes.
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        IndexedCollection first = this.first;
        byte[] secondBytes = null;
        // A null collection passes null to writeByteArray for field 1 instead of being encoded.
        ParcelWriter.writeByteArray(parcel, 1, first == null ? null : first.toByteArray());
        IndexedCollection second = this.second;
        if (second != null) {
            secondBytes = second.toByteArray();
        }
        // The second field follows the same rule; toByteArray runs at write time, so later changes
        // to a collection do not reach a parcel already written.
        ParcelWriter.writeByteArray(parcel, 2, secondBytes);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
