/*
 * Turns parcels back into objects for one parcelable kind, tag 15, which is read as a safe-parcel
 * object holding an int and a file descriptor. newArray gives arrays of the same type. Any other
 * tag makes both methods throw IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
    public final byte type;

    /**
     * The tag is fixed here, and both methods switch on it at each call.
     */
    public MultiParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 15: {
                // Returns the position where this object's fields end. If a field is absent before
                // then, version stays 0 and the descriptor stays null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                ParcelFileDescriptor fileDescriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            // The descriptor is read as a nested parcelable through
                            // ParcelFileDescriptor's own creator.
                            fileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Throws unless reading stopped exactly at the end returned by the header read.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FileDescriptorParcel(version, fileDescriptor);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Keeps the same tag set as createFromParcel.
        switch (this.type) {
            case 15:
                return new FileDescriptorParcel[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
