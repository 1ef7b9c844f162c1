/*
 * Carries two strings and a boolean as a SafeParcelable. The three-argument constructor requires
 * both strings, while the one-argument form carries only the flag; writeToParcel emits the values
 * as numbered fields 1, 2 and 3 inside one object block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class ParcelableStringPair implements SafeParcelable {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new ParcelCreator((byte) 14);
    public final String first;
    public final boolean flag;
    public final String second;

    public ParcelableStringPair(String first, String second, boolean flag) {
        // Both strings must be non-empty; second is also passed to StringValidator after it is
        // stored.
        Preconditions2.checkNotEmpty(first);
        Preconditions2.checkNotEmpty(second);
        this.first = first;
        this.second = second;
        StringValidator.validate(second);
        this.flag = flag;
    }

    public ParcelableStringPair(boolean flag) {
        this.flag = flag;
        this.second = null;
        this.first = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObject so that the block can be
        // closed.
        int headerPos = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        // The boolean is written as field 3 with a 4-byte header, followed by an int of 1 or 0.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.finishObject(parcel, headerPos);
    }
}
