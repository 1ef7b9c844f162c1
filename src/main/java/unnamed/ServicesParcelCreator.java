package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by parcelables, the tag given at construction picking the one
 * it reads: 8 is StringParcelable, its string in field 15 as its writeToParcel wrote it.
 */
public final class ServicesParcelCreator implements Parcelable.Creator {
    public final byte type;

    public ServicesParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) == 15) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringParcelable(text);
            }
            default:
                // No caller shows another type's parcelable: nothing is made.
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 8:
                return new StringParcelable[size];
            default:
                // No caller shows another type's parcelable: nothing is made.
                return null;
        }
    }
}
