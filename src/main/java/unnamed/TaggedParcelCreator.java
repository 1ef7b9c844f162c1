/*
 * Only tag 7 has a parcelable. For it, createFromParcel reads a ParcelData field by field up to
 * the end position taken from the object header, and newArray makes ParcelData arrays. Any other
 * tag makes both methods throw IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class TaggedParcelCreator implements Parcelable.Creator {
    public final byte type;

    public TaggedParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 7: {
                // Reads the object header and returns the parcel position where this object's
                // fields end; the loop below stops there.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                // These defaults stand for fields the parcel lacks: a parcel holding only fields 1
                // and 2 yields an id and a timestamp, with every other value null.
                long timestampMillis = 0;
                ResponseInfoParcel account = null;
                Bundle extras = null;
                String title = null;
                String subtitle = null;
                String description = null;
                String url = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Fields are matched by id, not position, so they may come in any order. A
                    // repeated id overwrites the earlier value.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            timestampMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            // The nested parcelable is read through ResponseInfoParcel's own
                            // creator.
                            account = SafeParcelReader.createParcelable(parcel, header, ResponseInfoParcel.CREATOR);
                            break;
                        case 4:
                            extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 5:
                            title = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            subtitle = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            description = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            url = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Unknown ids are skipped by the size in their header, so a parcel
                            // written with extra fields still reads.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Checks that reading stopped exactly at end, throwing rather than returning an
                // object whose fields overran it.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelData(id, timestampMillis, account, extras, title, subtitle, description, url);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 7:
                return new ParcelData[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
