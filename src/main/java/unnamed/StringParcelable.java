/*
 * Parcelable wrapper around one string, written to the parcel as field 15.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new ServicesParcelCreator((byte) 8);
    public final String text;

    public StringParcelable(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The handle returned by beginObjectHeader is passed to finishObjectHeader once the string is written, so the two calls
        // bracket the field.
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 15, text);
        ParcelWriter.finishObjectHeader(parcel, s);
    }
}
