/*
 * Holds one DRM scheme's UUID together with two strings and an optional byte payload, and carries
 * them across Android parcels. writeToParcel and the parcel constructor must keep the same order:
 * UUID high bits, UUID low bits, mimeType, licenseUrl, then data. equals compares all four fields,
 * with the bytes compared by content. hashCode combines the same four fields and caches the
 * result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmSchemeData implements Parcelable {

    public static final Parcelable.Creator<DrmSchemeData>
            CREATOR = new ParcelCreator4((byte) 19);

    public final byte[]data;
    public final String mimeType, licenseUrl;

    public final UUID schemeUuid;
    /**
     * Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
     * call.
     */
    public int cachedHashCode;

    public DrmSchemeData(Parcel parcel) {
        this.schemeUuid = new UUID(parcel.readLong(), parcel.readLong());
        this.mimeType = parcel.readString();
        final String licenseUrl = parcel.readString();
        int ignored = Util.SDK_INT;
        this.licenseUrl = licenseUrl;
        // createByteArray returns null when a null array was written, so data may be null after
        // unparcelling.
        this.data = parcel.createByteArray();
    }

    public DrmSchemeData(UUID schemeUuid, String mimeType, String licenseUrl, byte[] data) {
        // schemeUuid must be non-null because matches and hashCode dereference it; mimeType and
        // data may be null.
        Objects.requireNonNull(schemeUuid);
        this.schemeUuid = schemeUuid;
        this.mimeType = mimeType;
        Objects.requireNonNull(licenseUrl);
        this.licenseUrl = MimeTypes.normalizeMimeType(licenseUrl);
        this.data = data;
    }

    /**
     * uuid must be non-null unless this scheme holds the nil UUID, because uuid.equals is called
     * on it.
     */
    public final boolean matches(UUID uuid) {
        // The nil UUID matches any UUID passed in.
        return (C.UUID_NIL.equals(this.schemeUuid) || uuid.equals(this.schemeUuid));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        // The type test comes before the identity test, so null yields false.
        if (!(o instanceof DrmSchemeData))
            return false;
        if (o == this)
            return true;
        DrmSchemeData drmInitData2 = (DrmSchemeData) o;
        return Objects.equals(this.mimeType, drmInitData2.mimeType)
                && Objects.equals(this.licenseUrl, drmInitData2.licenseUrl)
                && Objects.equals(this.schemeUuid, drmInitData2.schemeUuid)
                && Arrays.equals(this.data, drmInitData2.data);
    }

    @Override
    public final int hashCode() {
        int num = this.cachedHashCode;
        if (num == 0) {
            // With a = uuid hash and b = mimeType hash (0 if null), num starts as (a*31+b)*31;
            // then licenseUrl is mixed in and the data hash is added.
            num = ((this.schemeUuid.hashCode() * 31) + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31;
            num = ViewUtils2.hashKey(num, 31, this.licenseUrl);
            num += Arrays.hashCode(this.data);
            this.cachedHashCode = num;
        }
        return num;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.schemeUuid.getMostSignificantBits());
        parcel.writeLong(this.schemeUuid.getLeastSignificantBits());
        parcel.writeString(this.mimeType);
        parcel.writeString(this.licenseUrl);
        parcel.writeByteArray(this.data);
    }
}
