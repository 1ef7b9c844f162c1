/*
 * Writes a key and value string as fields 2 and 3 inside one object header; reading back goes
 * through CREATOR, a ParcelCreator4 built with mode 21.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends ParcelableDefaults {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ParcelCreator4((byte) 21);
    public String key;
    public String value;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int startPos = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeString(out, 2, this.key);
        ParcelWriter.writeString(out, 3, this.value);
        ParcelWriter.finishObjectHeader(out, startPos);
    }
}
