package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Two collections compared by value and parcelled as two byte arrays.
 */
public final class TwoValueParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<TwoValueParcelable> CREATOR = new ParcelCreator3((byte) 9);
    public final IndexedCollection first;
    public final IndexedCollection second;

    public TwoValueParcelable(IndexedCollection g7, IndexedCollection g72) {
        this.first = g7;
        this.second = g72;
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
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position must be handed to finishObjectHeader after all fields are
        // written.
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        IndexedCollection g7 = this.first;
        byte[] bArr = null;
        // A null collection is written as a null array. Field ids 1 and 2 must match what the
        // reader expects.
        ParcelWriter.writeByteArray(parcel, 1, g7 == null ? null : g7.toByteArray());
        IndexedCollection g72 = this.second;
        if (g72 != null) {
            bArr = g72.toByteArray();
        }
        ParcelWriter.writeByteArray(parcel, 2, bArr);
        ParcelWriter.finishObjectHeader(parcel, s);
    }
}
