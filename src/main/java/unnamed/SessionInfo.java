/*
 * Immutable parcelable record of a start and end time in milliseconds, an enabled flag, an extras
 * bundle and a label. It writes itself as a headed object whose fields carry ids 1, 2, 3, 7 and 8,
 * and its creator is built with selector 12.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfo extends ParcelableDefaults {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new ParcelCreator2((byte) 12);
    public final long endMillis;
    public final boolean enabled;
    public final Bundle extras;
    public final String label;
    public final long startMillis;

    public SessionInfo(long startMillis, long endMillis, boolean enabled, Bundle extras, String label) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.enabled = enabled;
        this.extras = extras;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be handed to finishObjectHeader once every field is
        // written.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each fixed-size field gets its id and byte size in a header before the value: 8 bytes
        // for each long, 4 for the flag.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.startMillis);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.endMillis);
        ParcelWriter.writeHeader(parcel, 3, 4);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        // Ids 4 to 6 are never written, so a reader sees only ids 1, 2, 3, 7 and 8.
        ParcelWriter.writeBundle(parcel, 7, this.extras);
        ParcelWriter.writeString(parcel, 8, this.label);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
