package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Event extends ParcelableDefaults {
    public static final Parcelable.Creator<Event>
            CREATOR = new ParcelCreator((byte) 12);

    public final String name;

    public final int value;

    public Event(String name,
                 int value) {
        // A null name is stored as "", so writeToParcel never writes null.
        this.name = name == null ? "" : name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel,
                              int flags) {
        int start =
                ParcelWriter.begin(parcel, 20293);
        ParcelWriter.putString(parcel, 1, name);
        // The header for field 2 declares 4 bytes by hand, matching the single writeInt that
        // follows; the two must stay in step.
        ParcelWriter.putHeader(parcel, 2, 4);
        parcel.writeInt(value);
        ParcelWriter.end(parcel, start);
    }
}
