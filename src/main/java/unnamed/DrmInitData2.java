/*
 * Value object pairing a DRM scheme UUID with an optional label, a MIME type and raw data, carried
 * across an Android Parcel. writeToParcel writes the UUID as two longs, then the label, the MIME
 * type and the data. The Parcel constructor reads them back in that same order, so the two must
 * change together. Equality covers all four fields, with data compared by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmInitData2 implements Parcelable {
    public static final Parcelable.Creator<DrmInitData2> CREATOR = new PendingIntentCreator((byte) 14);
    public final byte[] data;
    public final String label;
    /**
     * Zero means not yet computed, so a hash that really is 0 is recomputed on each call.
     */
    public int cachedHash;
    public final UUID uuid;
    public final String mimeType;

    public DrmInitData2(Parcel parcel) {
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.label = parcel.readString();
        String readString = parcel.readString();
        int i = Util.SDK_INT;
        this.mimeType = readString;
        this.data = parcel.createByteArray();
    }

    public DrmInitData2(UUID uuid, String mimeType, byte[] data) {
        // Throws NullPointerException for a null uuid before any field is set.
        uuid.getClass();
        this.uuid = uuid;
        this.label = null;
        // Only this constructor normalizes the MIME type; a parcelled one is kept as read.
        this.mimeType = MimeTypes.normalizeMimeType(mimeType);
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DrmInitData2)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        DrmInitData2 drmInitData = (DrmInitData2) obj;
        return Objects.equals(this.label, drmInitData.label) && Objects.equals(this.mimeType, drmInitData.mimeType) && Objects.equals(this.uuid, drmInitData.uuid) && Arrays.equals(this.data, drmInitData.data);
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHash;
        if (i != 0) {
            return i;
        }
        String str = this.label;
        // The UUID hash is multiplied by 31, the label hash (0 for null) is added, and the sum is
        // multiplied by 31 again. ViewUtils2.hashKey then combines it with mimeType, and the
        // data's content hash is added last.
        int hashKey = ViewUtils2.hashKey(((this.uuid.hashCode() * 31) + (str == null ? 0 : str.hashCode())) * 31, 31, this.mimeType);
        int hashCode = Arrays.hashCode(this.data) + hashKey;
        this.cachedHash = hashCode;
        return hashCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        UUID uuid = this.uuid;
        parcel.writeLong(uuid.getMostSignificantBits());
        parcel.writeLong(uuid.getLeastSignificantBits());
        parcel.writeString(this.label);
        parcel.writeString(this.mimeType);
        parcel.writeByteArray(this.data);
    }
}
