package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.Arrays;
import java.util.Objects;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final byte type;

    public ParcelableCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IdLabel(code, label);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int requestCode = 0;
                String label = null;
                long timestamp = 0;
                int count = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            requestCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            timestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            count = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableRecord3(requestCode, count, timestamp, label, enabled);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PendingIntentHolder(pendingIntent);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean strict = false;
                byte[] data = null;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            strict = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            data = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 3:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new KeyedBytesParcel(label, strict, data);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 5:
                return new IdLabel[size];
            case 11:
                return new ParcelableRecord3[size];
            case 25:
                return new PendingIntentHolder[size];
            case 28:
                return new KeyedBytesParcel[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
