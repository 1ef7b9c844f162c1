package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The creator shared by several views' saved states: the tag given at construction picks
 * the one that createFromParcel reads (in the order its writeToParcel wrote them) and newArray makes.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    public final byte type;

    public SavedStateCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 5: {
                return new ParcelableSavedState(parcel, null);
            }
            case 7: {
                return new ErrorSavedState(parcel, null);
            }
            case 8: {
                return new SavedState(parcel, null);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 5:
                return new ParcelableSavedState[size];
            case 7:
                return new ErrorSavedState[size];
            case 8:
                return new SavedState[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
