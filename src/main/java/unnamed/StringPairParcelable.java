/*
 * Parcelable holding two strings, written as fields 1 and 2 inside a block that ParcelWriter.begin
 * opens and end closes; CREATOR reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new ParcelCreator2((byte) 5);
    public final String first;
    public final String second;

    public StringPairParcelable(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        // end takes the position returned by begin, so the two calls must stay paired.
        ParcelWriter.end(parcel, start);
    }

}
