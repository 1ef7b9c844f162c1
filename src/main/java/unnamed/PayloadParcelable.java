/*
 * Parcelable that pairs an identifier string with an AdRequestInternal payload and writes them as
 * numbered fields 2 and 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadParcelable
extends ParcelableDefaults {
    public static final Parcelable.Creator<PayloadParcelable> CREATOR = new ParcelCreator((byte) 3);
    public final AdRequestInternal payload;
    public final String identifier;

    public PayloadParcelable(String string, AdRequestInternal adRequestInternal) {
        this.payload = adRequestInternal;
        this.identifier = string;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The value returned by beginHeader must be passed to finishHeader after the fields are
        // written. The flags n are passed on to the nested payload.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.payload, n);
        ParcelWriter.writeString(parcel, 3, this.identifier);
        ParcelWriter.finishHeader(parcel, header);
    }
}
