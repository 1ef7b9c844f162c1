/*
 * Parcelable wrapper around one token string, compared and hashed by that string alone and written
 * as field 1 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TokenParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<TokenParcelable> CREATOR = new MessengerCreator((byte) 23);

    public final String token;

    public TokenParcelable(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TokenParcelable)) {
            return false;
        } else {
            TokenParcelable that = (TokenParcelable) other;
            return ObjectsUtil.equal(this.token, that.token);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes by value, matching equals; a null token gives the same hash every time.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObjectHeader is passed to finishObjectHeader after all
        // fields are written.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.token);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
