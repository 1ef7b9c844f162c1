/*
 * Parcelable pair of a title string and an extras Bundle, created through a MessengerCreator with
 * tag 18. writeToParcel() writes title as field 2 and extras as field 3. Both fields sit between
 * beginHeader() and a finishHeader() call that is given the position beginHeader() returned.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelBundle extends ParcelableDefaults {
    public static final Parcelable.Creator<SafeParcelBundle> CREATOR = new MessengerCreator((byte) 18);

    public String title;

    public Bundle extras;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int i = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeBundle(parcel, 3, this.extras);
        ParcelWriter.finishHeader(parcel, i);
    }
}
