package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class CreatorDispatcher implements Parcelable.Creator {
    public final byte type;

    public CreatorDispatcher(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 9: {
                return new PagerSavedState(parcel, null);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 9:
                return new PagerSavedState[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
