/*
 * Parcelable holder for one PendingIntent, checked at construction. writeToParcel writes it as
 * field 1 between the header begin and end calls of ParcelWriter.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentHolder extends ParcelableDefaults {
    public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new ParcelableCreator((byte) 25);

    public final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        Preconditions2.requireNonNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 is the only field written, and the caller's flags are passed through unchanged.
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
        ParcelWriter.endObjectHeader(parcel, header);
    }
}
