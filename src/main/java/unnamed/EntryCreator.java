package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator shared by several metadata entry types; the kind it is made with picks the type.
 * Kind 1 reads a NamedByteArray. Kinds no caller shows create nothing.
 */
public final class EntryCreator implements Parcelable.Creator {
    public final byte kind;

    public EntryCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 1:
                return new NamedByteArray(parcel);
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new NamedByteArray[size];
            default:
                return null;
        }
    }
}
