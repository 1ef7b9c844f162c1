/*
 * Parcelable key of kind, label and index with value equality. CREATOR rebuilds it from the field
 * layout that writeToParcel produces.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableKey extends ParcelableDefaults {
    public final int kind;
    public final String label;
    public final int index;

    public ParcelableKey(int kind, int index, String label) {
        this.kind = kind;
        this.label = label;
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParcelableKey)) {
            return false;
        }
        ParcelableKey o = (ParcelableKey) other;
        // label may be null on either side and is compared through SentinelUtils.equalsNullable.
        if (this.kind != o.kind || !SentinelUtils.equalsNullable(this.label, o.label) || this.index != o.index) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return HashCombiner.combine(this.kind * 31, 31, this.label) + this.index;
    }

    public static final Parcelable.Creator<ParcelableKey> CREATOR = new ParcelableCreator((byte) 0);

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // beginHeader returns the start position that finishHeader needs to close the block.
        // Fields 1 and 3 are ints, each preceded by a header of size 4, and field 2 carries the
        // label.
        int start = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.kind);
        ParcelWriter.writeString(out, 2, this.label);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.index);
        ParcelWriter.finishHeader(out, start);
    }
}
