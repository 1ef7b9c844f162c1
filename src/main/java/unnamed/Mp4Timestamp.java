/*
 * Immutable Parcelable value holding a creation time, a modification time and a timescale as
 * longs. writeToParcel and the Parcel constructor move the three fields in the same order. equals
 * and hashCode both use all three fields, and populateMetadata adds nothing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Mp4Timestamp implements Parcelable2 {
    /**
     * Android rebuilds instances through CREATOR, here an IndexedParcelCreator selected by index
     * 19.
     */
    public static final Parcelable.Creator<Mp4Timestamp> CREATOR = new IndexedParcelCreator((byte) 19);
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final void populateMetadata(MessageBuilder8 messageBuilder8) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) obj;
        return this.creationTime == mp4Timestamp.creationTime && this.modificationTime == mp4Timestamp.modificationTime && this.timescale == mp4Timestamp.timescale;
    }

    @Override
    public final int hashCode() {
        long creationTime = this.creationTime;
        long modificationTime = this.modificationTime;
        // Each long is folded to an int by XORing its two halves, then combined as ((527 + c) * 31
        // + m) * 31 + t; for 1, 2 and 3 that is (528*31 + 2)*31 + 3 = 507473.
        int iHashCode = (((((int) (creationTime ^ (creationTime >>> 32))) + 527) * 31) + ((int) (modificationTime ^ (modificationTime >>> 32)))) * 31;
        long timescale = this.timescale;
        return ((int) (timescale ^ (timescale >>> 32))) + iHashCode;
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The reads in the Parcel constructor follow this exact order; swapping any write would
        // shift every value that follows it.
        parcel.writeLong(this.creationTime);
        parcel.writeLong(this.modificationTime);
        parcel.writeLong(this.timescale);
    }

    public Mp4Timestamp(Parcel parcel) {
        this.creationTime = parcel.readLong();
        this.modificationTime = parcel.readLong();
        this.timescale = parcel.readLong();
    }
}
