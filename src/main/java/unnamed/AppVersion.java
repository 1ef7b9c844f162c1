/*
 * Holds a fixed three-part version, compares and hashes it by all three parts, prints it as
 * major.minor.patch, and writes it to a Parcel as three numbered int fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class AppVersion extends ParcelableDefaults
{
    /**
     * Parcelable requires this static CREATOR so the reading side can rebuild instances.
     */
    public static final Parcelable.Creator<AppVersion> CREATOR = new ParcelCreator((byte) 26);
    public final int major;
    public final int minor;
    public final int patch;
    
    public AppVersion(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof AppVersion) {
            final AppVersion other = (AppVersion)o;
            if (other.patch == this.patch && other.minor == this.minor && other.major == this.major) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal versions hash alike.
        return Arrays.hashCode(new int[] { this.major, this.minor, this.patch });
    }
    
    @Override
    public final String toString() {
        // For 2, 10 and 3 this gives "2.10.3".
        return this.major + "." + this.minor + "." + this.patch;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, int s) {
        // The flags parameter is reused to hold the position from beginObject, which finishObject
        // needs to close the object after fields 1, 2 and 3.
        s = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.patch);
        ParcelWriter.finishObject(parcel, s);
    }
}
