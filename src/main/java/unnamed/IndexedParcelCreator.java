package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator shared by several parcelable types; the kind it is made with picks the type.
 * Kind 19 reads an Mp4Timestamp. Kinds no caller shows create nothing.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public IndexedParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 19:
                return new Mp4Timestamp(parcel);
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new Mp4Timestamp[size];
            default:
                return null;
        }
    }
}
