/*
 * Parcelable holding two ints and two strings, written in a tagged-field layout that CREATOR, a
 * ParcelCreator2 with selector 26, reads back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenInfo extends ParcelableDefaults {

    public static final Parcelable.Creator<TokenInfo> CREATOR = new ParcelCreator2((byte) 26);

    public final int major;
    public final int minor;
    public final String scope;
    public final String token;

    public TokenInfo(int major, int minor, String scope, String token) {
        this.scope = scope;
        this.token = token;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position returned here is passed to finishObjectHeader, which closes the
        // object, so the two calls must be paired.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.scope);
        ParcelWriter.writeString(dest, 3, this.token);
        // Each int gets an explicit header of field id and size 4 before its value, while the
        // strings are written by helpers under ids 2 and 3.
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(this.major);
        ParcelWriter.writeFieldHeader(dest, 5, 4);
        dest.writeInt(this.minor);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
